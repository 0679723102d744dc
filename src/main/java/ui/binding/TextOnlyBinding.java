/*
 * Binds a FrameLayout whose one required child is an AppCompatTextView. bind looks the child up by
 * id and throws a NullPointerException with the id's resource name if it is absent; otherwise it
 * casts the root and returns the pair.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TextOnlyBinding {
    public final FrameLayout root;
    public final AppCompatTextView textView;

    public TextOnlyBinding(FrameLayout root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static TextOnlyBinding bind(View rootView) {
        int id;
        id = ViewIds.text_only_text;
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The caller's view must be a FrameLayout, or this cast throws.
        return new TextOnlyBinding((FrameLayout) rootView, textView);
    }
} // class TextOnlyBinding
