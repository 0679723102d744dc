/*
 * Feeds a ViewPager2 FragmentStateAdapter from a list that is diffed asynchronously. submitList
 * hands the list to an AsyncListDiffer, which computes the changes off the main thread and applies
 * them to this adapter through AdapterListUpdateCallback. Its list listener then calls
 * onCurrentListChanged, an empty hook that subclasses can override. Item count and lookup read the
 * differ's current list, so they change only once a diff has been applied.
 */
package app.ui2;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class BaseListAdapter extends FragmentStateAdapter {
    public final AsyncListDiffer.ListListener listListener;
    public final AsyncListDiffer differ;

    public BaseListAdapter(Fragment fragment, DiffUtil.ItemCallback diffCallback) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
        this.listListener = (list, list2) -> BaseListAdapter.dispatchListChanged(BaseListAdapter.this, list, list2);
        this.differ = new AsyncListDiffer(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder(diffCallback).build());
        // Registered only after the differ exists; from here on, every committed list reaches
        // onCurrentListChanged.
        this.differ.addListListener(this.listListener);
    }

    public void onCurrentListChanged(List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "previousList");
        Intrinsics.checkNotNullParameter(list2, "currentList");
    }

    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    public Object getItem(int position) {
        List list = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
        // Out-of-range positions, including negative ones, return null instead of throwing.
        return CollectionsKt.getOrNull(list, position);
    }

    public final void submitList(List list) {
        this.differ.submitList(list);
    }

    public static final void dispatchListChanged(BaseListAdapter listAdapter, List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "previousList");
        Intrinsics.checkNotNullParameter(list2, "currentList");
        listAdapter.onCurrentListChanged(list, list2);
    }
}
