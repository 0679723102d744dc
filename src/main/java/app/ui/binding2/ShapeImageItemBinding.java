/*
 * Binds an already inflated view: a ConstraintLayout root with one ShapeableImageView looked up
 * through ViewIds.shapeItemImageView, not the shapeImageView constant ShapeImageBinding uses. bind
 * throws a NullPointerException naming the ID if that child is absent, and otherwise returns the
 * pair.
 */
package app.ui.binding2;

import app.di2.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView imageView;

    /**
     * The constructor is public, so callers can pair any root and image without the lookup in
     * bind; nothing here checks the pair.
     */
    public ShapeImageItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ShapeImageItemBinding bind(@NonNull View rootView) {
        int id = ViewIds.shapeItemImageView;
        ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return new ShapeImageItemBinding((ConstraintLayout) rootView, imageView);
    }
}
