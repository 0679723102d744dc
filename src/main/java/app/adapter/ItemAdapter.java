/*
 * Lists MediaDetailRecord entries in a RecyclerView, each with an image loaded by URL and a title,
 * and forwards taps to an ItemClickListener. The mode field picks which of two row layouts
 * onCreateViewHolder inflates. bindItem fills the row: the image URL is the photo library base
 * plus the record's getLyrics value, and the title comes from a StickerManager lookup by URI. Row
 * taps and add-button taps share one handler.
 */
package app.adapter;

import app.helper.ViewBindingHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.config.AppConfig;
import app.config.AppUtils;
import app.media.MediaDetailRecord;
import app.sticker3.StickerManager;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.load.LoadStrategy;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    public LayoutInflater inflater;
    public ItemClickListener listener;

    public List items;

    /**
     * Only read when holders are created; existing rows keep their layout unless the adapter
     * rebuilds them.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 0 selects itemPrimary and 1 selects itemSecondary; any other value leaves the view null,
     * which the ViewHolder constructor rejects.
     */
    public int mode = 0;
    public RequestBuilder requestBuilder;

    public ItemAdapter(Context context, RequestManager glide) {
        this.inflater = LayoutInflater.from(context);
        // Configured once and reused for every row, so each bind only supplies the URL.
        this.requestBuilder = glide.asDrawable()
                .apply(ViewBindingHelper.baseOptions())
                .fallback(DrawableIds.itemPlaceholder)
                .skipMemoryCache(false)
                .downsample(LoadStrategy.forItems)
                .apply(ViewBindingHelper.extraOptions());
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (mode == 0) {
            view = inflater.inflate(LayoutIds.itemPrimary, parent, false);
        } else if (mode == 1) {
            view = inflater.inflate(LayoutIds.itemSecondary, parent, false);
        }
        return new ItemHolder(view);
    }

    public void bindItem(ItemHolder holder, int position) {
        MediaDetailRecord item = (MediaDetailRecord) items.get(position);
        if (item != null) {
            requestBuilder.
                    load(AppUtils.getPhotoLibBaseUrl() + item.getLyrics())
                    .into(holder.image);

            // Looked up through the StickerManager singleton on every bind, keyed by the record's
            // URI, using the shared app context and server flag.
            String name = StickerManager.getInstance(StickerManager.appContext, AppConfig.useChinaServer).getConfig(item.getUri());
            // falls back to the subtitle when no configured name exists
            if (name != null) {
                holder.title.setText(name);
            } else {
                holder.title.setText(item.getSubtitle());
            }
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatImageView image;
        public AppCompatTextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            image = (AppCompatImageView) itemView.findViewById(ViewIds.itemImage);
            title = (AppCompatTextView) itemView.findViewById(ViewIds.itemTitle);

            itemView.setOnClickListener(this);

            // Each inflated layout must contain this view, because it is used without a null
            // check.
            View add = itemView.findViewById(ViewIds.itemAdd);
            // Shares the row's handler, so the listener cannot tell an add tap from a row tap.
            add.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while the position is unresolved.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (listener != null) {
                    MediaDetailRecord item = (MediaDetailRecord) items.get(position);
                    if (item != null)
                        listener.onItemClick(item);
                }
            }
        }
    }
}
