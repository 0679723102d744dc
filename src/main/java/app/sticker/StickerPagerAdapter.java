/*
 * Feeds a ViewPager2 from a list of StickerItem pages kept in an AsyncListDiffer.
 * submitStickerGroups hands a new list to the differ, which compares it with the current one and
 * then updates this adapter. getItemCount, getItemAt and createFragment all read the differ's
 * current list. Static pages become a StaticStickerFragment built from the record's uri, and other
 * pages a MusicPickerFragment given the sticker id; findPositionByGroup maps a name back to a page
 * index.
 */
package app.sticker;

import kotlin.collections.CollectionsKt;

import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.bratanix.model.BrataNixGroup;
import app.media.MediaDetailRecord;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for ViewPager2 that works with both MediaDetailRecord and BrataNixGroup,
 * each wrapped in a StickerItem
 */
public final class StickerPagerAdapter extends FragmentStateAdapter {

    public static final Companion Companion = new Companion(null);

    /**
     * Owns the page list; reads go through getCurrentList, which changes only when a submitted
     * list is committed.
     */
    public final AsyncListDiffer<StickerItem> differ;

    public StickerPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.differ = new AsyncListDiffer<>(this, new StickerDiffCallback());
    }

    /**
     * Find the position of a sticker group by group name
     * Works for both static and live stickers
     */
    public final int findPositionByGroup(String groupName) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        int positionToSelect = -1;
        try {
            Iterable currentList = this.differ.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            int i = 0;
            Iterator it = currentList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // Guards the index counter against int overflow before it is used as a position.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                StickerItem element = (StickerItem) next;
                // Items with id -1 never match; static items compare their uri and live items
                // their group name. The loop does not stop on a match, so the last match wins:
                // matches at 1 and 3 give 3, and no match gives -1.
                if (element.getStickerId() != -1 &&
                        ((element.getKind() == StickerKind.Static && Intrinsics.areEqual(((MediaDetailRecord)element.getValue()).getUri(), groupName)) ||
                        (element.getKind() == StickerKind.Live && Intrinsics.areEqual(((BrataNixGroup)element.getValue()).getGroupName(), groupName)))) {
                    positionToSelect = i;
                }
                i = i2;
            }
            return positionToSelect;
        } catch (ClassCastException e) {
            Log.e("StickerPagerAdapter", "findItemPositionBy() error: " + e);
            return positionToSelect;
        }
    }

    /**
     * Get item at specific position
     */
    public final StickerItem getItemAt(int position) {
        // Throws for a position outside the current list.
        return this.differ.getCurrentList().get(position);
    }


    /**
     * Submit new list of sticker items
     */
    public final void submitStickerGroups(List stickerGroups, Runnable commitCallback) {
        Intrinsics.checkNotNullParameter(stickerGroups, "stickerGroups");
        // The differ computes the diff in the background and runs commitCallback once the new list
        // is the current one.
        this.differ.submitList(stickerGroups, commitCallback);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public Fragment createFragment(int position) {
        StickerItem item = getItemAt(position);
        // A null item falls through to MusicPickerFragment with id -1.
        if ((item != null ? item.getKind() : null) == StickerKind.Static) {
            return StaticStickerFragment.Companion.newInstance(((MediaDetailRecord)item.getValue()).getUri());
        }
        return new MusicPickerFragment(item != null ? item.getStickerId() : -1L);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {}
    }

    public static final class StickerDiffCallback extends DiffUtil.ItemCallback<StickerItem> {
        @Override
        public boolean areContentsTheSame(StickerItem oldItem, StickerItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Always true, so an item that keeps its kind and id is never reported as changed.
            return true;
        }

        @Override
        public boolean areItemsTheSame(StickerItem oldItem, StickerItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is kind plus id, so a static item and a live item sharing an id are
            // different pages.
            return oldItem.getKind() == newItem.getKind() && oldItem.getStickerId() == newItem.getStickerId();
        }
    }
}
