/*
 * Shows one source image, named by the search-text string, in four preview cells that differ only
 * in blur, and tracks one selected cell. The blur radius and sampling for each cell come from
 * items, while filters holds a parallel pair per position that callers read by position; bind uses
 * only items. Changing the source text rebinds every cell. Changing the selection sends Bundle
 * payloads, so only the old and new cells toggle their selected state. Taps are only reported, and
 * the caller decides whether to call setSelectedPosition.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.FilterItemBinding;
import app.res.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import java.util.List;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public final Function1 onItemClick;
    /**
     * Each pair is (blur radius, sampling) for the cell at that position. A radius of 0 means no
     * blur, as for position 0 with (0, 2).
     */
    public final List<Pair<Integer, Integer>> items;
    /**
     * Read only through getFilter and getSelectedFilter. It has the same size as items, so every
     * bound position has an entry.
     */
    public final List<Pair<Integer, Integer>> filters;
    public String mSearchText;
    /**
     * -1 means nothing is selected; getSelectedFilter then throws, since List.get(-1) is out of
     * range.
     */
    public int selectedPosition;

    public FilterAdapter(Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onItemClick = onClick;
        this.items = CollectionsKt.listOf(
            TuplesKt.to(0, 2),
            TuplesKt.to(1, 3),
            TuplesKt.to(2, 4),
            TuplesKt.to(4, 6)
        );
        this.filters = CollectionsKt.listOf(
            TuplesKt.to(0, 0),
            TuplesKt.to(3, 4),
            TuplesKt.to(6, 4),
            TuplesKt.to(9, 4)
        );
        this.mSearchText = "";
        this.selectedPosition = -1;
    }

    public final Pair<Integer, Integer> getFilter(int position) {
        return filters.get(position);
    }

    public final Pair<Integer, Integer> getSelectedFilter() {
        return filters.get(selectedPosition);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        int oldSelectedPosition = selectedPosition;
        // Reselecting the current position returns early without notifying.
        if (position == oldSelectedPosition) return;
        selectedPosition = position;
        Bundle payload = new Bundle();
        payload.putInt("arg_selected_position", selectedPosition);
        // The same payload clears the old cell and marks the new one; -1 on either side is not
        // notified.
        if (oldSelectedPosition > -1)
            notifyItemChanged(oldSelectedPosition, payload);
        if (selectedPosition > -1)
            notifyItemChanged(selectedPosition, payload);
    }

    @Override
    public void onBindViewHolder(
        FilterViewHolder holder,
        int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(
        FilterViewHolder holder,
        int position,
        List<Object> payloads
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.isEmpty()) {
            // Empty payloads fall through to a full bind through the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof Bundle) {
                    holder.applyPayload(position, (Bundle) payload);
                }
            }
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FilterItemBinding binding = FilterItemBinding
            .inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            );
        return new FilterViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final String getSearchText() {
        return mSearchText;
    }

    public final void setSearchText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // An empty value is ignored, so the source cannot be cleared through this setter. An
        // unchanged value is also ignored, which avoids reloading all four images.
        if (TextUtils.isEmpty(value) || TextUtils.equals(value, mSearchText)) return;
        mSearchText = value;
        // Every cell reloads because all cells show the same source.
        notifyItemRangeChanged(0, getItemCount());
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        public final FilterItemBinding binding;
        public final int thumbnailSize;

        public FilterViewHolder(FilterItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // This pixel size is used as the corner radius of the rounded-corner transform.
            this.thumbnailSize =
                binding.getRoot().getResources().getDimensionPixelOffset(R.dimen.item12);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // Only the position is passed on; the selection is not changed here.
            onItemClick.invoke(getBindingAdapterPosition());
        }

        public final void bind(int position) {
            binding.filterImageView.setSelected(
                getSelectedPosition() == position);
            Pair<Integer, Integer> item = items.get(position);
            int blurRadius = item.getFirst();
            int sampling = item.getSecond();
            MultiTransformation<Bitmap> transformation;
            // When the radius is above 0, the blur runs first, then the crop, then the rounding.
            // For example, position 3 with (4, 6) blurs with radius 4 at sampling 6. A radius of 0
            // skips the blur.
            if (blurRadius > 0) {
                transformation = new MultiTransformation<Bitmap>(
                    new BlurTransformation(blurRadius, sampling),
                    new CenterCrop(),
                    new RoundedCorners(thumbnailSize)
                );
            } else {
                transformation = new MultiTransformation<Bitmap>(
                    new CenterCrop(),
                    new RoundedCorners(thumbnailSize)
                );
            }
            // The search-text string is passed to Glide as the image source, and the
            // transformation chain is applied as bitmap options.
            Glide.with(binding.filterImageView.getContext())
                .load(getSearchText())
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(binding.filterImageView);
        }

        public final void applyPayload(int position, Bundle payload) {
            Intrinsics.checkNotNullParameter(payload, "payload");
            for (String key : payload.keySet()) {
                if (Intrinsics.areEqual(key, "arg_selected_position")) {
                    // Falls back to the adapter's current position if the Bundle holds no int
                    // under the key.
                    int selectedPosition = payload.getInt(
                        key,
                        getSelectedPosition()
                    );
                    binding.filterImageView.setSelected(selectedPosition == position);
                }
            }
        }
    }
}
