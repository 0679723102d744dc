/*
 * Supplies one shared comparison callback for MusicAudioData items: a compares only the isSelect
 * flags, while b delegates to isSameItem, which hands both items to t_2.b.
 */
package app.selector.ui;

import androidx.recyclerview.widget.h_2;

import com.fenvaro.music.selector.data.MusicAudioData;

import pi.t_2;

public abstract class MusicDiffUtil {
    /**
     * Both overrides cast their arguments to MusicAudioData, so items of any other type throw
     * ClassCastException.
     */
    public static final h_2.f_2 DIFF_CALLBACK = new h_2.f_2() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return isSameSelection((MusicAudioData) oldItem, (MusicAudioData) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return isSameItem((MusicAudioData) oldItem, (MusicAudioData) newItem);
        }

        public boolean isSameItem(MusicAudioData musicAudioData, MusicAudioData musicAudioData2) {
            t_2.g(musicAudioData, "oldItem");
            t_2.g(musicAudioData2, "newItem");
            return t_2.b(musicAudioData, musicAudioData2);
        }

        public boolean isSameSelection(MusicAudioData musicAudioData, MusicAudioData musicAudioData2) {
            t_2.g(musicAudioData, "oldItem");
            t_2.g(musicAudioData2, "newItem");
            // True only when both flags match: true and false give false, whatever the other
            // fields hold.
            return musicAudioData.isSelect() == musicAudioData2.isSelect();
        }
    };

    public static final h_2.f_2 getDiffCallback() {
        return DIFF_CALLBACK;
    }
}
