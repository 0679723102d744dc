/*
 * Holds typed references to a ConstraintLayout root with image views, a ViewStub, shapeable images
 * and a caption text view. inflate builds the views and calls bind. bind finds all six children by
 * id in order and throws naming the first one missing.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import res.Layouts;
import res.ViewIds;

public final class StubImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ViewStub stub;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ShapeableImageView overlayImage;

  @NonNull
  public final AppCompatTextView captionView;

  public StubImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ViewStub stub,
      @NonNull ShapeableImageView shapeImage, @NonNull AppCompatImageView iconView,
      @NonNull ShapeableImageView overlayImage, @NonNull AppCompatTextView captionView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.stub = stub;
    this.shapeImage = shapeImage;
    this.iconView = iconView;
    this.overlayImage = overlayImage;
    this.captionView = captionView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because it is told not to attach. The root is added to
    // parent by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(Layouts.stubImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      // When several views are missing, the error names the earliest one in this order.
      id = ViewIds.stubImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.stub;
      // ViewStub.inflate removes the stub from the hierarchy, so bind has to run while the stub is
      // still in place. The stub field then refers to the stub object itself, not to what it later
      // inflates.
      ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = ViewIds.shapeImage;
      ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.overlayImage;
      ShapeableImageView overlayImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = ViewIds.caption;
      AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // All six lookups succeeded. The root cast requires the layout's top view to be a
      // ConstraintLayout.
      return new StubImageBinding((ConstraintLayout) rootView, imageView, stub, shapeImage,
          iconView, overlayImage, captionView);
    }
    // id is the last value assigned before the break, which is the missing view's id, shown here
    // by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
