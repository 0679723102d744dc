/*
 * Inflates or binds one layout thumbnail and exposes its frame root and image view. Both inflate
 * overloads end in bind, which resolves the image view by id and throws when the layout lacks it,
 * so every binding returned holds both views.
 */
package app.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * Binding for one layout thumbnail of the collage layout grid (collage_layout_item).
 */
public final class CollageItemBinding {
    public final FrameLayout root;
    public final AppCompatImageView imageView;

    private CollageItemBinding(FrameLayout root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static CollageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CollageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.collage_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollageItemBinding bind(View rootView) {
        AppCompatImageView imageView = find(rootView, R.id.collage_item_image);
        // The root must be a FrameLayout, or the cast throws.
        return new CollageItemBinding((FrameLayout) rootView, imageView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // A null here means the layout has no view with this id, not that it is hidden.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
