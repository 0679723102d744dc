/*
 * Shared DiffUtil item callback used to decide which MusicOnline rows moved, changed or stayed.
 * Two items are the same entry when equals says so. Their contents count as unchanged only when
 * both are the very same object, so an equal but newly built item is reported as changed and
 * rebound.
 */
package app.music.online;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.music.selector.data.MusicOnline;

import kotlin.jvm.internal.Intrinsics;

public abstract class MusicOnlineDiffCallbacks {
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Elements of any other type throw ClassCastException here, and nulls fail the
            // checkNotNullParameter calls.
            return areItemsEqual((MusicOnline) oldItem, (MusicOnline) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSameItemInstance((MusicOnline) oldItem, (MusicOnline) newItem);
        }

        public boolean areItemsEqual(MusicOnline oldItem, MusicOnline newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean isSameItemInstance(MusicOnline oldItem, MusicOnline newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem == newItem;
        }
    };

    /**
     * Get the music item recyclerview diff callback
     **/
    public static final DiffUtil.ItemCallback getDiffCallback() {
        // Returns the one shared, stateless instance, so every adapter using it shares the same
        // callback.
        return diffCallback;
    }
}
