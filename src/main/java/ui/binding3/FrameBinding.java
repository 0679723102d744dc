/*
 * Wraps a FrameLayout root with no child lookups; contentLayout is the same object as rootView.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  public FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here. Both fields receive this
    // one view.
    FrameLayout castView = (FrameLayout) rootView;
    return new FrameBinding(castView, castView);
  }
}
