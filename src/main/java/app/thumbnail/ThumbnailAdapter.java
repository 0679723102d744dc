/*
 * Shows a fixed list of seventeen thumbnail drawables in a RecyclerView and tracks one selected
 * position. A click on a row passes its adapter position to the supplied listener, then moves the
 * selection, which rebinds only the old and new rows with a Bundle payload. Full binds load the
 * drawable through Glide with center crop plus padding, while payload binds only toggle the view's
 * selected state. The view holders read and update the adapter's selectedPosition, where -1 means
 * nothing is selected.
 */
package app.thumbnail;

import app.databinding.ItemImageBinding;
import app.decode.CenterCropTransformation;
import app.decode.ColorPadding;
import app.res.ids.DimenIds;
import app.res.ids.DrawableIds;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import collections.CollectionsKt2;

import com.bumptech.glide.Glide;

import functions.ClickListener;

import image.pipeline.CombinedTransformation;

import java.util.List;

/**
 * Lists the built-in thumbnail drawables and keeps track of the selected one.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ImageViewHolder> {
    /**
     * Drawable resource ids in display order; a row's position is its index here.
     */
    public final List<Integer> items;
    public final ClickListener onClick;
    /**
     * -1 means no selection; other values are row indexes into items.
     */
    public int selectedPosition;

    public ThumbnailAdapter(ClickListener onClick) {
        List<Integer> resources;
        this.onClick = onClick;
        resources = CollectionsKt2.listOf(new Integer[]{DrawableIds.thumbnail_1, DrawableIds.thumbnail_2, DrawableIds.thumbnail_3, DrawableIds.thumbnail_4, DrawableIds.thumbnail_5, DrawableIds.thumbnail_6, DrawableIds.thumbnail_7, DrawableIds.thumbnail_8, DrawableIds.thumbnail_9, DrawableIds.thumbnail_10, DrawableIds.thumbnail_11, DrawableIds.thumbnail_12, DrawableIds.thumbnail_13, DrawableIds.thumbnail_14, DrawableIds.thumbnail_15, DrawableIds.thumbnail_16, DrawableIds.thumbnail_17});
        this.items = resources;
        this.selectedPosition = -1;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Returns -1 when the resource id is not in the list, which matches the no-selection value.
     */
    public final int indexOfResource(int resource) {
        return this.items.indexOf(Integer.valueOf(resource));
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to 16, including -1.
     */
    public final int getResourceId(int position) {
        return this.items.get(position).intValue();
    }

    /**
     * Rebinds the previous and the new selection with a payload so only the selected state is updated.
     */
    public final void setSelectedPosition(int value) {
        int oldPosition = this.selectedPosition;
        // Setting the same value again does nothing, so no rebind happens.
        if (value == oldPosition) {
            return;
        }
        this.selectedPosition = value;
        Bundle payload = new Bundle();
        payload.putInt("arg_selected_position", this.selectedPosition);
        // Moving from 2 to 5 notifies rows 2 and 5; from -1 to 5, only row 5; from 5 to -1, only
        // row 5.
        if (oldPosition > -1) {
            notifyItemChanged(oldPosition, payload);
        }
        if (this.selectedPosition > -1) {
            notifyItemChanged(this.selectedPosition, payload);
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position, List<Object> payloads) {
        bindPayloads(holder, position, payloads);
    }

    public void bindItem(ImageViewHolder holder, int position) {
        holder.bindImage(position);
    }

    public void bindPayloads(ImageViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the base adapter falls through to the full bind in
        // onBindViewHolder(holder, position), which reloads the image.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Only Bundle payloads are handled and other payload types are ignored; several queued
        // Bundles are applied in order.
        for (Object element : payloads) {
            if (element instanceof Bundle) {
                holder.bindPayload(position, (Bundle) element);
            }
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBinding binding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemImageBinding binding;
        /**
         * Pixel size of the padding added around each image, read from the thumbnail_padding
         * dimension.
         */
        public final int imageSize;

        public ImageViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.imageSize = binding.getRoot().getResources().getDimensionPixelOffset(DimenIds.thumbnail_padding);
            binding.getRoot().setOnClickListener(this);
        }

        public final void bindImage(int position) {
            this.binding.image.setSelected(position == ThumbnailAdapter.this.getSelectedPosition());
            // The image is center-cropped first, and then ColorPadding is applied with imageSize,
            // as one combined transformation.
            Glide.with(this.binding.image.getContext()).load(ThumbnailAdapter.this.getResourceId(position)).transform(new CombinedTransformation(new CenterCropTransformation(), new ColorPadding(this.imageSize))).into(this.binding.image);
        }

        public final void bindPayload(int position, Bundle payload) {
            BaseBundle bundle = payload;
            for (Object element : bundle.keySet()) {
                String key = (String) element;
                if ("arg_selected_position".equals(key)) {
                    // The payload holds the selection at the time of the change; the current
                    // selection is only a fallback if the value is absent.
                    int selectedPosition = bundle.getInt(key, ThumbnailAdapter.this.getSelectedPosition());
                    this.binding.image.setSelected(position == selectedPosition);
                }
            }
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // The listener runs before the selection changes, so it still sees the old
            // selectedPosition; if the holder has no adapter position, -1 is passed and the
            // selection is cleared.
            ThumbnailAdapter.this.onClick.invoke(getBindingAdapterPosition());
            ThumbnailAdapter.this.setSelectedPosition(getBindingAdapterPosition());
        }
    }
}
