/*
 * Feeds a RecyclerView with AudioData items and diffs list updates through the shared callback
 * from AudioDiffHelper. The last position reports view type 1, and only views created for that
 * type get the current widthRatio. Views of type 0 keep the full resource width. onBindViewHolder
 * delegates to bindItem, which passes the item at that position to the holder's bind.
 * setWidthRatio only stores the ratio, so it affects type-1 views created afterwards, not ones
 * already built.
 */
package editor.ui2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.fenvaro.slideshow.editor.data.AudioData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioAdapter extends ListAdapter<AudioData, AudioViewHolder> {
    /**
     * Width scale for the last item's view; 1.0 keeps AudioItemView's resource width.
     */
    public float widthRatio = 1.0F;
    public static final Companion companion = new Companion(null);

    public AudioAdapter() {
        super(AudioDiffHelper.getDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 4 yields type 1 and positions 0 to 3 yield type 0.
        return position == this.getItemCount() - 1 ? 1 : 0;
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AudioViewHolder item;
        if (viewType == 1) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AudioItemView itemView = new AudioItemView(context, null, 2, null);
            // Applied once at creation; binding does not reapply it.
            itemView.setWidthRatio(this.widthRatio);
            item = new AudioViewHolder(itemView);
        } else {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            item = new AudioViewHolder(new AudioItemView(context, null, 2, null));
        }

        return item;
    }

    public void bindItem(@NonNull AudioViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AudioData data = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(data, "getItem(...)");
        holder.bind(data);
    }

    public final void setWidthRatio(float ratio) {
        this.widthRatio = ratio;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
