/*
 * Feeds AudioData items to a RecyclerView as WaveformItemView rows and uses the shared
 * AudioDiffCallback for list changes. The last position gets its own view type so its item can be
 * narrowed by widthRatio, while every other item keeps the full width.
 */
package ui.audio.wave;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.editor.simple.data.AudioData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioAdapter extends ListAdapter {
    public static final Defaults DEFAULTS = new Defaults(null);
    /**
     * Read only when a last-item view is created, so changing it later does not resize a view that
     * already exists.
     */
    public float widthRatio;

    public AudioAdapter() {
        super(AudioDiffCallback.getDiffCallback());
        this.widthRatio = 1.0f;
    }

    public final void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    @Override
    public int getItemViewType(int position) {
        // On an empty list getItemCount() - 1 is -1, which matches no position.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public AudioItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AudioItemViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The last item may be narrower than the others
        if (viewType == 1) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Mask 2 makes WaveformItemView use null attributes.
            WaveformItemView wiv = new WaveformItemView(context, null, 2, null);
            wiv.setWidthRatio(this.widthRatio);
            viewHolder = new AudioItemViewHolder(wiv);
        } else {
            Context context2 = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            viewHolder = new AudioItemViewHolder(new WaveformItemView(context2, null, 2, null));
        }
        return viewHolder;
    }

    public void bindItem(AudioItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item is cast to AudioData, so the list must hold only that type.
        Object object = getItem(position);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(...)");
        holder.bind((AudioData) object);
    }

    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates only AudioItemViewHolder.
        bindItem((AudioItemViewHolder) holder, i);
    }
}
