/*
 * Builds and binds the tiles of a RecyclerView grid from a list of Entry objects, each a media
 * item or an album shown by its cover. Callers push data in with setEntries and switch selection
 * on with setSelectable; a tap then toggles the item in the selected set and also reaches the
 * Listener. The set keeps insertion order, so each tile's badge shows its 1-based place in the
 * selection, and a video that is not selected shows its duration instead. SquareFrame sizes each
 * tile, square unless setRowHeight gives a fixed height.
 */
package gallery.grid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import fenvaro.gallery.data.structure.bean.MediaItem;
import fenvaro.gallery.data.structure.bean.VideoItem;
import gallery.repository.Album;

/**
 * The tiles of every gallery grid: a square thumbnail with an optional label (an album's name, a
 * date) and, for videos, the duration. In select mode a tap toggles the item and the tile shows
 * its place in the selection.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.Holder> {

    /** One tile: a media item or an album (shown by its cover), with an optional label. */
    public static final class Entry {
        public final MediaItem media;
        public final Album album;
        public final String label;

        public Entry(MediaItem media, Album album, String label) {
            this.media = media;
            this.album = album;
            this.label = label;
        }

        /**
         * An album entry uses its album's cover, even when media is set; a plain media entry uses
         * itself, and with neither set the result is null and the tile shows no image.
         */
        public MediaItem cover() {
            return album != null ? album.cover : media;
        }
    }

    public interface Listener {
        void onEntryClick(Entry entry, int position);
    }

    private final List<Entry> entries = new ArrayList<>();
    /**
     * LinkedHashSet keeps the order of selection, which getSelected returns and the tile badges
     * number from 1.
     */
    private final Set<MediaItem> selected = new LinkedHashSet<>();
    private final Listener listener;
    private boolean selectable;
    private int maxSelection = Integer.MAX_VALUE;
    private Runnable selectionListener;
    private int rowHeight;

    public MediaGridAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setEntries(List<Entry> list) {
        entries.clear();
        entries.addAll(list);
        notifyDataSetChanged();
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public List<MediaItem> getMediaItems() {
        List<MediaItem> items = new ArrayList<>();
        for (Entry e : entries) {
            if (e.media != null) {
                items.add(e.media);
            }
        }
        return items;
    }

    public void setSelectable(boolean selectable, int maxSelection) {
        this.selectable = selectable;
        // Zero or a negative maximum means no limit, so setSelectable(true, 0) allows any number
        // of items.
        this.maxSelection = maxSelection <= 0 ? Integer.MAX_VALUE : maxSelection;
        notifyDataSetChanged();
    }

    /** A fixed tile height in pixels for list layouts; 0 keeps the tiles square. */
    public void setRowHeight(int px) {
        rowHeight = px;
        notifyDataSetChanged();
    }

    public void setSelectionListener(Runnable listener) {
        this.selectionListener = listener;
    }

    public List<MediaItem> getSelected() {
        return new ArrayList<>(selected);
    }

    public void setSelected(List<MediaItem> items) {
        selected.clear();
        selected.addAll(items);
        notifyDataSetChanged();
        if (selectionListener != null) selectionListener.run();
    }

    /** Adds or removes the item; returns false when the selection is full. */
    public boolean toggle(MediaItem item) {
        // remove returns true when the item was selected, so a second tap deselects it; only an
        // unselected item is checked against the limit.
        if (!selected.remove(item)) {
            if (selected.size() >= maxSelection) {
                return false;
            }
            selected.add(item);
        }
        // Rebinds every tile, not just this one, because removing an item shifts the badge numbers
        // of every item selected after it.
        notifyDataSetChanged();
        if (selectionListener != null) selectionListener.run();
        return true;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Entry entry = entries.get(position);
        ((SquareFrame) holder.itemView).fixedHeight = rowHeight;
        MediaItem cover = entry.cover();
        if (cover != null) {
            Glide.with(holder.image).load(cover.getUri()).centerCrop().into(holder.image);
        } else {
            // Clears the image so a recycled tile does not keep the previous entry's thumbnail.
            holder.image.setImageDrawable(null);
        }
        holder.label.setText(entry.label == null ? "" : entry.label);
        holder.label.setVisibility(entry.label == null ? View.GONE : View.VISIBLE);
        String badge = null;
        if (selectable && entry.media != null && selected.contains(entry.media)) {
            // The position in insertion order plus one: with A, B, C selected, C shows "3"; after
            // B is deselected, C shows "2".
            badge = String.valueOf(new ArrayList<>(selected).indexOf(entry.media) + 1);
        } else if (entry.media instanceof VideoItem) {
            badge = formatDuration(((VideoItem) entry.media).duration);
        }
        holder.badge.setText(badge == null ? "" : badge);
        holder.badge.setVisibility(badge == null ? View.GONE : View.VISIBLE);
        // A selected item is dimmed; other tiles are reset to full opacity because holders are
        // reused.
        holder.image.setAlpha(selectable && entry.media != null && selected.contains(entry.media) ? 0.6f : 1f);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, since the position given to onBindViewHolder can be
            // stale by then; NO_POSITION means the holder is no longer bound.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            Entry clicked = entries.get(pos);
            // Toggles first, so the listener sees the updated selection; a toggle refused because
            // the selection is full still reaches the listener.
            if (selectable && clicked.media != null) {
                toggle(clicked.media);
            }
            if (listener != null) {
                listener.onEntryClick(clicked, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Whole seconds are dropped and minutes are not split into hours: 125400 ms gives "2:05"
        // and 3725000 ms gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** A square tile built in code. */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        final TextView badge;

        Holder(Context context) {
            super(new SquareFrame(context));
            FrameLayout frame = (FrameLayout) itemView;
            // One density-independent pixel, rounded down, which leaves a thin gap between tiles.
            int pad = (int) (1 * context.getResources().getDisplayMetrics().density);
            frame.setPadding(pad, pad, pad, pad);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(0x66000000);
            label.setMaxLines(2);
            frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(0x99000000);
            badge.setPadding(pad * 4, pad, pad * 4, pad);
            frame.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    static final class SquareFrame extends FrameLayout {
        int fixedHeight;

        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // With no fixed height the width spec is passed as the height spec too, which makes
            // the tile as tall as it is wide.
            super.onMeasure(widthMeasureSpec, fixedHeight > 0
                    ? MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY) : widthMeasureSpec);
        }
    }
}
