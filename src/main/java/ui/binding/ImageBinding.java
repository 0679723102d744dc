/*
 * Binds the image layout, whose root is the ImageView itself, so bind does no child lookups: it
 * rejects a null root and casts the view it receives.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res.LayoutIds;

/**
 * Binding for layout/image.
 * The root view is the ImageView itself.
 */
public final class ImageBinding {
    public final ImageView image;

    public ImageBinding(ImageView image) {
        this.image = image;
    }

    public ImageView getRoot() {
        return image;
    }

    /**
     * The inflated view goes straight to bind, and the ImageView stored in the binding is that
     * same root view.
     */
    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The explicit null check takes the place of child lookups; a non-null root of another view
     * type throws ClassCastException at the cast.
     */
    public static ImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ImageBinding((ImageView) rootView);
    }
}
