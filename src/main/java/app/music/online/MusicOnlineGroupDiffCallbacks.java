package app.music.online;

import androidx.recyclerview.widget.h_2;

import com.fenvaro.music.selector.data.MusicOnlineGroup;

import pi.t_2;

public abstract class MusicOnlineGroupDiffCallbacks {
    /**
     * One shared instance serves every group adapter. It keeps no state between calls.
     */
    public static final h_2.f_2 diffCallback = new h_2.f_2() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return areGroupsEqual((MusicOnlineGroup) oldItem, (MusicOnlineGroup) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return isSameGroupInstance((MusicOnlineGroup) oldItem, (MusicOnlineGroup) newItem);
        }

        public boolean areGroupsEqual(MusicOnlineGroup oldItem, MusicOnlineGroup newItem) {
            t_2.g(oldItem, "oldItem");
            t_2.g(newItem, "newItem");
            return t_2.b(oldItem, newItem);
        }

        // Compares references. A group rebuilt with equal data does not match here.
        public boolean isSameGroupInstance(MusicOnlineGroup oldItem, MusicOnlineGroup newItem) {
            t_2.g(oldItem, "oldItem");
            t_2.g(newItem, "newItem");
            return oldItem == newItem;
        }
    };

    /**
     * Get the group recyclerview diff callback
     **/
    public static final h_2.f_2 getDiffCallback() {
        return diffCallback;
    }
}
