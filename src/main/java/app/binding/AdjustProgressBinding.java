/*
 * Wraps a layout whose FrameLayout root holds one AdjustProgressView. inflate expands
 * LayoutIds.adjustProgress, adds it to the parent only when asked, and passes it to bind. bind
 * finds the child under ViewIds.progressView and returns the root and child together, or throws a
 * NullPointerException that names the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import com.fenvaro.editor.simple.widgets.AdjustProgressView;
import androidx.viewbinding.ViewBindings;

public final class AdjustProgressBinding {
    public final AdjustProgressView progressView;
    public final FrameLayout root;

    public AdjustProgressBinding(FrameLayout root, AdjustProgressView progressView) {
        this.root = root;
        this.progressView = progressView;
    }

    public static AdjustProgressBinding bind(View rootView) {
        int i = ViewIds.progressView;
        AdjustProgressView adjustProgressView = (AdjustProgressView) ViewBindings.findChildViewById(rootView, i);
        if (adjustProgressView != null) {
            return new AdjustProgressBinding((FrameLayout) rootView, adjustProgressView);
        }
        // Reached only when the lookup returned null. i still holds ViewIds.progressView, so the
        // message carries that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static AdjustProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attaching is turned off, so the view is added only by the next
        // step. A true flag needs a non-null parent.
        View root = inflater.inflate(LayoutIds.adjustProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
