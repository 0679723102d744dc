/*
 * Shows a single button cell whose icon and click action both depend on one shared flag. In remove
 * mode it shows the delete icon and a tap calls the remove callback; otherwise it shows the add
 * icon and a tap calls the add callback. Toggling the flag rebinds that cell so the icon and the
 * action stay in step.
 */
package app.thumbnail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.AddRemoveItemBinding;
import app.res.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AddRemoveAdapter extends RecyclerView.Adapter<AddRemoveAdapter.AddRemoveViewHolder> {

    /**
     * Read at bind time to pick the icon and at click time to pick the callback. Change it only
     * through setRemoveMode so the shown icon is refreshed.
     */
    public boolean removeMode;
    public final Function0 onAddClick;
    public final Function0 onRemoveClick;

    public AddRemoveAdapter(Function0 addImage, Function0 removeImage) {
        Intrinsics.checkNotNullParameter(addImage, "addImage");
        Intrinsics.checkNotNullParameter(removeImage, "removeImage");
        this.onAddClick = addImage;
        this.onRemoveClick = removeImage;
    }

    public final void setRemoveMode(boolean removeMode) {
        this.removeMode = removeMode;
        // Position 0 is the only item, since getItemCount always returns 1.
        notifyItemChanged(0);
    }

    public final boolean isRemoveMode() {
        return removeMode;
    }

    @Override
    public void onBindViewHolder(
        AddRemoveViewHolder holder,
        int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindIcon();
    }

    @Override
    public AddRemoveViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AddRemoveItemBinding binding = AddRemoveItemBinding
            .inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            );
        return new AddRemoveViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // One fixed cell; there is no backing list.
        return 1;
    }

    public final class AddRemoveViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        public final AddRemoveItemBinding binding;

        public AddRemoveViewHolder(AddRemoveItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The holder listens on the whole row, and as an inner class it reads the adapter's
            // flag and callbacks directly.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The mode is read when tapped, so a tap right after setRemoveMode acts on the new
            // mode even before the icon rebind has run.
            if (isRemoveMode()) {
                onRemoveClick.invoke();
            } else {
                onAddClick.invoke();
            }
        }

        public final void bindIcon() {
            if (isRemoveMode()) {
                binding.addRemoveImageView.setImageResource(R.drawable.t7_ic_delete);
            } else {
                binding.addRemoveImageView.setImageResource(R.drawable.t7_ic_add);
            }
        }
    }
}
