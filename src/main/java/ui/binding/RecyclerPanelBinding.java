/*
 * Binds the recycler_and_box tree, a RelativeLayout root with two image views, a RecyclerView and
 * a RelativeLayout, all of them required. inflate builds the tree and calls bind. bind searches
 * for the four children in order and throws a NullPointerException naming the first one absent.
 * The constructor only stores the references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Binding for layout/recycler_and_box (recycler_and_box). */
public final class RecyclerPanelBinding {
    public final RelativeLayout root;

    public final AppCompatImageView topIcon;
    public final AppCompatImageView bottomIcon;
    public final RecyclerView recyclerView;
    public final RelativeLayout footer;

    public RecyclerPanelBinding(RelativeLayout root, AppCompatImageView topIcon, AppCompatImageView bottomIcon, RecyclerView recyclerView, RelativeLayout footer) {
        this.root = root;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without attaching so that the returned view is the layout root, then adds it to
     * parent only when asked.
     */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler_and_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each search is nested in the success of the one before it, and i is reassigned first, so the
     * throw reports exactly one id: the first one not found.
     */
    public static RecyclerPanelBinding bind(View rootView) {
        int i = ViewIds.img_top;
        AppCompatImageView topIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (topIcon != null) {
            // BubbleSeekBarPanelBinding and SeekBarPanelBinding also look up this id and cast it
            // to AppCompatImageView; here it fills bottomIcon.
            i = ViewIds.img_finish;
            AppCompatImageView bottomIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (bottomIcon != null) {
                i = ViewIds.recyc_sticker_list;
                // The cast to RecyclerView means a view of another type under this id throws
                // ClassCastException here.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    i = ViewIds.recyc_sticker_list_box;
                    RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                    if (footer != null) {
                        // The root is cast to RelativeLayout only once all four children are
                        // found.
                        return new RecyclerPanelBinding((RelativeLayout) rootView, topIcon, bottomIcon, recyclerView, footer);
                    }
                }
            }
        }
        // With topIcon and bottomIcon found but recyclerView absent, i equals
        // ViewIds.recyc_sticker_list here, and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
