package app.music.online;

import app.resources.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.fenvaro.music.selector.data.MusicOnline;

import kotlin.jvm.internal.Intrinsics;

/**
 * MusicOnlineAdapter class with Diffutil.
 * Adapters with DiffUtil can update list items more efficiently,
 * especially when data changes (e.g. adding, removing, or updating data).
 */
public final class MusicOnlineAdapter extends ListAdapter {
    public final MusicOnlineCallback callback;

    /**
     * The callback is handed to every holder, so all rows share one selection and lookup source.
     */
    public MusicOnlineAdapter(MusicOnlineCallback musicOnlineAdapterCallback) {
        super(MusicOnlineDiffCallbacks.getDiffCallback());
        Intrinsics.checkNotNullParameter(musicOnlineAdapterCallback, "musicOnlineAdapterCallback");
        this.callback = musicOnlineAdapterCallback;
    }

    public void bindMusicOnlineHolder(MusicOnlineViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must lie inside the list from getCurrentList(). A non-MusicOnline element throws
        // ClassCastException.
        Object data = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(data, "get(...)");
        holder.bindData((MusicOnline) data);
    }

    @Override
    public MusicOnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.itemMusicOnline, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new MusicOnlineViewHolder(inflate, callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter only creates MusicOnlineViewHolder instances, so the cast holds for its own
        // holders.
        bindMusicOnlineHolder((MusicOnlineViewHolder) holder, position);
    }
}
