/*
 * Wraps the editor activity's layout, whose only bound view is its root frame. inflate builds the
 * layout detached, adds it to the parent when asked, and hands it to bind, which casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvaro.camera.makeup.app.R;

/**
 * Views of the simple editor's activity (sed2_activity_editor): one frame that holds the editor
 * fragment (ViewIds.fragmentContainer).
 */
public final class EditorActivityBinding {
    public final FrameLayout root;

    /**
     * Private, so instances come only from bind, which rejects a null root.
     */
    private EditorActivityBinding(FrameLayout root) {
        this.root = root;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static EditorActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sed2_activity_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorActivityBinding bind(View rootView) {
        // Explicit check, because casting null succeeds in Java and would otherwise yield a
        // binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EditorActivityBinding((FrameLayout) rootView);
    }
}
