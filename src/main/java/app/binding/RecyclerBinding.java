/*
 * Binds a layout whose root is itself a RecyclerView, with no child lookups. inflate builds it
 * from LayoutIds.recycler, optionally attaches it, and bind wraps the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources6.LayoutIds;

public final class RecyclerBinding {
    public final RecyclerView root;
    public final RecyclerView list;

    public RecyclerBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public RecyclerView getRoot() {
        return root;
    }

    public static RecyclerBinding bind(View rootView) {
        if (rootView != null) {
            // Both fields receive the same object, so root and list are one RecyclerView; a root
            // of another type throws ClassCastException.
            return new RecyclerBinding((RecyclerView) rootView, (RecyclerView) rootView);
        }
        // Only a null rootView reaches here, and the message names the argument instead of a view
        // ID.
        throw new NullPointerException("rootView");
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
