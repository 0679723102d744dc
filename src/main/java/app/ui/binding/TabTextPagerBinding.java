/*
 * Binds the tab-with-text pager layout: an icon, a tab strip, a title text and a pager under a
 * LinearLayoutCompat root. inflate creates the view from LayoutRes.tabTextPager. bind resolves the
 * four children and throws on the first id that has no matching view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class TabTextPagerBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView icon;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final ViewPager2 viewPager;

    public TabTextPagerBinding(LinearLayoutCompat root, AppCompatImageView icon, TabLayout tabLayout, AppCompatTextView titleText, ViewPager2 viewPager) {
        this.root = root;
        this.icon = icon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public static TabTextPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the next line decides whether the view is
        // attached.
        View view = inflater.inflate(LayoutRes.tabTextPager, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The icon is found under the leftIcon id, as in SearchTabBinding and TabPagerBinding, so all
     * three layouts must keep that id on an AppCompatImageView.
     */
    public static TabTextPagerBinding bind(View view) {
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.leftIcon);
        if (icon == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.leftIcon)));
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, IdRes.tabLayout);
        if (tabLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.tabLayout)));
        // The title text comes from tabTitleText, not from the titleText id used by other holders.
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.tabTitleText);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.tabTitleText)));
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, IdRes.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.viewPager)));
        // Reached only when all four lookups returned a view of the expected class.
        return new TabTextPagerBinding((LinearLayoutCompat) view, icon, tabLayout, titleText, viewPager);
    }

    public LinearLayoutCompat getRoot() { return root; }
}
