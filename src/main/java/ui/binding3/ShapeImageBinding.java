/*
 * Holds typed references to a ConstraintLayout root with two shapeable image views, an inner
 * ConstraintLayout container and a title text view. inflate builds the views and calls bind. bind
 * looks the four children up by id in a fixed order and throws naming the first one that is
 * missing.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import res.Layouts;
import res.ViewIds;

public final class ShapeImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final AppCompatTextView titleView;

  public ShapeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView badgeImage, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.badgeImage = badgeImage;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the inflated view while still using parent for
    // its layout params. A true attachToParent adds it afterward.
    View root = inflater.inflate(Layouts.shapeImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      // The order of these lookups sets which id the error names when several views are missing;
      // this one is checked first.
      id = ViewIds.avatarImage;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.avatarContainer;
      // The container is a separate child found by its own id, not the root, even though both are
      // ConstraintLayouts.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.avatarTitle;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ShapeImageBinding((ConstraintLayout) rootView, avatarImage, container, badgeImage,
          titleView);
    }
    // Only a break reaches this. id holds the failed lookup, and getResourceName gives its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
