/*
 * Lists TemplateImage entries as rows showing a 1-based index, a type icon, a thumbnail and a
 * duration label. The adapter keeps one selected position, and the selected row shows
 * selectedLayout in place of the duration. A tap on a row tags the view with its position, informs the
 * caller's listener and then moves the selection, which rebinds every row; a tap on selectedLayout
 * only tags and informs. Rows show the replacement file when a path is set and otherwise the
 * material layer's image bytes.
 */
package app.editor.ui;

import kotlin.text.StringsKt;

import app.editor.resources.ControlIds;
import app.editor.resources.DrawableIds;
import app.editor.resources.ItemIds;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.media.matrix.editor_v2.data.TemplateImage;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener clickListener;
    public final List items;
    /**
     * Starts at 0, so the first row appears selected before any tap.
     */
    public int selectedIndex;

    public ImageListAdapter(List list, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(list, "mImageList");
        Intrinsics.checkNotNullParameter(onClickListener, "onItemClickListener");
        this.items = list;
        this.clickListener = onClickListener;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Rebinds all rows, since both the old and the new selected row must swap which view they
     * show.
     */
    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(ItemIds.imageItem, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ImageViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItem(ImageViewHolder imageViewHolder, int i) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        Object obj = this.items.get(i);
        // Passes a 1-based number for display: position 0 shows "1".
        imageViewHolder.bind((TemplateImage) obj, i + 1);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView durationView;
        public final AppCompatImageView imageView;
        public final LinearLayoutCompat selectedLayout;
        public final AppCompatImageView typeIcon;
        public final AppCompatTextView indexView;

        public ImageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.imageView = view.findViewById(ControlIds.imageView);
            this.durationView = view.findViewById(ControlIds.durationView);
            this.indexView = view.findViewById(ControlIds.indexView);
            this.selectedLayout = view.findViewById(ControlIds.selectedLayout);
            this.typeIcon = view.findViewById(ControlIds.typeIcon);
            // Each holder captures its adapter so the static handlers can reach its listener and
            // selection.
            view.setOnClickListener(view2 -> onItemClick(this, ImageListAdapter.this, view2));
            this.selectedLayout.setOnClickListener(view2 -> onSelectClick(this, ImageListAdapter.this, view2));
        }

        public static void onItemClick(ImageViewHolder imageViewHolder, ImageListAdapter imageListAdapter, View view) {
            // The tag is set before the listener runs so it can read the tapped row from the view;
            // the selection changes only after the listener returns.
            view.setTag(Integer.valueOf(imageViewHolder.getAdapterPosition()));
            imageListAdapter.clickListener.onClick(view);
            imageListAdapter.setSelectedIndex(imageViewHolder.getAdapterPosition());
        }

        /**
         * Tags and notifies like onItemClick but leaves the selection unchanged.
         */
        public static void onSelectClick(ImageViewHolder imageViewHolder, ImageListAdapter imageListAdapter, View view) {
            view.setTag(Integer.valueOf(imageViewHolder.getAdapterPosition()));
            imageListAdapter.clickListener.onClick(view);
        }

        public final void hideViews() {
            // 8 is View.GONE, hiding both the selection layout and the duration label.
            this.selectedLayout.setVisibility(8);
            this.durationView.setVisibility(8);
        }

        /**
         * Reapplies the same visibility rule as bind without reloading images or text.
         */
        public final void updateSelection() {
            if (ImageListAdapter.this.getSelectedIndex() == getAdapterPosition()) {
                this.selectedLayout.setVisibility(View.VISIBLE);
                this.durationView.setVisibility(View.GONE);
            } else {
                this.selectedLayout.setVisibility(View.GONE);
                this.durationView.setVisibility(View.VISIBLE);
            }
        }

        public final void bind(TemplateImage templateImage, int i) {
            Intrinsics.checkNotNullParameter(templateImage, "templateImage");
            if (ImageListAdapter.this.getSelectedIndex() == getAdapterPosition()) {
                this.selectedLayout.setVisibility(View.VISIBLE);
                this.durationView.setVisibility(View.GONE);
            } else {
                this.selectedLayout.setVisibility(View.GONE);
                this.durationView.setVisibility(View.VISIBLE);
            }
            String replaceFileMime = templateImage.getReplaceFileMime();
            // A null mime always falls back to the image placeholder; otherwise StringsKt.startsWith with "video"
            // decides whether the video placeholder is used.
            if (replaceFileMime == null ? false : StringsKt.startsWith(replaceFileMime, "video", true)) {
                Glide.with(itemView).load(DrawableIds.videoPlaceholder).into(this.typeIcon);
            } else {
                Glide.with(itemView).load(DrawableIds.imagePlaceholder).into(this.typeIcon);
            }
            // TextUtils.isEmpty treats both null and an empty string as absent, so only a real
            // path is loaded; otherwise the thumbnail comes from the material layer's image bytes.
            if (!TextUtils.isEmpty(templateImage.getReplaceFilePath())) {
                RequestManager requestManager = Glide.with(itemView);
                String replaceFilePath = templateImage.getReplaceFilePath();
                Intrinsics.checkNotNull(replaceFilePath);
                ((RequestBuilder) ((RequestBuilder) requestManager.load(replaceFilePath).frame(0L)).centerCrop()).into(this.imageView);
            } else {
                RequestBuilder imageView = (RequestBuilder) Glide.with(itemView).load(templateImage.getMaterialLayer().imageBytes()).centerCrop();
                imageView.into(this.imageView);
            }
            AppCompatTextView appCompatTextView = this.durationView;
            // Divides by one million and keeps one decimal, so 2500000 becomes "2.5s";
            // String.format uses the default locale, so the decimal separator follows it.
            Object[] objArr = {Float.valueOf(templateImage.getDuration() / 1000.0f / 1000.0f)};
            String format = String.format("%.1fs", Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            appCompatTextView.setText(format);
            this.indexView.setText(String.valueOf(i));
        }
    }
}
