/*
 * Holds the search tab layout's icon, text input, tab strip and pager under a LinearLayoutCompat
 * root. inflate creates the layout from LayoutRes.searchTab and optionally attaches it. bind
 * resolves the four ids, throws on the first one missing, and builds the holder.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class SearchTabBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView icon;
    public final EditText editText;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public SearchTabBinding(LinearLayoutCompat root, AppCompatImageView icon, EditText editText, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.icon = icon;
        this.editText = editText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static SearchTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the returned view is the new root, not the parent.
        View view = inflater.inflate(LayoutRes.searchTab, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The icon comes from the leftIcon id. The input comes from the searchInput id, the same id
     * SearchResultsBinding uses, and here too it must resolve to an EditText.
     */
    public static SearchTabBinding bind(View view) {
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.leftIcon);
        if (icon == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.leftIcon)));
        EditText editText = (EditText) ViewBindings.findChildViewById(view, IdRes.searchInput);
        if (editText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.searchInput)));
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, IdRes.tabLayout);
        if (tabLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.tabLayout)));
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, IdRes.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.viewPager)));
        // The root cast runs only after all four lookups succeeded.
        return new SearchTabBinding((LinearLayoutCompat) view, icon, editText, tabLayout, viewPager);
    }

    public LinearLayoutCompat getRoot() { return root; }
}
