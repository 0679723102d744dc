/*
 * Shows one video-frame thumbnail per list entry, sizing each image to the width and height last
 * passed to setSize. Until both values are positive, binding leaves the views as they are. setSize
 * calls notifyDataSetChanged so the items rebind and load at the new size.
 */
package app.thumbnail2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.binding.ImageViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CutRangeAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements must each be a ThumbnailTime, because bindItem casts them.
     */
    public final List items;
    public int width;
    public int height;
    public CutRangeAdapter(List dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.items = dataSource;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The root is inflated without a parent, so it may have no layout params at bind time;
        // bind checks for null before resizing.
        ImageViewBinding binding =
                ImageViewBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ThumbnailHolder(binding);
    }

    public final void setSize(int width, int height) {
        Log.i("CutRangeAdapter", "setSize: " + width + ", " + height);
        this.width = width;
        this.height = height;
        // Rebinds the items so every holder picks up the new width and height.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ThumbnailHolder) holder, position);
    }

    public void bindItem(ThumbnailHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((ThumbnailTime) this.items.get(position));
    }

    public final class ThumbnailHolder extends RecyclerView.ViewHolder {
        public final ImageViewBinding binding;

        public ThumbnailHolder(ImageViewBinding binding) {
            Intrinsics.checkNotNullParameter(binding, "binding");
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(ThumbnailTime thumbnailTime) {
            Intrinsics.checkNotNullParameter(thumbnailTime, "thumbnailTime");
            // Reads the enclosing adapter's width and height. A zero or negative value skips both
            // the resize and the image load.
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = width;
                    layoutParams.height = height;
                }
                // Glide decodes the frame at timeUs microseconds into the file, crops it to fill
                // the view, and requests it at exactly width by height.
                Glide.with(binding.getRoot())
                        .load(thumbnailTime.getFilePath())
                        .frame(thumbnailTime.getTimeUs())
                        .centerCrop()
                        .override(
                                width,
                                height
                        )
                        .into(binding.getRoot());
            }
        }
    }
}
