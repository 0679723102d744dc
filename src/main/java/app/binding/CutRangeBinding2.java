/*
 * Binds the LayoutIds.cutRange layout, a LinearLayout holding a start handle image, an end handle
 * image and a CutRangeView. inflate expands the layout, attaches it only when asked, and hands it
 * to bind. bind finds the three children and builds the holder, or throws a NullPointerException
 * that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import com.fenvaro.editor.simple.widgets.cut.CutRangeView;
import androidx.viewbinding.ViewBindings;

public final class CutRangeBinding2 {
    public final AppCompatImageView endHandle;
    public final CutRangeView cutRangeView;
    public final LinearLayout root;
    public final AppCompatImageView startHandle;

    public CutRangeBinding2(LinearLayout root, AppCompatImageView startHandle, AppCompatImageView endHandle, CutRangeView cutRangeView) {
        this.root = root;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        this.cutRangeView = cutRangeView;
    }

    /**
     * Lookups go startHandle, endHandle, cutRangeView, and each runs only after the previous one
     * was found. i is set before each search. So if startHandle exists but endHandle does not, the
     * message names ViewIds.endHandle and cutRangeView is never searched. A found view of the
     * wrong class raises ClassCastException at its own step.
     */
    public static CutRangeBinding2 bind(View rootView) {
        int i = ViewIds.startHandle;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            i = ViewIds.endHandle;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (appCompatImageView2 != null) {
                i = ViewIds.cutRangeView;
                CutRangeView cutRangeView = (CutRangeView) ViewBindings.findChildViewById(rootView, i);
                if (cutRangeView != null) {
                    // The constructor takes startHandle before endHandle, matching the lookup
                    // order. Both are AppCompatImageView, so swapping these two arguments would
                    // still compile.
                    return new CutRangeBinding2((LinearLayout) rootView, appCompatImageView, appCompatImageView2, cutRangeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static CutRangeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attaching is turned off. The root is added in the next step
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.cutRange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
