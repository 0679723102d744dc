/*
 * Holds the progress bar, tab strip, pager and pager container from the pager-with-tabs layout,
 * with a LinearLayoutCompat as root. inflate creates the layout from LayoutRes.pagerTabs and
 * optionally attaches it. bind does the lookups and builds the holder.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.music.selector.widget.ViewPager2Container;
import com.google.android.material.tabs.TabLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class PagerTabsBinding {
    public final LinearLayoutCompat root;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ViewPager2Container viewPagerContainer;

    public PagerTabsBinding(LinearLayoutCompat root, ProgressBar progressBar, TabLayout tabLayout, ViewPager2 viewPager, ViewPager2Container viewPagerContainer) {
        this.root = root;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.viewPagerContainer = viewPagerContainer;
    }

    public static PagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs the layout params here; the next line decides whether the view
        // joins the parent.
        View view = inflater.inflate(LayoutRes.pagerTabs, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Runs four lookups in the order progressBar, tabLayout, viewPager, viewPagerContainer. A null
     * result throws a NullPointerException with the missing id's resource name. A view of another
     * class throws ClassCastException at its cast.
     */
    public static PagerTabsBinding bind(View view) {
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, IdRes.progressBar);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.progressBar)));
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, IdRes.tabLayout);
        if (tabLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.tabLayout)));
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, IdRes.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.viewPager)));
        ViewPager2Container viewPagerContainer = (ViewPager2Container) ViewBindings.findChildViewById(view, IdRes.viewPagerContainer);
        if (viewPagerContainer == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.viewPagerContainer)));
        // The root must be a LinearLayoutCompat, otherwise this cast throws.
        return new PagerTabsBinding((LinearLayoutCompat) view, progressBar, tabLayout, viewPager, viewPagerContainer);
    }

    public LinearLayoutCompat getRoot() { return root; }
}
