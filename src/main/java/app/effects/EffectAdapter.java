/*
 * Feeds EffectOnline items from the ListAdapter's current list into EffectViewHolder rows, with
 * EffectDiff's callback deciding how list changes are applied. The shared MusicOnlineCallback goes
 * to every holder so rows can query and report selection and playback.
 */
package app.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.music.online.MusicOnlineCallback;
import app.resources.LayoutRes;

import com.fenvaro.music.selector.data.EffectOnline;

public final class EffectAdapter extends ListAdapter {
    public final MusicOnlineCallback callback;

    public EffectAdapter(MusicOnlineCallback musicOnlineAdapterCallback) {
        super(EffectDiff.getDiffCallback());
        this.callback = musicOnlineAdapterCallback;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.layoutRes13, parent, false);
        MusicOnlineCallback callback = this.callback;
        return new EffectViewHolder(view, callback);
    }

    public void onBindViewHolder(EffectViewHolder holder, int position) {
        // The raw adapter type does not check items, so each one is cast to EffectOnline here.
        Object item = this.getCurrentList().get(position);
        holder.bindEffect((EffectOnline)item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges the raw RecyclerView signature to the typed overload; the cast holds because
        // onCreateViewHolder only creates EffectViewHolder instances.
        onBindViewHolder((EffectViewHolder)holder, position);
    }
}
