/*
 * Drives a grid of colour swatches backed by a fixed int array, with one selected index shared by
 * the adapter and its holders. Entry 0 opens a custom colour picker and is never selected by a
 * tap; tapping any other swatch reports its colour and moves the selection. Selection changes are
 * sent as partial updates carrying a Bundle with the new index. Only the old and new cells then
 * toggle their selected state and padding, instead of reloading their images.
 */
package app.thumbnail;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ColorItemBinding;
import app.res.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public final Function1 onCustomColorClick;
    public final Function1 onColorClick;
    public final int[] colors;
    /**
     * -1 means nothing is selected. Do not call getSelectedColor in that state, because colors[-1]
     * throws.
     */
    public int selectedIndex;

    public ColorAdapter(Function1 onCustomColorClick, Function1 onColorClick) {
        Intrinsics.checkNotNullParameter(onCustomColorClick, "onCustomColorClick");
        Intrinsics.checkNotNullParameter(onColorClick, "onColorClick");
        this.onCustomColorClick = onCustomColorClick;
        this.onColorClick = onColorClick;
        // The first entry is the drawable of the custom colour picker, not a colour.
        this.colors = new int[]{
            R.drawable.t7_ic_colorful,
            -15000805,
            -1,
            -9079435,
            -59471,
            -16750337,
            -15536129,
            -16712182,
            -1704192,
            -461312,
            -752580,
            -7377880,
            -11075568,
            -7733225,
            -4390880,
            -29318,
            -14661,
            -3518719,
            -1420800,
            -100327,
            -16507,
            -9036,
            -8978352,
            -5439372,
            -2490222,
            -33062,
            -14155680,
            -13041525,
            -5439372,
            -11468599,
            -4488193,
            -2244353,
            -16775803,
            -16642623,
            -16771329,
            -8407553,
            -5054465,
            -16744820,
            -16642623,
            -9964545,
            -6031105,
            -16757749,
            -16741622,
            -16731382,
            -9830534,
            -4653117,
            -87808,
            -16896,
            -11520,
            -374,
            -73,
            -13097724,
            -11059177,
            -9023222,
            -5074347,
            -2179971,
            -13948117,
            -11447983,
            -3881788
        };
        this.selectedIndex = -1;
    }

    public final int getColor(int position) {
        // There is no bounds check: a position outside 0..colors.length-1 throws
        // ArrayIndexOutOfBoundsException.
        return colors[position];
    }

    public final int getSelectedColor() {
        return getColor(selectedIndex);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        int oldIndex = selectedIndex;
        // Reselecting the current index returns early, so no redundant rebind is posted.
        if (index == oldIndex) return;
        selectedIndex = index;
        Bundle payload = new Bundle();
        payload.putInt("arg_selected_position", selectedIndex);
        // Both the previous and the new cell are notified with the same payload. For example,
        // moving from 3 to 7 rebinds 3 as unselected and 7 as selected; -1 on either side is
        // skipped.
        if (oldIndex > -1) notifyItemChanged(oldIndex, payload);
        if (selectedIndex > -1) notifyItemChanged(selectedIndex, payload);
    }

    public final int indexOfColor(int color) {
        // Returns the first matching index, or -1 if there is none. The array repeats -5439372 and
        // -16642623, so those values always map to their earlier position.
        return ArraysKt.indexOf(colors, color);
    }

    @Override
    public void onBindViewHolder(
        ColorViewHolder holder,
        int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(
        ColorViewHolder holder,
        int position,
        List<Object> payloads
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind, which the base class routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only Bundle payloads are applied. Several queued payloads are replayed in order, so
            // the last one decides the shown selection.
            for (Object payload : payloads) {
                if (payload instanceof Bundle) {
                    holder.applyPayload(position, (Bundle) payload);
                }
            }
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ColorItemBinding binding = ColorItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        );
        return new ColorViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The count includes the picker entry at index 0.
        return colors.length;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        /**
         * Padding for a swatch that is not selected and whose colour is not -15000805.
         */
        public int unselectedPadding;
        public final ColorItemBinding binding;
        public final int cornerRadius;
        public final int emptyPadding;
        public final int selectedPadding;

        public ColorViewHolder(ColorItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The three dimensions are read once per holder in the constructor and reused on every
            // bind.
            this.cornerRadius =
                binding.getRoot().getResources().getDimensionPixelOffset(
                    R.dimen.item15
                );
            this.emptyPadding =
                binding.freeColorImageView.getResources().getDimensionPixelOffset(
                    R.dimen.item14
                );
            this.selectedPadding =
                binding.getRoot().getResources().getDimensionPixelOffset(
                    R.dimen.item16
                );
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position 0 only forwards its position to the custom-colour callback and leaves the
            // selection unchanged.
            if (getBindingAdapterPosition() == 0) {
                onCustomColorClick.invoke(getBindingAdapterPosition());
            } else {
                int color = getColor(getBindingAdapterPosition());
                // The entry -15000805 is reported as -16777216, while every other colour is passed
                // on unchanged. The selection then moves to this cell.
                onColorClick.invoke(color == -15000805 ? -16777216 : color);
                setSelectedIndex(getBindingAdapterPosition());
            }
        }

        public final void bind(int position) {
            // Selection state and padding are set before the image load starts, using the
            // adapter's current index.
            updateSelection(position, getSelectedIndex());
            int color = getColor(position);
            // For position 0 the int is a drawable resource id, so it is boxed and Glide loads it
            // as a resource. Every other entry is drawn as a ColorDrawable of that colour. Both
            // get rounded corners followed by a centre crop.
            Glide.with(binding.freeColorImageView.getContext())
                .load(
                    position == 0
                        ? Integer.valueOf(color)
                        : new ColorDrawable(color)
                ).transform(
                    new RoundedCorners(cornerRadius),
                    new CenterCrop()
                ).into(binding.freeColorImageView);
        }

        public final void applyPayload(int position, Bundle payload) {
            Intrinsics.checkNotNullParameter(payload, "payload");
            for (String key : payload.keySet()) {
                if (Intrinsics.areEqual(key, "arg_selected_position")) {
                    updateSelection(
                        position,
                        payload.getInt(key, getSelectedIndex())
                    );
                }
            }
        }

        public final void updateSelection(
            int position,
            int selectedPosition
        ) {
            // The selected cell gets selectedPadding. An unselected cell gets emptyPadding if its
            // colour is -15000805, and unselectedPadding otherwise.
            if (selectedPosition == position) {
                binding.freeColorImageView.setSelected(true);
                binding.freeColorImageView.setPadding(
                    selectedPadding,
                    selectedPadding,
                    selectedPadding,
                    selectedPadding
                );
            } else {
                binding.freeColorImageView.setSelected(false);
                int padding = getColor(position) == -15000805
                    ? emptyPadding : unselectedPadding;
                binding.freeColorImageView.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                );
            }
        }
    }
}
