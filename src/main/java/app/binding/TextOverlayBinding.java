/*
 * Binds an already inflated FrameLayout root by finding its AppCompatTextView under
 * ViewIds.textView. The class only binds an existing tree, so the view must be inflated elsewhere
 * before bind, and callers read the public fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TextOverlayBinding {
    public final AppCompatTextView textView;
    public final FrameLayout root;

    public TextOverlayBinding(FrameLayout root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static TextOverlayBinding bind(View rootView) {
        int i = ViewIds.textView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatTextView != null) {
            return new TextOverlayBinding((FrameLayout) rootView, appCompatTextView);
        }
        // Reached when the text view is absent. The message names ViewIds.textView by its full
        // resource name, and a root that is not a FrameLayout would already have failed the cast.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
