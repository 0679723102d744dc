/*
 * Gives typed access to an inflated t7_filter_item tree; bind is the single place that looks up
 * the t7_filter_image view, so inflate and any caller holding an already inflated tree get the
 * same check and the same kind of binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.fenvaro.camera.makeup.app.R;

/**
 * View binding for layout t7_filter_item: a frame holding one image.
 */
public final class FilterItemBinding {
    private final FrameLayout rootView;
    public final ImageView filterImageView;

    private FilterItemBinding(FrameLayout rootView, ImageView filterImageView) {
        this.rootView = rootView;
        this.filterImageView = filterImageView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.t7_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when the image id is absent instead of returning a binding with a null field; the
     * root is cast to FrameLayout, so any other root type fails with ClassCastException.
     */
    public static FilterItemBinding bind(View rootView) {
        ImageView image = rootView.findViewById(R.id.t7_filter_image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(R.id.t7_filter_image));
        }
        return new FilterItemBinding((FrameLayout) rootView, image);
    }
}
