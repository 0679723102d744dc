/*
 * Feeds a RecyclerView with collage layout thumbnails. The constructor hands the click listener to
 * BaseItemAdapter, and onCreateViewHolder inflates one binding per row. Each CollageViewHolder
 * reads its LayoutEntity through entryAt and loads the thumbnail with Glide.
 */
package app.collage.ui;

import app.collage.databinding.CollageItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fenvaro.photo.simple.collage.model.LayoutEntity;

import app.callback.ClickListener;

import org.jetbrains.annotations.NotNull;

import app.collage.base.BaseItemAdapter;
import app.decode.ColorPadding;
import app.res.ids.DrawableIds;

public final class CollageAdapter extends BaseItemAdapter {

        public CollageAdapter(@NotNull ClickListener onCollageClick) {
            super(onCollageClick, null, 2, null);
        }

        @Override // BaseItemAdapter
        @NotNull
        public CollageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
            CollageItemBinding itemCollageBinding = CollageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CollageViewHolder(itemCollageBinding);
        }

        /**
         * Casts whatever BaseItemAdapter.getItem returns at that index to LayoutEntity, so an item
         * of another type fails here with a ClassCastException.
         */
        public static final LayoutEntity entryAt(CollageAdapter adapter, int i) {
            return (LayoutEntity) adapter.getItem(i);
        }

        public final class CollageViewHolder extends BaseItemAdapter.ItemViewHolder {
            public final CollageItemBinding binding;

            public CollageViewHolder(@NotNull CollageItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override // BaseItemAdapter.ItemViewHolder
            public void bind(int i) {
                super.bind(i);
                LayoutEntity entryAt = CollageAdapter.entryAt(CollageAdapter.this, i);
                // The address is a fixed base plus the entity's thumb name, and the placeholder
                // drawable shows until loading ends. ColorPadding with the inherited padding color
                // is applied before CenterCrop, in the listed order.
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this.binding.imageView.getContext()).load("https://photo.collage.example/SimpleCollage/" + entryAt.getThumb()).placeholder(DrawableIds.drawableId25)).transform(new ColorPadding(getPaddingColor()), new CenterCrop());
                request.into(this.binding.imageView);
            }
        }
    }
