/*
 * Gives typed, final access to the calibration layout's root and three of its child views so
 * callers avoid repeated ID lookups. inflate builds the tree from LayoutIds.calibration, adds it
 * to the parent if asked, then passes the root to bind. bind finds each child by ID and stops at
 * the first one it cannot find. The root is exposed both as the toolbar field and through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvaro.editor.simple.widgets.CenterSelectRecyclerView;
import com.fenvaro.editor.simple.widgets.calibration.CalibrationView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalibrationBinding {
    public final LinearLayoutCompat toolbar;
    public final CalibrationView calibrationView;
    public final CenterSelectRecyclerView selectList;
    public final AppCompatTextView titleText;

    public CalibrationBinding(LinearLayoutCompat toolbar, CalibrationView calibrationView, CenterSelectRecyclerView selectList, AppCompatTextView titleText) {
        this.toolbar = toolbar;
        this.calibrationView = calibrationView;
        this.selectList = selectList;
        this.titleText = titleText;
    }

    /**
     * Returns the same object stored in toolbar, which is the inflated root cast to
     * LinearLayoutCompat, not a child found by ID.
     */
    public LinearLayoutCompat getRoot() {
        return toolbar;
    }

    /**
     * i is reassigned before each lookup, so when any check fails i still holds that view's ID and
     * the exception names exactly that view. A root that is not a LinearLayoutCompat, or a child
     * of another type, throws ClassCastException instead.
     */
    public static CalibrationBinding bind(View rootView) {
        int i = ViewIds.calibrationView;
        CalibrationView calibrationView = (CalibrationView) ViewBindings.findChildViewById(rootView, i);
        if (calibrationView != null) {
            i = ViewIds.selectList;
            CenterSelectRecyclerView selectList = (CenterSelectRecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (selectList != null) {
                i = ViewIds.calibrationTitle;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (titleText != null) {
                    return new CalibrationBinding((LinearLayoutCompat) rootView, calibrationView, selectList, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static CalibrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attach as false lets the inflater use the parent only to build layout
        // parameters; the view is added by hand below, before bind has checked it.
        View root = inflater.inflate(LayoutIds.calibration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
