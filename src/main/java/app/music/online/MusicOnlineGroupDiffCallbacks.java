/*
 * Shared DiffUtil item callback for MusicOnlineGroup lists. Identity is decided by equals.
 * Unchanged contents require the same object reference, so a group rebuilt with equal data still
 * counts as changed and its row is rebound.
 */
package app.music.online;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.music.selector.data.MusicOnlineGroup;

import kotlin.jvm.internal.Intrinsics;

public abstract class MusicOnlineGroupDiffCallbacks {
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Casts fail with ClassCastException for non-group elements. Null items are rejected
            // by the checkNotNullParameter calls in the helpers below.
            return areGroupsEqual((MusicOnlineGroup) oldItem, (MusicOnlineGroup) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSameGroupInstance((MusicOnlineGroup) oldItem, (MusicOnlineGroup) newItem);
        }

        public boolean areGroupsEqual(MusicOnlineGroup oldItem, MusicOnlineGroup newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Intrinsics.areEqual is null-tolerant equals, so this defers to
            // MusicOnlineGroup.equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean isSameGroupInstance(MusicOnlineGroup oldItem, MusicOnlineGroup newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem == newItem;
        }
    };

    /**
     * Get the group recyclerview diff callback
     **/
    public static final DiffUtil.ItemCallback getDiffCallback() {
        return diffCallback;
    }
}
