/*
 * Binds a list item layout: a ConstraintLayout root with nine required children, namely two
 * ConstraintLayouts, four AppCompatImageViews and three AppCompatTextViews. inflate inflates the
 * layout against an optional parent and hands the root to bind. bind looks up each child in turn
 * and continues only while every lookup succeeds, then builds the binding with all nine in the
 * constructor's parameter order. The first absent ID ends the search and is named in a
 * NullPointerException.
 */
package app.ui.binding2;

import app.di2.LayoutIds;
import app.di2.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final ConstraintLayout badgeLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order follows the lookup order in bind, not the order in which the fields are
     * declared. Most parameters share a type with another, so swapping two of the same class
     * compiles but wires the wrong view.
     */
    public ListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView leadingIcon,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage,
            @NonNull ConstraintLayout badgeLayout,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView captionText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.badgeLayout = badgeLayout;
        this.badgeIcon = badgeIcon;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps the parent's layout params
        // on the root while returning the item's own root view. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.listItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup starts again from rootView rather than from a view found earlier. It
            // therefore finds a child however deeply it is nested, and the order of lookups only
            // decides which absent ID is reported first.
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds.leadingIcon;
            AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }
            id = ViewIds.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.firstImage;
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = ViewIds.secondImage;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = ViewIds.badgeLayout;
            ConstraintLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }
            id = ViewIds.badgeIcon;
            AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }
            id = ViewIds.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ViewIds.captionText;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            // The root is cast only here, after all nine lookups. A root of another class
            // therefore fails with ClassCastException, not with the missing-view message.
            return new ListItemBinding((ConstraintLayout) rootView, contentLayout, leadingIcon, titleText, firstImage,
                    secondImage, badgeLayout, badgeIcon, subtitleText, captionText);
        }
        // If captionText alone is absent, id still holds ViewIds.captionText from its lookup, so
        // the message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
