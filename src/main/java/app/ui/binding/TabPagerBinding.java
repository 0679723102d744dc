/*
 * Binds the tab pager layout, giving typed access to a left and a right icon, a tab strip and a
 * pager under a LinearLayoutCompat root. inflate builds it from LayoutRes.tabPager, optionally
 * attaches it, and passes it to bind. bind checks each id before building the holder.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class TabPagerBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(LinearLayoutCompat root, AppCompatImageView leftIcon, AppCompatImageView rightIcon, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the new view itself, while the parent
        // still supplies its layout params.
        View view = inflater.inflate(LayoutRes.tabPager, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Lookups run in the order leftIcon, rightIcon, tabLayout, viewPager. A missing id throws a
     * NullPointerException carrying its resource name. A view of the wrong class throws
     * ClassCastException. Either way, no holder is made.
     */
    public static TabPagerBinding bind(View view) {
        AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.leftIcon);
        if (leftIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.leftIcon)));
        AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.rightIcon);
        if (rightIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.rightIcon)));
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, IdRes.tabLayout);
        if (tabLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.tabLayout)));
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, IdRes.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.viewPager)));
        // The root must be a LinearLayoutCompat; other root types fail this cast.
        return new TabPagerBinding((LinearLayoutCompat) view, leftIcon, rightIcon, tabLayout, viewPager);
    }

    public LinearLayoutCompat getRoot() { return root; }
}
