/*
 * Holds the FrameLayout root of the cut-range layout and the CutRangeView inside it. inflate
 * builds that layout from LayoutIds.cutRange, optionally attaches it, and passes the root to bind
 * for the single ID lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvaro.editor.simple.widgets.cut.CutRangeView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CutRangeBinding {
    public final FrameLayout root;
    public final CutRangeView cutRange;

    public CutRangeBinding(FrameLayout root, CutRangeView cutRange) {
        this.root = root;
        this.cutRange = cutRange;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Only one child is resolved. If it is absent the exception names ViewIds.cutRange; a root
     * that is not a FrameLayout throws ClassCastException.
     */
    public static CutRangeBinding bind(View rootView) {
        int i = ViewIds.cutRange;
        CutRangeView cutRange = (CutRangeView) ViewBindings.findChildViewById(rootView, i);
        if (cutRange != null) {
            return new CutRangeBinding((FrameLayout) rootView, cutRange);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static CutRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached before bind checks it, so a failed bind can leave it in parent.
        View root = inflater.inflate(LayoutIds.cutRange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
