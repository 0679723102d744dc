/*
 * Binds the recycler_and_edittext_dialog tree, a ConstraintLayout root with an edit text, two
 * buttons and two text views, all of them required. inflate builds the tree and calls bind. bind
 * searches for the five children in a fixed order and throws a NullPointerException naming the
 * first one missing. The constructor only stores the references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Binding for layout/recycler_and_edittext_dialog (recycler_and_edittext_dialog). */
public final class InputDialogBinding {
    public final ConstraintLayout root;

    /**
     * Each field's type is the cast bind applies, so the layout must use AppCompatEditText,
     * AppCompatButton and AppCompatTextView, or their subclasses, under the matching ids.
     */
    public final AppCompatEditText inputText;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;

    /**
     * Stores the six references without checks; bind is the path that ensures each one is
     * non-null.
     */
    public InputDialogBinding(ConstraintLayout root, AppCompatEditText inputText, AppCompatButton confirmButton, AppCompatButton cancelButton, AppCompatTextView titleText, AppCompatTextView messageText) {
        this.root = root;
        this.inputText = inputText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The layout is inflated unattached and added to parent by hand only when attachToParent is
     * true, which also requires parent to be non-null.
     */
    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler_and_edittext_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i holds the id of the search in progress, so when a lookup returns null, control skips the
     * rest and reaches the throw with that id.
     */
    public static InputDialogBinding bind(View rootView) {
        int i = ViewIds.etValue;
        AppCompatEditText inputText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
        if (inputText != null) {
            i = ViewIds.tvCancel;
            AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
            if (confirmButton != null) {
                i = ViewIds.tvConfirm;
                AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
                if (cancelButton != null) {
                    i = ViewIds.tvHint;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (titleText != null) {
                        i = ViewIds.tvTitle;
                        AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (messageText != null) {
                            // The root becomes a ConstraintLayout only after all five children are
                            // found; a root of another type throws ClassCastException here.
                            return new InputDialogBinding((ConstraintLayout) rootView, inputText, confirmButton, cancelButton, titleText, messageText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName converts i into the resource
        // name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
