/*
 * Inflates or binds the blur panel and exposes its frame root and the recycler that lists the
 * strengths. Both inflate overloads end in bind, which resolves the recycler by id and throws when
 * it is missing, so a returned binding always has a usable list to attach an adapter to.
 */
package app.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * Binding for the blur background panel (collage_fragment_blur_picker): the list of blur strengths.
 */
public final class FragmentBlurPickerBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    private FragmentBlurPickerBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentBlurPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBlurPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only after inflation, so the returned root is the inflated
        // frame itself; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.collage_fragment_blur_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBlurPickerBinding bind(View rootView) {
        RecyclerView recyclerView = find(rootView, R.id.collage_blur_recycler);
        // Throws ClassCastException unless the layout's root is a FrameLayout.
        return new FragmentBlurPickerBinding((FrameLayout) rootView, recyclerView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // The lookup is limited to rootView's descendants; a missing id ends in the exception
        // below carrying its resource name.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
