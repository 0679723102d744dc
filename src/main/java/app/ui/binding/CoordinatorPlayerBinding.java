/*
 * Gives callers typed references to the views of the coordinator player layout, so they need no
 * lookups of their own. inflate builds the layout from LayoutRes.coordinatorPlayer, adds it to the
 * parent only when asked, and passes the new view to bind. bind finds seven required children by
 * id and stops on the first one missing. It stores them with the root in one holder whose fields
 * never change.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.music.selector.widget.ProgressIndicator;
import com.fenvaro.music.selector.widget.RecyclerViewInViewPager;
import com.fenvaro.music.selector.widget.ViewPager2Container;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class CoordinatorPlayerBinding {
    /**
     * The very view handed to bind, cast to CoordinatorLayout; getRoot returns this same
     * reference.
     */
    public final CoordinatorLayout root;
    public final ProgressBar progressBar;
    public final RecyclerViewInViewPager recyclerView;
    public final ProgressIndicator progressIndicator;
    public final TabLayout tabLayout;
    public final AppBarLayout appBarLayout;
    public final ViewPager2 viewPager;
    public final ViewPager2Container viewPagerContainer;

    /**
     * Stores its arguments with no checks; only bind verifies that no child is null before calling
     * here.
     */
    public CoordinatorPlayerBinding(CoordinatorLayout root, ProgressBar progressBar, RecyclerViewInViewPager recyclerView, ProgressIndicator progressIndicator, TabLayout tabLayout, AppBarLayout appBarLayout, ViewPager2 viewPager, ViewPager2Container viewPagerContainer) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
        this.tabLayout = tabLayout;
        this.appBarLayout = appBarLayout;
        this.viewPager = viewPager;
        this.viewPagerContainer = viewPagerContainer;
    }

    public static CoordinatorPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from the parent, while the returned view stays the inflated root itself rather
        // than the parent.
        View view = inflater.inflate(LayoutRes.coordinatorPlayer, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Lookups run in a fixed order, from progressBar to viewPagerContainer. The first id with no
     * matching child throws a NullPointerException naming that id's resource, and later ids are
     * not checked. A child of the wrong class throws ClassCastException at its cast instead.
     */
    public static CoordinatorPlayerBinding bind(View view) {
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, IdRes.progressBar);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.progressBar)));
        RecyclerViewInViewPager recyclerView = (RecyclerViewInViewPager) ViewBindings.findChildViewById(view, IdRes.recyclerViewInPager);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.recyclerViewInPager)));
        ProgressIndicator progressIndicator = (ProgressIndicator) ViewBindings.findChildViewById(view, IdRes.seekBar);
        if (progressIndicator == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.seekBar)));
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, IdRes.tabLayout);
        if (tabLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.tabLayout)));
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, IdRes.appBarLayout);
        if (appBarLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.appBarLayout)));
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, IdRes.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.viewPager)));
        ViewPager2Container viewPagerContainer = (ViewPager2Container) ViewBindings.findChildViewById(view, IdRes.viewPagerContainer);
        if (viewPagerContainer == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.viewPagerContainer)));
        // Only a root that is a CoordinatorLayout gets past this cast, and the cast runs only
        // after every child was found.
        return new CoordinatorPlayerBinding((CoordinatorLayout) view, progressBar, recyclerView, progressIndicator, tabLayout, appBarLayout, viewPager, viewPagerContainer);
    }

    public CoordinatorLayout getRoot() { return root; }
}
