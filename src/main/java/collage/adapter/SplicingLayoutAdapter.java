/*
 * Shows collage layout choices in a list. Each row's view holder looks up its LayoutEntity by
 * position and has Glide load that entity's thumbnail from a fixed remote base path, with a
 * placeholder shown while loading. The click listener is handed to the base adapter.
 */
package collage.adapter;

import app.collage.base.BaseSplicingAdapter;

import app.collage.databinding.ItemSplicingBinding;

import app.common.ClickListener;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.decode.ColorPadding;

import app.res.ids.DrawableIds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photo.simple.collage.model.LayoutEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SplicingLayoutAdapter extends BaseSplicingAdapter {

    public SplicingLayoutAdapter(ClickListener onSplicingClick) {
        super(onSplicingClick, null, 2, null);
        Intrinsics.checkNotNullParameter(onSplicingClick, "onSplicingClick");
    }

    // Gives the inner view holder access to the inherited item lookup.
    public static final LayoutEntity getItem(SplicingLayoutAdapter adapter, int position) {
        // The cast assumes every item the base adapter holds is a LayoutEntity; any other type
        // throws ClassCastException here.
        return (LayoutEntity) adapter.getItem(position);
    }

    @Override
    public CollageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it, since RecyclerView attaches rows itself.
        ItemSplicingBinding inflate = ItemSplicingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CollageViewHolder( inflate);
    }



    public final class CollageViewHolder extends BaseViewHolder {
        public final ItemSplicingBinding binding;

        public CollageViewHolder( ItemSplicingBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        @Override
        public void bind(int i) {
            super.bind(i);
            // The thumbnail URL is the base path plus getThumb(). The padding transform runs
            // before CenterCrop, so the crop applies to the already padded image.
            LayoutEntity item = SplicingLayoutAdapter.getItem(SplicingLayoutAdapter.this, i);
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.binding.imageView.getContext()).load("https://photo.example/SimpleCollage/" + item.getThumb()).placeholder(DrawableIds.thumbPlaceholder)).transform(new ColorPadding(getPadding()), new CenterCrop())).into(this.binding.imageView);
        }
    }
}
