/*
 * Binds one row of the collage operation bar from operation_item, a LinearLayout holding an icon
 * and a label. There is only the three-argument inflate, so callers must always name a parent and
 * say whether to attach. bind fetches both children before checking either, then reports a single
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Binding for one entry of the collage operation bar (operation_item): its icon and its label.
 */
public final class OperationItemBinding {
    public final LinearLayout root;
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    private OperationItemBinding(LinearLayout root, AppCompatImageView imageView, AppCompatTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent gives the row its layout params without attaching it; passing attachToParent true
     * adds the row at once and requires a non-null parent.
     */
    public static OperationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.operation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OperationItemBinding bind(View rootView) {
        // Both lookups run before the check, so a missing icon and a missing label are detected
        // together rather than one at a time.
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.operation_image);
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.operation_text);
        if (imageView == null || textView == null) {
            // Prefers the image id when both are absent. Example: with neither view present, the
            // message names operation_image, and operation_text goes unreported.
            int id = imageView == null ? R.id.operation_image : R.id.operation_text;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new OperationItemBinding((LinearLayout) rootView, imageView, textView);
    }
}
