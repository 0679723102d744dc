/*
 * Shows AudioData items as AudioItemView rows, using the shared AudioDiffCallbacks callback to
 * diff submitted lists. The last position gets its own view type. Its view is created with its
 * width scaled by scale, while other rows keep the full item width.
 */
package app.bravevel.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.slideshow.editor.data.AudioData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioListAdapter extends ListAdapter {

    public static final Companion Companion = new Companion(null);

    /**
     * This is the width ratio for the last row. It is read only when a view holder of type 1 is
     * created, so setScale does not resize rows that already exist.
     */
    public float scale = 1f;

    public void bindItem(AudioViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        // The cast relies on the adapter's lists holding only AudioData.
        holder.bind((AudioData) item);
    }

    public AudioListAdapter() {
        super(AudioDiffCallbacks.getItemCallback());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((AudioViewHolder) holder, position);
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AudioViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 1 comes from getItemViewType and marks the last position.
        if (viewType == 1) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AudioItemView itemView = new AudioItemView(context, null, 2, null);
            // The ratio is applied once, at creation. A recycled holder of this type keeps the
            // width it was built with.
            itemView.setWidthRatio(scale);
            holder = new AudioViewHolder(itemView);
        } else {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AudioItemView itemView = new AudioItemView(context, null, 2, null);
            holder = new AudioViewHolder(itemView);
        }
        return holder;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, only position 4 returns 1. With a single item, position 0 is also the
        // last, so it gets type 1.
        return position == this.getItemCount() - 1 ? 1 : 0;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
