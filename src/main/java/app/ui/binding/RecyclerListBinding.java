/*
 * Binds the recycler list layout, whose root is a FrameLayout holding a RecyclerView and a title
 * text. inflate builds it from LayoutRes.recyclerList and optionally attaches it. bind finds the
 * two children and fails on the first one missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class RecyclerListBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    public RecyclerListBinding(FrameLayout root, RecyclerView recyclerView, AppCompatTextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated FrameLayout as the returned view that is passed to
        // bind.
        View view = inflater.inflate(LayoutRes.recyclerList, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * recyclerView is checked before titleText, so if both ids are missing the exception names the
     * recyclerView id.
     */
    public static RecyclerListBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, IdRes.recyclerView);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.recyclerView)));
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.titleText);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.titleText)));
        // A root other than FrameLayout makes this cast throw ClassCastException.
        return new RecyclerListBinding((FrameLayout) view, recyclerView, titleText);
    }

    public FrameLayout getRoot() { return root; }
}
