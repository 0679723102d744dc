/*
 * Wraps the calibration panel layout, a LinearLayoutCompat root holding a CalibrationView, a
 * CenterSelectRecyclerView and a title text view, in final fields. inflate builds the tree from
 * LayoutIds.calibrationPanel and optionally attaches it. bind then resolves the three children by
 * ID, returning a binding only when all are present. getRoot returns the root stored in toolbar.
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

public final class CalibrationPanelBinding {
    public final LinearLayoutCompat toolbar;
    public final CalibrationView calibrationView;
    public final CenterSelectRecyclerView selectList;
    public final AppCompatTextView titleText;

    public CalibrationPanelBinding(LinearLayoutCompat toolbar, CalibrationView calibrationView, CenterSelectRecyclerView selectList, AppCompatTextView titleText) {
        this.toolbar = toolbar;
        this.calibrationView = calibrationView;
        this.selectList = selectList;
        this.titleText = titleText;
    }

    public LinearLayoutCompat getRoot() {
        return toolbar;
    }

    /**
     * Lookups run in the order calibrationView, selectList, calibrationTitle. Because i tracks the
     * ID last tried, if selectList is absent the chain skips the title lookup and the exception
     * message names ViewIds.selectList.
     */
    public static CalibrationPanelBinding bind(View rootView) {
        int i = ViewIds.calibrationView;
        CalibrationView calibrationView = (CalibrationView) ViewBindings.findChildViewById(rootView, i);
        if (calibrationView != null) {
            i = ViewIds.selectList;
            CenterSelectRecyclerView selectList = (CenterSelectRecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (selectList != null) {
                i = ViewIds.calibrationTitle;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (titleText != null) {
                    return new CalibrationPanelBinding((LinearLayoutCompat) rootView, calibrationView, selectList, titleText);
                }
            }
        }
        // getResourceName turns the failing integer ID into its resource name so the message is
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static CalibrationPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent before bind runs, so if bind throws the view stays attached
        // to that parent. A true attachToParent with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.calibrationPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
