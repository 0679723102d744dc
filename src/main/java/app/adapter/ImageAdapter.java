/*
 * Shows TimedMediaRecord entries as image cells in a RecyclerView and reports taps to a
 * ConvertListener. A single Glide request builder, built in the constructor, serves every bind,
 * and bindImage picks the model for each item. In fixed-size mode cells are squares of the current
 * size, so setSize must run before holders are created. Binding and clicks both read the same list
 * by adapter position.
 */
package app.adapter;

import app.helper.ViewBindingHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.media.TimedMediaRecord;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.load.LoadStrategy;

import app.listener.ConvertListener;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public LayoutInflater inflater;

    public List items;

    public ConvertListener listener;

    /**
     * Edge length in pixels for fixed-size cells; it stays 0 until setSize is called, which would
     * give zero-size cells.
     */
    public int size;

    public boolean fixedSize;
    public RequestBuilder requestBuilder;

    public ImageAdapter(Context context, RequestManager glide, boolean fixedSize) {
        this.inflater = LayoutInflater.from(context);
        // Built once and reused, so each bind only supplies a new model; the fallback drawable is
        // shown when that model is null.
        this.requestBuilder = glide.asDrawable()
                .apply(ViewBindingHelper.baseOptions())
                .skipMemoryCache(false)
                .fallback(DrawableIds.imagePlaceholder)
                .downsample(LoadStrategy.forImages)
                .apply(ViewBindingHelper.extraOptions());
        this.fixedSize = fixedSize;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (fixedSize) {
            // square cells, sized through setSize
            view = inflater.inflate(LayoutIds.imageItemFixed, parent, false);
            view.getLayoutParams().width = getSize();
            view.getLayoutParams().height = getSize();
        } else {
            view = inflater.inflate(LayoutIds.imageItem, parent, false);
        }
        return new ImageHolder(view);
    }

    public void bindImage(ImageHolder holder, int position) {
        TimedMediaRecord item = (TimedMediaRecord) items.get(position);
        // A null entry loads nothing, so a recycled holder keeps the image it showed before.
        if (item != null) {
            // Selected records are themselves the Glide model; others load whatever getArtist
            // returns.
            if (item.isSelected()) {
                requestBuilder.load(item).into(holder.image);
            } else {
                requestBuilder.load(item.getArtist()).into(holder.image);
            }
        }
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        bindImage(holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getSize() {
        return size;
    }

    /**
     * Does not refresh the list: only holders created afterwards get the new size, and existing
     * cells keep theirs.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setListener(ConvertListener listener) {
        this.listener = listener;
    }

    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = (AppCompatImageView) itemView.findViewById(ViewIds.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION appears while an item is being removed or before layout catches up, so
            // those taps are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (listener != null) {
                    TimedMediaRecord item = (TimedMediaRecord) items.get(position);
                    if (item != null)
                        listener.onImageSelected(item, 0);
                }
            }
        }
    }
}
