/*
 * Binds an already inflated view whose ConstraintLayout root holds one ShapeableImageView found
 * through ViewIds.shapeImageView. With a single child there is no labeled block: bind checks the
 * one lookup directly and throws a NullPointerException naming the ID when it is absent.
 */
package app.ui.binding2;

import app.di2.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView imageView;

    public ShapeImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ShapeImageBinding bind(@NonNull View rootView) {
        int id = ViewIds.shapeImageView;
        ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The root is cast after the child check, so a wrong root class surfaces as
        // ClassCastException.
        return new ShapeImageBinding((ConstraintLayout) rootView, imageView);
    }
}
