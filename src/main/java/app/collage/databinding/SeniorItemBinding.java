/*
 * Inflates or binds the header tile and exposes just its root, since no child views are looked up.
 */
package app.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import res.R;

/**
 * Binding for the header tile ahead of the collage layout grid (collage_senior_item); the whole tile is the click target.
 */
public final class SeniorItemBinding {
    public final LinearLayout root;

    private SeniorItemBinding(LinearLayout root) {
        this.root = root;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SeniorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SeniorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Added to parent only after inflation, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.collage_senior_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeniorItemBinding bind(View rootView) {
        // No child lookups happen, so this can only fail on the cast, when the root is not a
        // LinearLayout.
        return new SeniorItemBinding((LinearLayout) rootView);
    }
}
