/*
 * Binds the dual-view layout, whose LinearLayoutCompat root holds two children kept as plain View
 * references, so callers get no type-specific API for either. bind finds both by id and throws a
 * NullPointerException naming the first absent one; inflate creates the layout first and then
 * calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DualViewBinding {
    public final LinearLayoutCompat root;
    public final View firstView;
    public final View secondView;

    public DualViewBinding(LinearLayoutCompat root, View firstView,
            View secondView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static DualViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dual_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DualViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.dual_first_view;
            // No cast is applied, so any view type carrying this id is accepted; only absence
            // fails.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = ViewIds.dual_second_view;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            // The root is cast unchecked, so passing a view that is not a LinearLayoutCompat
            // raises ClassCastException even after both children were found.
            return new DualViewBinding((LinearLayoutCompat) rootView, firstView, secondView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
} // class DualViewBinding
