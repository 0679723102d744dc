/*
 * Holds typed references to the button-bar layout's LinearLayout root and its single
 * MaterialButton. inflate creates the layout and hands it to bind, which looks the button up by id
 * and fails with a NullPointerException naming the id when the button is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding {
    public final LinearLayout root;
    public final MaterialButton button;

    public ButtonBarBinding(LinearLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters, and
        // attaching is done separately below, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.button_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonBarBinding bind(View rootView) {
        int id;
        id = ViewIds.button_bar_button;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        return new ButtonBarBinding((LinearLayout) rootView, button);
    }
} // class ButtonBarBinding
