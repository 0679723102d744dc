/*
 * Inflates or binds the background panel layout and returns its root, tab strip and pager as final
 * fields. Both inflate overloads end in bind, which looks up each child by id and throws at once
 * when one is missing, so a returned instance never holds a null view.
 */
package app.collage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import res.R;

/**
 * Binding for the collage background panel (collage_fragment_background): the tabs over the pager of
 * background choices. Named EditorViewModel by its caller, though it is a view binding.
 */
public final class EditorViewModel {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    private EditorViewModel(LinearLayout root, TabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static EditorViewModel inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorViewModel inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and only added afterwards, so the returned root is
        // always the inflated view; attachToParent true requires a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.collage_fragment_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorViewModel bind(View rootView) {
        TabLayout tabLayout = find(rootView, R.id.collage_background_tabs);
        ViewPager2 pager = find(rootView, R.id.collage_background_pager);
        // The cast requires the layout's root to be a LinearLayout; any other root type fails here
        // with ClassCastException.
        return new EditorViewModel((LinearLayout) rootView, tabLayout, pager);
    }

    private static <T extends View> T find(View rootView, int id) {
        // findChildViewById searches only below rootView; a miss is reported with the id's full
        // resource name so the absent view can be traced to the layout.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
