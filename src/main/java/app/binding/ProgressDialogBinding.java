/*
 * Collects the export progress dialog's LinearLayout root and its four child views. inflate
 * inflates LayoutIds.progressDialog detached, adds it to the parent when asked, and hands it to
 * bind. bind checks each required child in order (cancel, bar, percent, count) and throws, naming
 * the first id it does not find. No overload without a parent exists, so callers always pass one,
 * even if it is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;

/** Binding for the export progress dialog: a cancel button, the bar, the percent and the count. */
public final class ProgressDialogBinding {
    public final LinearLayout root;
    public final AppCompatImageView cancelButton;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final TextView countText;

    public ProgressDialogBinding(LinearLayout root, AppCompatImageView cancelButton, ProgressBar progressBar,
                                 TextView percentText, TextView countText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.countText = countText;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the layout's root and not the parent.
        View root = inflater.inflate(LayoutIds.progressDialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressDialogBinding bind(View rootView) {
        // id follows each lookup so the throw at the end names the child that was missing; for
        // example, with no count view it holds progressDialogCount.
        int id = ViewIds.progressDialogCancel;
        AppCompatImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = ViewIds.progressDialogBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ViewIds.progressDialogPercent;
                TextView percentText = ViewBindings.findChildViewById(rootView, id);
                if (percentText != null) {
                    id = ViewIds.progressDialogCount;
                    TextView countText = ViewBindings.findChildViewById(rootView, id);
                    if (countText != null) {
                        // Throws ClassCastException unless the layout's top-level view is a
                        // LinearLayout.
                        return new ProgressDialogBinding((LinearLayout) rootView, cancelButton, progressBar, percentText, countText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
