/*
 * Binds the toolbar action layout collage_menu_action. inflate passes the inflated root to bind,
 * which resolves the single required button through find and casts the root to FrameLayout. A
 * missing button aborts with a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import res.R;

/**
 * Binding for the collage screen's toolbar action (collage_menu_action): the Save button.
 */
public final class LayoutSimpleCollageMenuBinding {
    public final FrameLayout root;
    public final MaterialButton actionButton;

    /**
     * Only bind calls this, after find has checked the button.
     */
    private LayoutSimpleCollageMenuBinding(FrameLayout root, MaterialButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutSimpleCollageMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSimpleCollageMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done explicitly below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.collage_menu_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The only child lookup; if it fails, the root cast below is never reached.
     */
    public static LayoutSimpleCollageMenuBinding bind(View rootView) {
        MaterialButton actionButton = find(rootView, R.id.scc_save);
        return new LayoutSimpleCollageMenuBinding((FrameLayout) rootView, actionButton);
    }

    /**
     * The unchecked cast to T is enforced at the caller's assignment, where a wrong view class
     * raises a ClassCastException.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
