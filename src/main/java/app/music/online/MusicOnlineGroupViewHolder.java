package app.music.online;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.music.selector.data.MusicOnlineGroup;

import app.ui.binding.ItemMusicOnlineGroupBinding;

import pi.t_2;

public final class MusicOnlineGroupViewHolder extends RecyclerView.F_2 implements View.OnClickListener {
    public final ItemMusicOnlineGroupBinding binding;
    public final View.OnClickListener itemClickListener;

    public MusicOnlineGroupViewHolder(View itemView, View.OnClickListener onItemClickListener) {
        super(itemView);
        t_2.g(itemView, "itemView");
        t_2.g(onItemClickListener, "onItemClickListener");
        this.itemClickListener = onItemClickListener;
        ItemMusicOnlineGroupBinding groupBinding = ItemMusicOnlineGroupBinding.bind(itemView);
        t_2.f(groupBinding, "bind(...)");
        this.binding = groupBinding;
        // The holder is its own click listener, so it can tag the view before forwarding the
        // click.
        itemView.setOnClickListener(this);
    }

    public final void bind(MusicOnlineGroup musicOnlineGroup) {
        t_2.g(musicOnlineGroup, "data");
        // The cover URL is a fixed prefix plus getCover(). A null cover becomes the text "null" in
        // the URL.
        com.bumptech.glide.b_2.v(this.a).v("https://photo.acme.example/videoEditor/acme_music/" + musicOnlineGroup.getCover()).K0(this.binding.coverImage);
        this.binding.nameText.setText(musicOnlineGroup.getName());
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The tag is overwritten with w() on every click before the shared listener runs, so
            // that listener reads it from the view.
            v.setTag(w());
            itemClickListener.onClick(v);
        }
    }
}
