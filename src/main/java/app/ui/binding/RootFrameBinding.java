/*
 * Wraps the root frame layout, which has no children to look up. bind only checks the view for
 * null and casts it, and the same FrameLayout serves as both root and content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources.LayoutRes;

public final class RootFrameBinding {
    public final FrameLayout root;
    public final FrameLayout content;

    public RootFrameBinding(FrameLayout root, FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    public static RootFrameBinding bind(View view) {
        // Without this check a null view would pass the cast and yield a holder of nulls.
        if (view == null) throw new NullPointerException("rootView");
        FrameLayout root = (FrameLayout) view;
        return new RootFrameBinding(root, root);
    }

    public static RootFrameBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so LayoutInflater gives the root no layout
        // params from a parent.
        return inflateWithParent(inflater, null, false);
    }

    public static RootFrameBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.rootFrame, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
