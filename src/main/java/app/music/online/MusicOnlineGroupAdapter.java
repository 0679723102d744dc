package app.music.online;

import app.resources.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.fenvaro.music.selector.data.MusicOnlineGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * MusicOnlineGroupAdapter class with Diffutil.
 * Adapters with DiffUtil can update list items more efficiently,
 * especially when data changes (e.g. adding, removing, or updating data).
 */
public final class MusicOnlineGroupAdapter extends ListAdapter {
    public final View.OnClickListener itemClickListener;

    /**
     * Every view holder this adapter creates shares this single click listener.
     */
    public MusicOnlineGroupAdapter(View.OnClickListener onItemClickListener) {
        super(MusicOnlineGroupDiffCallbacks.getDiffCallback());
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.itemClickListener = onItemClickListener;
    }

    public void bindGroupHolder(MusicOnlineGroupViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must lie inside the list from getCurrentList(). A non-MusicOnlineGroup element throws
        // ClassCastException.
        Object data = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(data, "get(...)");
        holder.bind((MusicOnlineGroup) data);
    }

    @Override
    public MusicOnlineGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.itemMusicOnlineGroup, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new MusicOnlineGroupViewHolder(inflate, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter only creates MusicOnlineGroupViewHolder instances, so the cast holds for
        // its own holders.
        bindGroupHolder((MusicOnlineGroupViewHolder) holder, position);
    }

}
