/*
 * Holds typed references to a ConstraintLayout root, three image views and a text label from one
 * layout. inflate builds the views and calls bind, which looks up the four children by id in
 * order. bind stops at the first child not found and throws naming its id; otherwise it returns a
 * binding with the root cast to ConstraintLayout.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import res.Layouts;
import res.ViewIds;

public final class ImageTextBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatTextView label;

  public ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the inflated view. A true
    // attachToParent then adds it to parent.
    View root = inflater.inflate(Layouts.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one checked.
      id = ViewIds.firstImage;
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.thirdImage;
      AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.imageLabel;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // All four children were found non-null. The root cast throws ClassCastException if the
      // layout's top view is another type.
      return new ImageTextBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage,
          label);
    }
    // id still holds the lookup that failed, because each block assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
