/*
 * Supplies one fixed row inflated from SeniorItemBinding, with the click listener passed to
 * BaseItemAdapter; binding is left to the base ItemViewHolder.
 */
package app.collage.ui;

import app.collage.databinding.SeniorItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.callback.ClickListener;
import app.collage.base.BaseItemAdapter;

import org.jetbrains.annotations.NotNull;

public final class SeniorAdapter extends BaseItemAdapter {
    public SeniorAdapter(@NotNull ClickListener onSeniorClick) {
        super(onSeniorClick, null, 2, null);
    }

    @Override // BaseItemAdapter
    public int getItemCount() {
        // The count is fixed at 1 whatever items the base adapter holds, so only position 0 is
        // ever bound.
        return 1;
    }

    @Override // BaseItemAdapter
    @NotNull
    public BaseItemAdapter.ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
        SeniorItemBinding itemBinding = SeniorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LinearLayout root = itemBinding.getRoot();
        return new BaseItemAdapter.ItemViewHolder(root);
    }
}
