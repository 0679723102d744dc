/*
 * Gives the text edit dialog typed access to its root and five child views. Both inflate overloads
 * end in bind, the one-argument form inflating with no parent. bind resolves each view through
 * find, which stops at the first missing id with an exception naming that resource, so a binding
 * either holds every view or is never built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * Binding for the collage text edit dialog (collage_text_edit_dialog): a bar at the bottom, padded
 * for the keyboard, with the text field, its length counter, and the clear and confirm buttons.
 */
public final class TextEditDialogBinding {
    public final FrameLayout root;
    public final LinearLayout insetsView;
    public final AppCompatEditText editText;
    public final AppCompatTextView counterText;
    public final AppCompatImageView clearButton;
    public final AppCompatImageView confirmButton;

    private TextEditDialogBinding(FrameLayout root, LinearLayout insetsView, AppCompatEditText editText, AppCompatTextView counterText, AppCompatImageView clearButton, AppCompatImageView confirmButton) {
        this.root = root;
        this.insetsView = insetsView;
        this.editText = editText;
        this.counterText = counterText;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the layout_ attributes on the XML root are not applied, and the root stays
     * unattached.
     */
    public static TextEditDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextEditDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.collage_text_edit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of these lookups decides which missing view is reported when several are absent.
     */
    public static TextEditDialogBinding bind(View rootView) {
        LinearLayout insetsView = find(rootView, R.id.collage_text_insets);
        AppCompatEditText editText = find(rootView, R.id.collage_text_edit);
        AppCompatTextView counterText = find(rootView, R.id.collage_text_counter);
        AppCompatImageView clearButton = find(rootView, R.id.clear);
        AppCompatImageView confirmButton = find(rootView, R.id.confirm);
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        return new TextEditDialogBinding((FrameLayout) rootView, insetsView, editText, counterText, clearButton, confirmButton);
    }

    /**
     * T is inferred from the variable the result is assigned to in bind. A view of another class
     * under the id fails with ClassCastException there, not in this method.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The exception names the id in its resource-name form rather than as a bare number.
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
