/*
 * Wraps the inflated collage editor layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate variants inflate activity_simple_collage and pass the
 * root to bind. bind resolves each required child through find and fails fast with a
 * NullPointerException naming the first id it cannot locate. The private constructor sets every
 * field once, so a binding that exists holds all ten child views plus the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvaro.photos.editor.EditorView;
import com.google.android.material.tabs.TabLayout;
import res.R;

/**
 * Binding for the collage editor (activity_simple_collage): the top bar with its toolbar, the collage
 * canvas, the close and zoom toggles, the operation bar, the page tabs over their pager, and the
 * banner slot.
 */
public final class ActivitySimpleCollageBinding {
    /**
     * The inflated root itself; bind casts it to LinearLayout, so a layout with any other root
     * class fails there with a ClassCastException.
     */
    public final LinearLayout root;
    public final LinearLayout topBar;
    public final Toolbar toolbar;
    public final EditorView collageView;
    public final AppCompatImageView closeView;
    public final AppCompatImageView zoomImageView;
    public final RecyclerView operationRecyclerView;
    public final TabLayout tabLayout;
    public final View textTab;
    public final ViewPager2 viewPager;
    public final FrameLayout adsLayout;

    private ActivitySimpleCollageBinding(LinearLayout root, LinearLayout topBar, Toolbar toolbar, EditorView collageView, AppCompatImageView closeView, AppCompatImageView zoomImageView, RecyclerView operationRecyclerView, TabLayout tabLayout, View textTab, ViewPager2 viewPager, FrameLayout adsLayout) {
        this.root = root;
        this.topBar = topBar;
        this.toolbar = toolbar;
        this.collageView = collageView;
        this.closeView = closeView;
        this.zoomImageView = zoomImageView;
        this.operationRecyclerView = operationRecyclerView;
        this.tabLayout = tabLayout;
        this.textTab = textTab;
        this.viewPager = viewPager;
        this.adsLayout = adsLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySimpleCollageBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until
        // someone adds it to one.
        return inflate(inflater, null, false);
    }

    public static ActivitySimpleCollageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params from it
        // without adding the view; the add happens explicitly below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_simple_collage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks children up in field order; the first missing id stops the lookup, and it is the only
     * one reported.
     */
    public static ActivitySimpleCollageBinding bind(View rootView) {
        LinearLayout topBar = find(rootView, R.id.scc_top_bar);
        Toolbar toolbar = find(rootView, R.id.scc_toolbar);
        EditorView collageView = find(rootView, R.id.scc_collage_view);
        AppCompatImageView closeView = find(rootView, R.id.scc_close);
        AppCompatImageView zoomImageView = find(rootView, R.id.scc_vertical_div_line);
        RecyclerView operationRecyclerView = find(rootView, R.id.scc_operation_list);
        TabLayout tabLayout = find(rootView, R.id.scc_tab_layout);
        View textTab = find(rootView, R.id.scc_text_tab);
        ViewPager2 viewPager = find(rootView, R.id.scc_view_pager);
        FrameLayout adsLayout = find(rootView, R.id.scc_ads_layout);
        return new ActivitySimpleCollageBinding((LinearLayout) rootView, topBar, toolbar, collageView, closeView, zoomImageView, operationRecyclerView, tabLayout, textTab, viewPager, adsLayout);
    }

    /**
     * T is inferred from the caller's assignment, so a view of the wrong class fails with a
     * ClassCastException at that assignment, not inside this method.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its full package:type/entry name, which
            // makes the message readable.
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
