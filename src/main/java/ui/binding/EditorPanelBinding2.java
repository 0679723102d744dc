/*
 * Gives typed access to the editor-panel layout: a RelativeLayout root with two image icons, an
 * inner RelativeLayout, six RecyclerViews, an info LinearLayout and a NestedScrollView. inflate
 * creates the layout without attaching it, optionally adds it to the parent, and passes it to
 * bind. bind resolves the eleven children one by one and builds the binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class EditorPanelBinding2 {
    /**
     * Fields are declared in a different order from the constructor parameters; the constructor
     * and bind both use the order icons, panel, lists one to six, info layout, scroll view.
     */
    public final RelativeLayout root;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final RecyclerView listOne;
    public final LinearLayout infoLayout;
    public final RelativeLayout panel;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final RecyclerView listFour;
    public final RecyclerView listFive;
    public final RecyclerView listSix;
    public final NestedScrollView scrollView;

    /**
     * Arguments are positional and several share a type, so swapping two RecyclerView arguments
     * here or in bind would compile yet bind the wrong lists.
     */
    public EditorPanelBinding2(RelativeLayout root, AppCompatImageView iconLeft,
            AppCompatImageView iconRight, RelativeLayout panel,
            RecyclerView listOne, RecyclerView listTwo,
            RecyclerView listThree, RecyclerView listFour,
            RecyclerView listFive, RecyclerView listSix,
            LinearLayout infoLayout, NestedScrollView scrollView) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.panel = panel;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.listFive = listFive;
        this.listSix = listSix;
        this.infoLayout = infoLayout;
        this.scrollView = scrollView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static EditorPanelBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view; when attachToParent is true
        // it is added here instead, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.editor_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorPanelBinding2 bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup break to a single error path while id still
        // holds the id just tried; with both icons present but the panel absent, id ends as
        // editor_panel_layout and that name is reported.
        missingId: {
            id = ViewIds.editor_icon_left;
            AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = ViewIds.editor_icon_right;
            AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = ViewIds.editor_panel_layout;
            RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // Lookups run in constructor order, so a layout missing several lists reports the
            // lowest-numbered one.
            id = ViewIds.editor_list_one;
            RecyclerView listOne = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listOne == null) {
                break missingId;
            }

            id = ViewIds.editor_list_two;
            RecyclerView listTwo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listTwo == null) {
                break missingId;
            }

            id = ViewIds.editor_list_three;
            RecyclerView listThree = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listThree == null) {
                break missingId;
            }

            id = ViewIds.editor_list_four;
            RecyclerView listFour = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listFour == null) {
                break missingId;
            }

            id = ViewIds.editor_list_five;
            RecyclerView listFive = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listFive == null) {
                break missingId;
            }

            id = ViewIds.editor_list_six;
            RecyclerView listSix = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listSix == null) {
                break missingId;
            }

            id = ViewIds.editor_info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ViewIds.editor_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reaching here means all eleven lookups returned non-null; the root cast assumes the
            // layout's top view is a RelativeLayout.
            return new EditorPanelBinding2((RelativeLayout) rootView, iconLeft, iconRight, panel,
                    listOne, listTwo, listThree, listFour, listFive, listSix, infoLayout, scrollView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
} // class EditorPanelBinding2
