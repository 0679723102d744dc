/*
 * Gives typed access to an inflated t7_color_item tree: inflate creates it and passes it to bind,
 * which requires the t7_free_color_image view, throws a NullPointerException naming that id when
 * it is absent, and otherwise returns a binding holding the frame root and the image.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.fenvaro.camera.makeup.app.R;

/**
 * View binding for layout t7_color_item: a frame holding one image.
 */
public final class ColorItemBinding {
    private final FrameLayout rootView;
    public final ImageView freeColorImageView;

    private ColorItemBinding(FrameLayout rootView, ImageView freeColorImageView) {
        this.rootView = rootView;
        this.freeColorImageView = freeColorImageView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached and added to parent only when attachToParent is true; a
     * null parent is accepted unless attaching is requested.
     */
    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.t7_color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ColorItemBinding bind(View rootView) {
        ImageView image = rootView.findViewById(R.id.t7_free_color_image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(R.id.t7_free_color_image));
        }
        return new ColorItemBinding((FrameLayout) rootView, image);
    }
}
