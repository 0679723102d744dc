/*
 * Supplies one shared comparison callback for MusicAudioData items: areContentsTheSame compares only the isSelect
 * flags, while areItemsTheSame delegates to isSameItem, which hands both items to Intrinsics.areEqual.
 */
package app.selector.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.music.selector.data.MusicAudioData;

import kotlin.jvm.internal.Intrinsics;

public abstract class MusicDiffUtil {
    /**
     * Both overrides cast their arguments to MusicAudioData, so items of any other type throw
     * ClassCastException.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSameSelection((MusicAudioData) oldItem, (MusicAudioData) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isSameItem((MusicAudioData) oldItem, (MusicAudioData) newItem);
        }

        public boolean isSameItem(MusicAudioData musicAudioData, MusicAudioData musicAudioData2) {
            Intrinsics.checkNotNullParameter(musicAudioData, "oldItem");
            Intrinsics.checkNotNullParameter(musicAudioData2, "newItem");
            return Intrinsics.areEqual(musicAudioData, musicAudioData2);
        }

        public boolean isSameSelection(MusicAudioData musicAudioData, MusicAudioData musicAudioData2) {
            Intrinsics.checkNotNullParameter(musicAudioData, "oldItem");
            Intrinsics.checkNotNullParameter(musicAudioData2, "newItem");
            // True only when both flags match: true and false give false, whatever the other
            // fields hold.
            return musicAudioData.isSelect() == musicAudioData2.isSelect();
        }
    };

    public static final DiffUtil.ItemCallback getDiffCallback() {
        return DIFF_CALLBACK;
    }
}
