/*
 * Binds AudioData items from a ListAdapter into holders backed by AmplitudeContainer, using
 * AudioDiffUtil's shared callback for list diffs. The last position gets view type 1, and its
 * container is scaled by widthRatio when it is created. All other holders keep the default width.
 */
package t9;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.slideshow.editor.data.AudioData;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudioListAdapter extends ListAdapter {
    public static final Companion companion = new Companion(null);
    public float widthRatio = 1.0f;

    public AudioListAdapter() {
        super(AudioDiffUtil.getItemCallback());
    }

    // The last item uses view type 1, which gets the adjustable width ratio
    @Override
    public int getItemViewType(int position) {
        // An empty list makes this -1, so no position matches.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public AudioLineSeekbarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context;
        AudioLineSeekbarViewHolder holder;
        if (viewType == 1) {
            context = parent.getContext();
            AmplitudeContainer container = new AmplitudeContainer(context, null, 2, null);
            // widthRatio is read only here at creation, so setWidthRatio affects type-1 holders
            // created afterwards, not ones already built.
            container.setWidthRatio(widthRatio);
            holder = new AudioLineSeekbarViewHolder(container);
        } else {
            context = parent.getContext();
            AmplitudeContainer container = new AmplitudeContainer(context, null, 2, null);
            holder = new AudioLineSeekbarViewHolder(container);
        }

        return holder;
    }

    public void bindItem(AudioLineSeekbarViewHolder holder, int position) {
        // getItem returns Object from the raw ListAdapter, so items must be AudioData or the cast
        // throws.
        Object item = this.getItem(position);
        holder.bind((AudioData) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AudioLineSeekbarViewHolder) holder, position);
    }

    public final void setWidthRatio(float ratio) {
        widthRatio = ratio;
    }

    /**
     * Holds no state and exposes no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
