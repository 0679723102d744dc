/*
 * Inflates or binds one aspect-ratio box and exposes its frame root and the text view showing the
 * ratio. Both inflate overloads end in bind, which resolves the text view by id and throws when it
 * is missing, so the returned binding can be filled with text directly.
 */
package app.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * Binding for one aspect-ratio box of the ratio list (collage_ratio_item).
 */
public final class RatioItemBinding {
    public final FrameLayout root;
    public final AppCompatTextView ratioView;

    private RatioItemBinding(FrameLayout root, AppCompatTextView ratioView) {
        this.root = root;
        this.ratioView = ratioView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static RatioItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatioItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only when asked; attaching requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.collage_ratio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatioItemBinding bind(View rootView) {
        AppCompatTextView ratioView = find(rootView, R.id.collage_ratio_view);
        // The cast fails unless the layout's root is a FrameLayout.
        return new RatioItemBinding((FrameLayout) rootView, ratioView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // Looks only below rootView; a missing view becomes an exception with the id's resource
        // name.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
