/*
 * Lists playlist rows: it compares submitted MusicItem lists with the shared identity-based
 * callback, inflates the row layout for each new holder and hands every holder the same listener.
 * All binding work is left to MusicItemViewHolder.bind.
 */
package app.playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.fenvaro.music.selector.data.MusicItem;

import app.resources.LayoutRes;

public final class PlaylistAdapter extends ListAdapter<MusicItem, MusicItemViewHolder> {
    public final PlaylistItemListener listener;

    public PlaylistAdapter(PlaylistItemListener onMusicItemClick) {
        super(MusicDiffCallbacks.getItemCallback());
        this.listener = onMusicItemClick;
    }

    @Override
    public MusicItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.musicItemRow, parent, false);
        return new MusicItemViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(MusicItemViewHolder holder, int position) {
        // Reads from the list currently held by ListAdapter.
        MusicItem item = getItem(position);
        holder.bind(item);
    }
}
