/*
 * Binds the image_text_item tree, a LinearLayout root with a required image child and a required
 * text child. bind finds the image, casts the root, then finds the text, and throws a
 * NullPointerException naming the first absent child. The root fills both root and container, and
 * the constructor only stores what it is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Binding for layout/image_text_item. */
public final class ImageTextItemBinding {
    public final LinearLayout root;

    public final AppCompatImageView image;
    /**
     * The same object as root, because bind passes the root LinearLayout for both parameters and
     * never runs a separate lookup for it.
     */
    public final LinearLayout container;
    public final AppCompatTextView title;

    public ImageTextItemBinding(LinearLayout root, AppCompatImageView image, LinearLayout container, AppCompatTextView title) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i tracks the id being searched, so the final message names the image's id when the image is
     * missing and the text's id when only the text is missing.
     */
    public static ImageTextItemBinding bind(View rootView) {
        int i = ViewIds.itemImage;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (image != null) {
            // The root cast sits between the two lookups, so a non-LinearLayout root with its
            // image present throws ClassCastException before the text is searched.
            LinearLayout root = (LinearLayout) rootView;
            i = ViewIds.itemText;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (title != null) {
                return new ImageTextItemBinding(root, image, root, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
