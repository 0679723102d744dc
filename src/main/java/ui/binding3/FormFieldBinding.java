/*
 * Wraps an already inflated form-field view. bind looks up a label, an input field, its input
 * layout and two more text views by id under the given root, in that order. It stores them
 * together with the root cast to ConstraintLayout. There is no inflate method here, so callers
 * inflate the layout elsewhere and pass its root in.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import res.ViewIds;

public final class FormFieldBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final AppCompatTextView errorView;

  public FormFieldBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatTextView hintView, @NonNull AppCompatTextView errorView) {
    this.rootView = rootView;
    this.label = label;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.hintView = hintView;
    this.errorView = errorView;
  }

  @NonNull
  public static FormFieldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      // Each lookup searches only the children of rootView. When several views are missing, the
      // first id checked in this order is the one reported.
      id = ViewIds.formLabel;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.formInput;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.formInputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.textFour;
      AppCompatTextView hintView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ViewIds.formError;
      AppCompatTextView errorView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Reaching here means all five views were found, so the constructor never receives null. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FormFieldBinding((ConstraintLayout) rootView, label, inputField, inputLayout,
          hintView, errorView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its readable resource
    // name, and the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
