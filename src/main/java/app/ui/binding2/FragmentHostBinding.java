/*
 * Wraps a layout whose FrameLayout root holds one FragmentContainerView and keeps typed final
 * references to both. Callers either inflate the layout through inflate, which always ends in
 * bind, or pass an already inflated root straight to bind. bind looks the container up by ID and
 * throws a NullPointerException naming that ID when it is absent.
 */
package app.ui.binding2;

import app.di2.LayoutIds;
import app.di2.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentHostBinding(
            @NonNull FrameLayout rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout's own root rather than parent. The add, if wanted,
        // happens on the next lines, and attachToParent true needs a non-null parent because
        // addView is called on it directly.
        View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            return new FragmentHostBinding((FrameLayout) rootView, fragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
