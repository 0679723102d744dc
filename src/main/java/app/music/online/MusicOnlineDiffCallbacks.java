package app.music.online;

import androidx.recyclerview.widget.h_2;

import com.fenvaro.music.selector.data.MusicOnline;

import pi.t_2;

public abstract class MusicOnlineDiffCallbacks {
    /**
     * One shared instance serves every music adapter. It keeps no state between calls.
     */
    public static final h_2.f_2 diffCallback = new h_2.f_2() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return areItemsEqual((MusicOnline) oldItem, (MusicOnline) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return isSameItemInstance((MusicOnline) oldItem, (MusicOnline) newItem);
        }

        public boolean areItemsEqual(MusicOnline oldItem, MusicOnline newItem) {
            t_2.g(oldItem, "oldItem");
            t_2.g(newItem, "newItem");
            return t_2.b(oldItem, newItem);
        }

        // Compares references. An item rebuilt with equal data does not match here.
        public boolean isSameItemInstance(MusicOnline oldItem, MusicOnline newItem) {
            t_2.g(oldItem, "oldItem");
            t_2.g(newItem, "newItem");
            return oldItem == newItem;
        }
    };

    /**
     * Get the music item recyclerview diff callback
     **/
    public static final h_2.f_2 getDiffCallback() {
        return diffCallback;
    }
}
