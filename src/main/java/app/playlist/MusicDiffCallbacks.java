/*
 * Supplies one shared DiffUtil item callback that the playlist adapter uses to compare old and new
 * MusicItem lists.
 */
package app.playlist;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.music.selector.data.MusicItem;

import java.util.Objects;

public abstract class MusicDiffCallbacks {
    /**
     * The callback is stateless, so this single instance is shared; getItemCallback returns it.
     */
    public static final MusicDiffCallbacks.MusicItemDiffCallback ITEM_CALLBACK = new MusicDiffCallbacks.MusicItemDiffCallback();

    static final class MusicItemDiffCallback extends DiffUtil.ItemCallback<MusicItem> {
        public MusicItemDiffCallback() {
        }

        // Items are the same only when they are the very same instance.
        @Override
        public boolean areItemsTheSame(MusicItem oldItem, MusicItem newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(MusicItem oldItem, MusicItem newItem) {
            // DiffUtil calls this only for pairs that passed areItemsTheSame, so both arguments
            // are the same instance here and Objects.equals returns true for them.
            return Objects.equals(oldItem, newItem);
        }
    }

    public static final MusicDiffCallbacks.MusicItemDiffCallback getItemCallback() {
        return ITEM_CALLBACK;
    }
}
