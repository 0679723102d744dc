/*
 * Typed holder for the preview screen's root and its single container. inflate builds the layout,
 * attaches it only on request, and calls bind. bind finds the container below the root and throws,
 * naming the missing id, when it is absent.
 */
package exportbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import exportres.R;

/**
 * Views of the media preview screen (sed_activity_preview): the container its preview fragment
 * goes into.
 */
public final class ActivityPreviewBinding {
    public final FrameLayout root;
    public final FrameLayout previewContainer;

    /**
     * The constructor is public and checks nothing, unlike bind, which refuses a null container.
     */
    public ActivityPreviewBinding(FrameLayout root, FrameLayout previewContainer) {
        this.root = root;
        this.previewContainer = previewContainer;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sed_activity_preview, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPreviewBinding bind(View rootView) {
        int id = R.id.previewContainer;
        FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
        if (previewContainer != null) {
            // The layout's root must be a FrameLayout, or this cast throws.
            return new ActivityPreviewBinding((FrameLayout) rootView, previewContainer);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
