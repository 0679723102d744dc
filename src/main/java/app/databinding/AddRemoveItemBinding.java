/*
 * Gives typed access to an inflated t7_add_remove_item tree: inflate creates the tree and hands it
 * to bind, which finds the one required image by id, throws if it is missing and otherwise stores
 * the frame root and the image in a binding whose fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.fenvaro.camera.makeup.app.R;

/**
 * View binding for layout t7_add_remove_item: a frame holding one image.
 */
public final class AddRemoveItemBinding {
    private final FrameLayout rootView;
    public final ImageView addRemoveImageView;

    private AddRemoveItemBinding(FrameLayout rootView, ImageView addRemoveImageView) {
        this.rootView = rootView;
        this.addRemoveImageView = addRemoveImageView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to inflate so parent only supplies layout params, then adds the view itself
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static AddRemoveItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.t7_add_remove_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, or the cast in the return throws ClassCastException.
     */
    public static AddRemoveItemBinding bind(View rootView) {
        ImageView image = rootView.findViewById(R.id.t7_add_remove_image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(R.id.t7_add_remove_image));
        }
        return new AddRemoveItemBinding((FrameLayout) rootView, image);
    }
}
