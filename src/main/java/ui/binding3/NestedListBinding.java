/*
 * Holds a NestedScrollableHost root and the RecyclerView inside it. inflate creates the layout,
 * and bind finds the list by id, throwing if it is absent.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.camera.makeup.commonui.widget.NestedScrollableHost;

import androidx.viewbinding.ViewBindings;
import res.Layouts;
import res.ViewIds;

public final class NestedListBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public NestedListBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than parent.
    // attachToParent then decides whether the root is added, which needs a non-null parent.
    View root = inflater.inflate(Layouts.nestedList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedListBinding bind(@NonNull View rootView) {
    int id = ViewIds.nestedRecycler;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a NestedScrollableHost; any other top-level view throws ClassCastException
    // on this cast.
    return new NestedListBinding((NestedScrollableHost) rootView, recyclerView);
  }
}
