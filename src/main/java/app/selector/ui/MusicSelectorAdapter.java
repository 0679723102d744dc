/*
 * Shows a list of MusicAudioData items as WaveItemView rows, passing MusicDiffUtil's shared
 * callback to the superclass and fetching each bound item through getItem. Only the last position gets
 * view type 1, and only views built for that type take the width ratio set through setRatio.
 */
package app.selector.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.fenvaro.music.selector.data.MusicAudioData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicSelectorAdapter extends ListAdapter {
    public static final Companion Companion;
    /**
     * Width multiplier for the last row's view, 1.0 by default; read only when a type 1 view is
     * created.
     */
    public float ratio;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    public MusicSelectorAdapter() {
        super(MusicDiffUtil.getDiffCallback());
        this.ratio = 1.0f;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((MyViewHolder) viewHolder, i);
    }

    public void bindItem(MyViewHolder myViewHolder, int i) {
        Intrinsics.checkNotNullParameter(myViewHolder, "holder");
        Object y = getItem(i);
        Intrinsics.checkNotNullExpressionValue(y, "getItem(...)");
        myViewHolder.bind((MusicAudioData) y);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 1 comes from getItemViewType for the last position only; a ratio of 0.5, for
        // example, halves that row's width through setWidthRatio.
        if (i == 1) {
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            WaveItemView waveItemView = new WaveItemView(context, null, 2, null);
            waveItemView.setWidthRatio(this.ratio);
            return new MyViewHolder(waveItemView);
        }
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        return new MyViewHolder(new WaveItemView(context2, null, 2, null));
    }

    /**
     * Affects only views created afterwards; rows already built keep the ratio they got when they
     * were created.
     */
    public final void setRatio(float f) {
        this.ratio = f;
    }

    @Override
    public int getItemViewType(int i) {
        // With 5 items only position 4 returns 1; an empty list compares against -1, which no
        // position matches.
        return i == getItemCount() + -1 ? 1 : 0;
    }

    static {
        Companion = new Companion(null);
    }
}
