package app.music.online;

import app.resources.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.fenvaro.music.selector.data.MusicOnlineGroup;

import pi.t_2;

/**
 * MusicOnlineGroupAdapter class with Diffutil.
 * Adapters with DiffUtil can update list items more efficiently,
 * especially when data changes (e.g. adding, removing, or updating data).
 */
public final class MusicOnlineGroupAdapter extends q_2 {
    public final View.OnClickListener itemClickListener;

    /**
     * Every view holder this adapter creates shares this single click listener.
     */
    public MusicOnlineGroupAdapter(View.OnClickListener onItemClickListener) {
        super(MusicOnlineGroupDiffCallbacks.getDiffCallback());
        t_2.g(onItemClickListener, "onItemClickListener");
        this.itemClickListener = onItemClickListener;
    }

    public void bindGroupHolder(MusicOnlineGroupViewHolder holder, int position) {
        t_2.g(holder, "holder");
        // The position must lie inside the list from x(). A non-MusicOnlineGroup element throws
        // ClassCastException.
        Object data = x().get(position);
        t_2.f(data, "get(...)");
        holder.bind((MusicOnlineGroup) data);
    }

    @Override
    public MusicOnlineGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        t_2.g(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.itemMusicOnlineGroup, parent, false);
        t_2.f(inflate, "inflate(...)");
        return new MusicOnlineGroupViewHolder(inflate, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.F_2 holder, int position) {
        // This adapter only creates MusicOnlineGroupViewHolder instances, so the cast holds for
        // its own holders.
        bindGroupHolder((MusicOnlineGroupViewHolder) holder, position);
    }

}
