/*
 * Binds the toolbar-frames layout: a LinearLayoutCompat root with two FrameLayouts, three image
 * icons and two text views. bind takes a view the caller has already inflated and resolves the
 * seven children in declaration order. It returns a binding holding them all, or throws a
 * NullPointerException naming the first one that is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFramesBinding {
    public final LinearLayoutCompat root;
    public final FrameLayout frameOne;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final FrameLayout frameTwo;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;

    /**
     * Parameter order matches field order and bind's lookup order; several parameters share a
     * type, so positions must be kept in step.
     */
    public ToolbarFramesBinding(LinearLayoutCompat root, FrameLayout frameOne,
            AppCompatImageView iconOne, AppCompatImageView iconTwo,
            AppCompatImageView iconThree, FrameLayout frameTwo,
            AppCompatTextView textOne, AppCompatTextView textTwo) {
        this.root = root;
        this.frameOne = frameOne;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.frameTwo = frameTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static ToolbarFramesBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so that a break leaves it pointing at the missing view;
        // for example, if frame two and both texts are absent, frameTwo's id is reported.
        missingId: {
            id = ViewIds.toolbar_frame_one;
            FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = ViewIds.toolbar_icon_one;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ViewIds.toolbar_icon_two;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ViewIds.toolbar_icon_three;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = ViewIds.toolbar_frame_two;
            FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            // textOne is found under title_text, the same id CardItemBinding uses for its title,
            // rather than a toolbar-specific id.
            id = ViewIds.title_text;
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = ViewIds.toolbar_text_two;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // All seven children are non-null here; the root cast throws ClassCastException for a
            // view that is not a LinearLayoutCompat.
            return new ToolbarFramesBinding((LinearLayoutCompat) rootView, frameOne, iconOne, iconTwo,
                    iconThree, frameTwo, textOne, textTwo);
        }
        // Reached only through a break, so id always names a view that was looked up and came back
        // null.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
} // class ToolbarFramesBinding
