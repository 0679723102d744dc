package app.music.online;

import app.resources.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.fenvaro.music.selector.data.MusicOnline;

import pi.t_2;

/**
 * MusicOnlineAdapter class with Diffutil.
 * Adapters with DiffUtil can update list items more efficiently,
 * especially when data changes (e.g. adding, removing, or updating data).
 */
public final class MusicOnlineAdapter extends q_2 {
    public final MusicOnlineCallback callback;

    /**
     * The callback is handed to every holder, so all rows share one selection and lookup source.
     */
    public MusicOnlineAdapter(MusicOnlineCallback musicOnlineAdapterCallback) {
        super(MusicOnlineDiffCallbacks.getDiffCallback());
        t_2.g(musicOnlineAdapterCallback, "musicOnlineAdapterCallback");
        this.callback = musicOnlineAdapterCallback;
    }

    public void bindMusicOnlineHolder(MusicOnlineViewHolder holder, int position) {
        t_2.g(holder, "holder");
        // The position must lie inside the list from x(). A non-MusicOnline element throws
        // ClassCastException.
        Object data = x().get(position);
        t_2.f(data, "get(...)");
        holder.bindData((MusicOnline) data);
    }

    @Override
    public MusicOnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        t_2.g(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.itemMusicOnline, parent, false);
        t_2.f(inflate, "inflate(...)");
        return new MusicOnlineViewHolder(inflate, callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.F_2 holder, int position) {
        // This adapter only creates MusicOnlineViewHolder instances, so the cast holds for its own
        // holders.
        bindMusicOnlineHolder((MusicOnlineViewHolder) holder, position);
    }
}
