/*
 * Shows a list of MusicAudioData items as WaveItemView rows, passing MusicDiffUtil's shared
 * callback to the superclass and fetching each bound item through y. Only the last position gets
 * view type 1, and only views built for that type take the width ratio set through setRatio.
 */
package app.selector.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.fenvaro.music.selector.data.MusicAudioData;

import pi.k_2;
import pi.t_2;

public final class MusicSelectorAdapter extends q_2 {
    public static final Companion Companion;
    /**
     * Width multiplier for the last row's view, 1.0 by default; read only when a type 1 view is
     * created.
     */
    public float ratio;

    public static final class Companion {
        public Companion(k_2 marker) {
            this();
        }

        public Companion() {}
    }

    public MusicSelectorAdapter() {
        super(MusicDiffUtil.getDiffCallback());
        this.ratio = 1.0f;
    }

    @Override
    public void onBindViewHolder(RecyclerView.F_2 viewHolder, int i) {
        bindItem((MyViewHolder) viewHolder, i);
    }

    public void bindItem(MyViewHolder myViewHolder, int i) {
        t_2.g(myViewHolder, "holder");
        Object y = y(i);
        t_2.f(y, "getItem(...)");
        myViewHolder.bind((MusicAudioData) y);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        t_2.g(viewGroup, "parent");
        // Type 1 comes from getItemViewType for the last position only; a ratio of 0.5, for
        // example, halves that row's width through setWidthRatio.
        if (i == 1) {
            Context context = viewGroup.getContext();
            t_2.f(context, "getContext(...)");
            WaveItemView waveItemView = new WaveItemView(context, null, 2, null);
            waveItemView.setWidthRatio(this.ratio);
            return new MyViewHolder(waveItemView);
        }
        Context context2 = viewGroup.getContext();
        t_2.f(context2, "getContext(...)");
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
