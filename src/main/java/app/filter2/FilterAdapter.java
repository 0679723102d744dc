/*
 * RecyclerView adapter that shows one Bitmap per row and can show a number label on one row. The
 * adapter keeps two pieces of state that every view holder reads when it binds: selectedIndex,
 * which starts at -1 and so matches no row, and progress, which starts at 100. A row's label is
 * visible only when its position equals selectedIndex and is not 0, and it shows the current
 * progress. A click on a row passes that row's adapter position to the Function1 given to the
 * constructor. Setting selectedIndex or progress changes no row until it is bound again or
 * refreshProgress is called on it.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import databinding.ItemFilterBinding;

public final class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor, so getItemCount and bindItem always read the
     * caller's current list.
     */
    public final List<Bitmap> items;
    public final Function1 onItemClick;
    public int progress;
    public int selectedIndex;

    public FilterAdapter(List<Bitmap> currentList, Function1 onItemClick) {
        super();
        Intrinsics.checkNotNullParameter(currentList, "currentList");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.items = currentList;
        this.onItemClick = onItemClick;
        this.selectedIndex = -1;
        this.progress = 100;
    }

    /**
     * Static accessor that the inner holder's onClick uses to reach the click callback of its
     * enclosing adapter.
     */
    public static final Function1 getOnItemClick(FilterAdapter adapter) {
        return adapter.onItemClick;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int i) {
        this.progress = i;
    }

    /**
     * The holder reads its own binding position inside showBitmap, so it must already be attached
     * to this adapter for the label check to see the right row.
     */
    public void bindItem(FilterViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.showBitmap((Bitmap) this.items.get(i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // No parent is passed and attachToParent is false, so the inflated row is not added to any
        // view; RecyclerView attaches it itself.
        ItemFilterBinding viewBinding = ItemFilterBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                null,
                false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        return new FilterViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates FilterViewHolder instances.
        bindItem((FilterViewHolder) viewHolder, i);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemFilterBinding binding;

        public FilterViewHolder(ItemFilterBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The whole row root is the click target, so a tap anywhere on the row reaches
            // onClick.
            binding.getRoot().setOnClickListener(this);
        }

        public final void showBitmap(Bitmap filterBitmap) {
            Intrinsics.checkNotNullParameter(filterBitmap, "filterBitmap");
            binding.ivFilter.setImageBitmap(filterBitmap);
            TextView textView = binding.tvProgress;
            Intrinsics.checkNotNullExpressionValue(textView, "tvProgress");
            // 0 is View.VISIBLE and 8 is View.GONE. When getBindingAdapterPosition() is 0, progress is never shown, even
            // if that row is selected.
            textView.setVisibility(getBindingAdapterPosition() == getSelectedIndex() && getBindingAdapterPosition() != 0 ? 0 : 8);
            // The text is set only when the label is visible, so a hidden label keeps whatever
            // text it showed last.
            TextView textView2 = binding.tvProgress;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvProgress");
            if (!(textView2.getVisibility() == 8)) {
                binding.tvProgress.setText(String.valueOf(getProgress()));
            }
        }

        /**
         * Applies the same label rule as showBitmap but leaves the image alone. For example, with
         * selectedIndex 3 and progress 60, the holder at position 3 shows "60" and every other
         * holder hides its label.
         */
        public final void refreshProgress() {
            TextView textView = binding.tvProgress;
            Intrinsics.checkNotNullExpressionValue(textView, "tvProgress");
            textView.setVisibility(getBindingAdapterPosition() == getSelectedIndex() && getBindingAdapterPosition() != 0 ? 0 : 8);
            TextView textView2 = binding.tvProgress;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvProgress");
            if (!(textView2.getVisibility() == 8)) {
                binding.tvProgress.setText(String.valueOf(getProgress()));
            }
        }

        /**
         * During layout changes getBindingAdapterPosition can return RecyclerView.NO_POSITION
         * (-1), and that value is passed to the callback as is.
         */
        @Override
        public void onClick(View view) {
            // Passes getBindingAdapterPosition() to the listener given to the adapter.
            FilterAdapter.getOnItemClick(FilterAdapter.this).invoke(getBindingAdapterPosition());
        }
    }
}
