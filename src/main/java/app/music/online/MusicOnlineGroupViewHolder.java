/*
 * Holds one group row. It binds a MusicOnlineGroup's cover image and name into the view binding
 * and forwards row clicks to a listener shared by all rows. Because that listener is shared, the
 * holder writes its adapter position into the clicked view's tag before calling it, and the
 * listener reads the row from the tag.
 */
package app.music.online;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.music.selector.data.MusicOnlineGroup;

import app.ui.binding.ItemMusicOnlineGroupBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MusicOnlineGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ItemMusicOnlineGroupBinding binding;
    public final View.OnClickListener itemClickListener;

    public MusicOnlineGroupViewHolder(View itemView, View.OnClickListener onItemClickListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.itemClickListener = onItemClickListener;
        ItemMusicOnlineGroupBinding groupBinding = ItemMusicOnlineGroupBinding.bind(itemView);
        Intrinsics.checkNotNullExpressionValue(groupBinding, "bind(...)");
        this.binding = groupBinding;
        // The holder itself is the row's click listener, so every click passes through onClick
        // below.
        itemView.setOnClickListener(this);
    }

    public final void bind(MusicOnlineGroup musicOnlineGroup) {
        Intrinsics.checkNotNullParameter(musicOnlineGroup, "data");
        // The cover URL is a fixed base with getCover() appended; Glide.with(itemView) ties the
        // load to the view's host.
        com.bumptech.glide.Glide.with(this.itemView).load("https://photo.acme.example/videoEditor/acme_music/" + musicOnlineGroup.getCover()).into(this.binding.coverImage);
        this.binding.nameText.setText(musicOnlineGroup.getName());
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The tag is overwritten with getAdapterPosition() on every click before the shared listener runs, so
            // that listener reads it from the view.
            v.setTag(getAdapterPosition());
            // If the row has left the adapter, getAdapterPosition gives RecyclerView.NO_POSITION
            // (-1), and that is the tag the listener sees.
            itemClickListener.onClick(v);
        }
    }
}
