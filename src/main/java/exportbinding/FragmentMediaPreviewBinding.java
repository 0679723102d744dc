/*
 * Typed holder for the image preview's root and its image view. inflate builds the layout,
 * attaches it only on request, and defers to bind. bind finds the image view below the root,
 * returns the holder, or throws with the missing id's resource name.
 */
package exportbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import exportres.R;

/**
 * Views of the still-image and GIF preview (sed_fragment_media_preview): the image view.
 */
public final class FragmentMediaPreviewBinding {
    public final FrameLayout root;
    public final AppCompatImageView zoomImageView;

    /**
     * The constructor is public and unchecked; bind is the path that guarantees a non-null image
     * view.
     */
    public FragmentMediaPreviewBinding(FrameLayout root, AppCompatImageView zoomImageView) {
        this.root = root;
        this.zoomImageView = zoomImageView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentMediaPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sed_fragment_media_preview, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMediaPreviewBinding bind(View rootView) {
        int id = R.id.sed_zoom_image_view;
        AppCompatImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
        if (zoomImageView != null) {
            // The layout's root must be a FrameLayout, or this cast throws.
            return new FragmentMediaPreviewBinding((FrameLayout) rootView, zoomImageView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
