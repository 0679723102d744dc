/*
 * Wraps the item row layout in a holder of final fields. inflate creates the layout from
 * LayoutRes.itemRow, and bind collects three row containers, a frame, two image views and two text
 * views from it. Because bind checks every lookup, a layout that loses one of these ids fails when
 * the holder is built, not later when the field is used.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.IdRes;
import app.resources.LayoutRes;

/**
 * Each field is assigned once in the constructor, so a holder keeps pointing at the views of the
 * one inflation it was built from.
 */
public final class ItemRowBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat firstRow;
    public final LinearLayoutCompat secondRow;
    public final LinearLayoutCompat thirdRow;
    public final FrameLayout frame;
    public final AppCompatImageView iconView;
    public final AppCompatImageView menuIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public ItemRowBinding(LinearLayoutCompat root, LinearLayoutCompat firstRow, LinearLayoutCompat secondRow, LinearLayoutCompat thirdRow, FrameLayout frame, AppCompatImageView iconView, AppCompatImageView menuIcon, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.frame = frame;
        this.iconView = iconView;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when the caller wants the row attached. With true,
        // LayoutInflater would return the parent, and bind would then search and cast the parent
        // instead of the row.
        View view = inflater.inflate(LayoutRes.itemRow, parent, false);
        // Adds the row as the parent's last child; a null parent here throws.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * When several ids are missing, the order decides which one the exception names: firstLayout
     * is checked first and itemSubtitle last. Each message is the fixed prefix followed by the
     * name returned by getResourceName.
     */
    public static ItemRowBinding bind(View view) {
        LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(view, IdRes.firstLayout);
        if (firstRow == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.firstLayout)));
        LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(view, IdRes.secondLayout);
        if (secondRow == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.secondLayout)));
        LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(view, IdRes.thirdLayout);
        if (thirdRow == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.thirdLayout)));
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, IdRes.frameContainer);
        if (frame == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.frameContainer)));
        // iconImage and menuIcon must both resolve to AppCompatImageView, or their casts throw
        // ClassCastException.
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.iconImage);
        if (iconView == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.iconImage)));
        AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.menuIcon);
        if (menuIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.menuIcon)));
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.itemTitle);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.itemTitle)));
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.itemSubtitle);
        if (subtitleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.itemSubtitle)));
        // The root cast comes only after all eight children were found, so a wrong root type
        // surfaces as a ClassCastException here.
        return new ItemRowBinding((LinearLayoutCompat) view, firstRow, secondRow, thirdRow, frame, iconView, menuIcon, titleText, subtitleText);
    }

    public LinearLayoutCompat getRoot() { return root; }
}
