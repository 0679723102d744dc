/*
 * Binds a layout whose ConstraintLayout root holds two FrameLayouts, a GiftSwitchView and a
 * Toolbar, and exposes each through a final field. inflate inflates the layout and hands the root
 * to bind. bind looks up the four children in a fixed order and stops at the first one it cannot
 * find.
 */
package app.ui.binding2;

import app.di2.LayoutIds;
import app.di2.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class GiftToolbarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final GiftSwitchView giftSwitchView;

    @NonNull
    public final Toolbar toolbar;

    public GiftToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout leftContainer,
            @NonNull FrameLayout rightContainer,
            @NonNull GiftSwitchView giftSwitchView,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.giftSwitchView = giftSwitchView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GiftToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.giftToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftToolbarBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and reset before every lookup. When a lookup
        // fails and breaks out, the throw below can therefore report the name of exactly the ID
        // that was absent. Views found by earlier lookups are discarded.
        int id;
        missingId: {
            id = ViewIds.leftContainer;
            FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }
            id = ViewIds.rightContainer;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }
            id = ViewIds.giftSwitchView;
            // findChildViewById returns its generic type, so assigning the result to a
            // GiftSwitchView inserts a cast. A view with this ID but an unrelated class throws
            // ClassCastException rather than the missing-view NullPointerException.
            GiftSwitchView giftSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (giftSwitchView == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new GiftToolbarBinding((ConstraintLayout) rootView, leftContainer, rightContainer, giftSwitchView, toolbar);
        }
        // Reached only by a break. getResourceName turns the int ID into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
