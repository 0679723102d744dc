/*
 * Wraps an already inflated view whose ConstraintLayout root holds a ShapeableImageView and an
 * AppCompatTextView. The class offers only bind and exposes the root through the rootLayout field,
 * so the caller inflates the layout itself and passes its root in.
 */
package app.ui.binding2;

import app.di2.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    public ImageTextItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView,
            @NonNull AppCompatTextView textView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image ID is checked before the text ID, so if both are absent the exception
            // names the image one. ViewIds.imageView is also the constant SquareImageBinding looks
            // up.
            id = ViewIds.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ViewIds.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new ImageTextItemBinding((ConstraintLayout) rootView, imageView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
