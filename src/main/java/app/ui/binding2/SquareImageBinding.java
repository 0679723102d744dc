/*
 * Binds an already inflated view whose root is a SquareFrameLayout holding one ShapeableImageView
 * with ID ViewIds.imageView, the same constant ImageTextItemBinding looks up.
 */
package app.ui.binding2;

import app.di2.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.camera.makeup.app.widget.SquareFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class SquareImageBinding {
    @NonNull
    public final SquareFrameLayout rootLayout;

    @NonNull
    public final ShapeableImageView imageView;

    public SquareImageBinding(
            @NonNull SquareFrameLayout rootView,
            @NonNull ShapeableImageView imageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static SquareImageBinding bind(@NonNull View rootView) {
        int id = ViewIds.imageView;
        ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The root is cast to SquareFrameLayout rather than ConstraintLayout. A ConstraintLayout
        // root that holds a view with this ID, such as one ImageTextItemBinding binds, passes the
        // lookup and then throws ClassCastException here.
        return new SquareImageBinding((SquareFrameLayout) rootView, imageView);
    }
}
