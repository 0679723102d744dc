/*
 * Binds the collage details layout: inflate inflates activity_simple_collage_details and passes
 * the root to bind. bind resolves the four required children through find and then casts the root
 * to LinearLayout. A missing child aborts with a NullPointerException that names its resource id,
 * so no binding with null fields is ever returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import res.R;

/**
 * Binding for the collage details screen (activity_simple_collage_details): the close button, the
 * cover preview, the image count and the pick button.
 */
public final class ActivitySimpleCollageDetailsBinding {
    public final LinearLayout root;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView previewImageView;
    public final AppCompatTextView imageCountTextView;
    public final MaterialButton pickButton;

    private ActivitySimpleCollageDetailsBinding(LinearLayout root, AppCompatImageView closeButton,
            AppCompatImageView previewImageView, AppCompatTextView imageCountTextView, MaterialButton pickButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.previewImageView = previewImageView;
        this.imageCountTextView = imageCountTextView;
        this.pickButton = pickButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySimpleCollageDetailsBinding inflate(LayoutInflater inflater) {
        // Parentless variant: the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivitySimpleCollageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand afterwards, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_simple_collage_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order, so if several views are missing, the message names the close
     * button first, then the preview, the count and the pick button.
     */
    public static ActivitySimpleCollageDetailsBinding bind(View rootView) {
        AppCompatImageView closeButton = find(rootView, R.id.close_button);
        AppCompatImageView previewImageView = find(rootView, R.id.preview_image_view);
        AppCompatTextView imageCountTextView = find(rootView, R.id.image_count_text_view);
        MaterialButton pickButton = find(rootView, R.id.pick_button);
        return new ActivitySimpleCollageDetailsBinding((LinearLayout) rootView, closeButton, previewImageView,
                imageCountTextView, pickButton);
    }

    /**
     * The cast to T is unchecked here and is enforced at the caller's assignment, where a view of
     * the wrong class raises a ClassCastException.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
