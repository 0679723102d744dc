/*
 * Binds a layout whose ConstraintLayout root holds a plain View and an AppCompatImageView.
 * inflate, which exists here only in its three-argument form, inflates the layout and passes the
 * root to bind. bind checks the plain view first and then the image view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final View overlayView;

    /**
     * The constructor takes the overlay before the icon, the same order bind finds them, although
     * the fields are declared the other way round. Positional callers must follow the parameter
     * list.
     */
    public ImageOverlayBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View overlayView,
            @NonNull AppCompatImageView iconView) {
        this.rootLayout = rootView;
        this.overlayView = overlayView;
        this.iconView = iconView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageOverlayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageOverlay, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.overlayView;
            // Typed as plain View, so any view class with this ID passes. Only its absence fails.
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = ViewIds.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            return new ImageOverlayBinding((ConstraintLayout) rootView, overlayView, iconView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
