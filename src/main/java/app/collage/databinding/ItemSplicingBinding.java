/*
 * Inflates or binds one splicing thumbnail and exposes its frame root and image view. Both inflate
 * overloads end in bind, which resolves the image view by id and throws when the layout lacks it,
 * so each binding returned carries both views.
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
 * Binding for one splicing layout thumbnail (collage_splicing_item).
 */
public final class ItemSplicingBinding {
    public final FrameLayout root;
    public final AppCompatImageView imageView;

    private ItemSplicingBinding(FrameLayout root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemSplicingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSplicingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent afterwards only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.collage_splicing_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSplicingBinding bind(View rootView) {
        AppCompatImageView imageView = find(rootView, R.id.collage_splicing_image);
        // A root other than FrameLayout fails this cast.
        return new ItemSplicingBinding((FrameLayout) rootView, imageView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // The search covers rootView's descendants only; a null result is reported with the id's
        // resource name.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
