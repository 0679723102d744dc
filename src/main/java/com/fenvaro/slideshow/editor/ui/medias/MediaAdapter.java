/*
 * Shows a list of media items as cards, each with a thumbnail, a 1-based index, an image or video
 * icon and a duration label. At most one row is highlighted, and that is tracked by
 * selectedPosition. A tap on a card or on its selection area calls the shared onClick callback
 * with the tapped position, the current selection and the thumbnail view. A tap on the card then
 * moves the selection, which rebinds every row so that the highlighted row shows its selection
 * area instead of its duration.
 */
package com.fenvaro.slideshow.editor.ui.medias;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import kotlin.text.StringsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvaro.slideshow.editor.data.SimpleMedia;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function3;

public final class MediaAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MediaViewHolder) holder, position);
    }

    public final List<SimpleMedia> medias;
    public final Function3 onClick;
    /**
     * Adapter position of the highlighted row; bind and refreshSelectionState compare it with each
     * holder's own adapter position.
     */
    public int selectedPosition;

    public MediaAdapter(List<SimpleMedia> mediaList, Function3 onClick) {
        this.medias = mediaList;
        this.onClick = onClick;
        // No bound row has the NO_POSITION value as its position, so at first no row is shown as
        // selected.
        this.selectedPosition = RecyclerView.NO_POSITION;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every visible row, so the old selected row hides its selection area and the new
        // one shows it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.medias.size();
    }

    public void bindItem(MediaViewHolder holder, int position) {
        // Shown index is 1-based: position 0 is labelled "1".
        holder.bind(this.medias.get(position), position + 1);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.mediaItem, parent, false);
        Function3 onClick = this.onClick;
        return new MediaViewHolder(view, onClick);
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView thumbnail;
        public final AppCompatTextView indexText;
        public final AppCompatImageView typeIcon;
        public final AppCompatTextView durationText;
        public final LinearLayoutCompat selectionLayout;
        public final CardView cardView;
        public final CardView borderCardView;

        public MediaViewHolder(View itemView, Function3 onClick) {
            super(itemView);
            this.thumbnail = (AppCompatImageView)itemView.findViewById(ViewIds.thumbnailImage);
            this.durationText = (AppCompatTextView)itemView.findViewById(ViewIds.durationText);
            this.indexText = (AppCompatTextView)itemView.findViewById(ViewIds.indexText);
            this.selectionLayout = (LinearLayoutCompat)itemView.findViewById(ViewIds.selectionLayout);
            this.typeIcon = (AppCompatImageView)itemView.findViewById(ViewIds.typeIcon);
            this.cardView = (CardView)itemView.findViewById(ViewIds.cardView);
            this.borderCardView = (CardView)itemView.findViewById(ViewIds.borderCardView);
            MediaViewHolder holder = this;
            // Both listeners capture this holder and call the adapter-level callback, so the
            // position they send is read at click time and not at bind time.
            itemView.setOnClickListener(view -> {
                handleItemClick(onClick, holder, MediaAdapter.this, view);
            });
            this.selectionLayout.setOnClickListener(view -> {
                handleSelectClick(onClick, holder, MediaAdapter.this, view);
            });
        }

        public static final void handleItemClick(Function3 onClick, MediaViewHolder holder, MediaAdapter adapter, View view) {
            // The callback runs before the selection changes, so its second argument is the
            // previous selection; tapping row 3 while row 1 is selected sends (3, 1, thumbnail)
            // and only then highlights row 3.
            onClick.invoke(holder.getAdapterPosition(), adapter.getSelectedPosition(), holder.thumbnail);
            adapter.setSelectedPosition(holder.getAdapterPosition());
        }

        public static final void handleSelectClick(Function3 onClick, MediaViewHolder holder, MediaAdapter adapter, View view) {
            // Reports the tap on the selection area but leaves selectedPosition as it is, so the
            // highlighted row stays put.
            onClick.invoke(holder.getAdapterPosition(), adapter.getSelectedPosition(), holder.thumbnail);
        }

        /**
         * Hides both the selection area and the duration, so neither is visible until the row is
         * bound or refreshed again.
         */
        public final void hideSelectionViews() {
            this.selectionLayout.setVisibility(View.GONE);
            this.durationText.setVisibility(View.GONE);
        }

        public final void bind(SimpleMedia media, int number) {
            this.cardView.setVisibility(View.VISIBLE);
            this.indexText.setVisibility(View.VISIBLE);

            // The selected row shows its selection area in place of the duration label, and every
            // other row shows the duration.
            if (MediaAdapter.this.getSelectedPosition() == this.getAdapterPosition()) {
                this.selectionLayout.setVisibility(View.VISIBLE);
                this.durationText.setVisibility(View.GONE);
            } else {
                this.selectionLayout.setVisibility(View.GONE);
                this.durationText.setVisibility(View.VISIBLE);
            }

            // Case-insensitive prefix test, so "VIDEO/mp4" and "video/mp4" both get the video icon
            // and anything else gets the image icon.
            if (StringsKt.startsWith(media.getMimeType(), "video", true)) {
                Glide.with(itemView)
                    .load(DrawableIds.videoIcon)
                    .into(this.typeIcon);
            } else {
                Glide.with(itemView)
                        .load(DrawableIds.imageIcon)
                        .into(this.typeIcon);
            }

            // 加载缩略图
            Glide.with(itemView)
                .load(media.getPath())
                .frame(media.getClipStart())
                .centerCrop()
                .into(this.thumbnail);

            TextView durationTextView = this.durationText;
            // Divides the duration by 1000 twice, so a value of 2,500,000 becomes 2.5 and is shown
            // as "2.5s".
            String format = String.format("%.1fs", Arrays.copyOf(new Object[]{Float.valueOf(((float)media.getDuration() / 1000f / 1000f))}, 1));
            durationTextView.setText(format);

            this.indexText.setText(String.valueOf(number));
        }

        /**
         * Repeats the visibility toggle from bind without reloading images or text, so only the
         * selection state is updated.
         */
        public final void refreshSelectionState() {
            if (MediaAdapter.this.getSelectedPosition() == this.getAdapterPosition()) {
                this.selectionLayout.setVisibility(View.VISIBLE);
                this.durationText.setVisibility(View.GONE);
            } else {
                this.selectionLayout.setVisibility(View.GONE);
                this.durationText.setVisibility(View.VISIBLE);
            }
        }
    }
}
