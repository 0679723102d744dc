/*
 * Displays a single photo scaled to fit inside a black frame: the constructor adds a full-size
 * FIT_CENTER ImageView, and show loads the item's URI into it through Glide.
 */
package fenvaro.gallery.ui.base.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fenvaro.gallery.data.structure.bean.MediaItem;

/**
 * Shows one photo whole, on black.
 */
public class DetailView extends FrameLayout {
    private final ImageView imageView;

    public DetailView(Context context) {
        this(context, null);
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void show(MediaItem item) {
        // Glide ties the load to this image view, so calling show again for another item replaces
        // the earlier request on the same view.
        Glide.with(imageView).load(item.getUri()).fitCenter().into(imageView);
    }
}
