/*
 * Wraps a layout whose root is a single ImageView with no children to find. inflate expands
 * LayoutIds.imageView, attaches it only when asked, and bind casts the root into the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resources6.LayoutIds;

public final class ImageViewBinding {
    public final ImageView root;

    public ImageViewBinding(ImageView rootView) {
        this.root = rootView;
    }

    public static ImageViewBinding bind(View rootView) {
        // A null rootView raises a NullPointerException whose text is rootView. A root that is not
        // an ImageView fails the cast instead.
        if (rootView != null) {
            return new ImageViewBinding((ImageView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ImageView getRoot() {
        return this.root;
    }
}
