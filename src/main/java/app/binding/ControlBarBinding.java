/*
 * Binds the control bar layout: a RelativeLayout root holding three image buttons, a RecyclerView
 * and a LinearLayoutCompat bar. inflate builds the tree from LayoutIds.controlBar, attaches it
 * when asked and delegates to bind. bind finds the five children by ID in a fixed order and builds
 * the binding only when every lookup succeeds; otherwise one exception names the first ID not
 * found. Fields are final, so a binding is fixed once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ControlBarBinding {
    public final RelativeLayout root;
    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton secondButton;
    public final AppCompatImageButton thirdButton;
    /**
     * Filled from the view with ID ViewIds.controlList, whose name differs from the field name.
     */
    public final RecyclerView list;
    public final LinearLayoutCompat bottomBar;

    /**
     * All three buttons share one type, so swapping their arguments here or in bind would still
     * compile; the order must match the order in bind.
     */
    public ControlBarBinding(RelativeLayout root, AppCompatImageButton firstButton, AppCompatImageButton secondButton, AppCompatImageButton thirdButton, RecyclerView list, LinearLayoutCompat bottomBar) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.list = list;
        this.bottomBar = bottomBar;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Each nested check depends on the one before it, so later IDs are never looked up once an
     * earlier one is absent. Example: if secondButton is not found, i equals ViewIds.secondButton
     * at the throw and thirdButton, controlList and bottomBar are not searched.
     */
    public static ControlBarBinding bind(View rootView) {
        int i = ViewIds.firstButton;
        AppCompatImageButton firstButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, i);
        if (firstButton != null) {
            i = ViewIds.secondButton;
            AppCompatImageButton secondButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, i);
            if (secondButton != null) {
                i = ViewIds.thirdButton;
                AppCompatImageButton thirdButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, i);
                if (thirdButton != null) {
                    i = ViewIds.controlList;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (list != null) {
                        i = ViewIds.bottomBar;
                        LinearLayoutCompat bottomBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                        if (bottomBar != null) {
                            return new ControlBarBinding((RelativeLayout) rootView, firstButton, secondButton, thirdButton, list, bottomBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ControlBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps layout parameters from parent while leaving the choice
        // to attach to the flag below.
        View root = inflater.inflate(LayoutIds.controlBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
