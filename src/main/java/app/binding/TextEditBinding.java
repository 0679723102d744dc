/*
 * Binds the text dialog's LinearLayoutCompat root and its six child views. Both inflate overloads
 * inflate sed_text_edit detached, add it to a parent when asked, and pass it to bind. bind checks
 * each view in order (preview, input, colours, cancel, style, confirm) and builds the binding only
 * if all are present; otherwise it throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.camera.makeup.app.R;
import com.fenvaro.editor.simple.widgets.ColorSelectView;

/**
 * Views of the text dialog (sed_text_edit): the preview of the text, the input, the colour row,
 * and the cancel, text-style and confirm buttons.
 */
public final class TextEditBinding {
    public final LinearLayoutCompat root;
    public final AppCompatTextView tvPreview;
    public final AppCompatEditText etInput;
    public final ColorSelectView colorSelectView;
    public final AppCompatImageView btnCancel;
    public final AppCompatImageView btnChangeTextStyle;
    public final AppCompatImageView btnConfirm;

    /**
     * Stores the views as given and checks nothing; bind calls it only after each lookup returned
     * non-null.
     */
    public TextEditBinding(LinearLayoutCompat root, AppCompatTextView tvPreview,
            AppCompatEditText etInput, ColorSelectView colorSelectView,
            AppCompatImageView btnCancel, AppCompatImageView btnChangeTextStyle,
            AppCompatImageView btnConfirm) {
        this.root = root;
        this.tvPreview = tvPreview;
        this.etInput = etInput;
        this.colorSelectView = colorSelectView;
        this.btnCancel = btnCancel;
        this.btnChangeTextStyle = btnChangeTextStyle;
        this.btnConfirm = btnConfirm;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are dropped; suited to content
     * given to a dialog.
     */
    public static TextEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind always gets the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.sed_text_edit, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view is required; a missing one throws, naming its id. */
    public static TextEditBinding bind(View rootView) {
        // id keeps the last id tried, so that if, for example, the confirm button is absent, the
        // throw below reports sed_te_confirm.
        int id = R.id.sed_te_preview;
        AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
        if (tvPreview != null) {
            id = R.id.sed_te_input;
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput != null) {
                id = R.id.sed_te_colors;
                ColorSelectView colorSelectView = ViewBindings.findChildViewById(rootView, id);
                if (colorSelectView != null) {
                    id = R.id.sed_te_cancel;
                    AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
                    if (btnCancel != null) {
                        id = R.id.sed_te_style;
                        AppCompatImageView btnChangeTextStyle = ViewBindings.findChildViewById(rootView, id);
                        if (btnChangeTextStyle != null) {
                            id = R.id.sed_te_confirm;
                            AppCompatImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
                            if (btnConfirm != null) {
                                // Throws ClassCastException if the layout's top-level view is not
                                // a LinearLayoutCompat.
                                return new TextEditBinding((LinearLayoutCompat) rootView, tvPreview, etInput,
                                        colorSelectView, btnCancel, btnChangeTextStyle, btnConfirm);
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name so the message says which view is missing.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
