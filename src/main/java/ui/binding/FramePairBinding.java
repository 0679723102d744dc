/*
 * Binds the frame_pair_layout tree, a LinearLayoutCompat root with two required FrameLayout
 * children. inflate builds the tree and calls bind, which searches for the two children in order
 * and throws a NullPointerException naming the first one absent. The constructor only stores the
 * references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Binding for layout/frame_pair_layout (frame_pair_layout). */
public final class FramePairBinding {
    public final LinearLayoutCompat root;

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    public FramePairBinding(LinearLayoutCompat root, FrameLayout leftFrame, FrameLayout rightFrame) {
        this.root = root;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    /**
     * The tree is inflated unattached so that the layout's root comes back, and it is added to
     * parent only on request.
     */
    public static FramePairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.frame_pair_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i is set before each of the two searches, so the exception below names whichever frame was
     * not found, or the first one if both are absent.
     */
    public static FramePairBinding bind(View rootView) {
        int i = ViewIds.materialText;
        FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (leftFrame != null) {
            i = ViewIds.deleteText;
            FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (rightFrame != null) {
                // The root cast runs after both children are found, so a root that is not a
                // LinearLayoutCompat throws ClassCastException rather than the missing-view
                // message.
                return new FramePairBinding(
                        (LinearLayoutCompat) rootView, leftFrame, rightFrame);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
