/*
 * Binds a tab-and-pager layout: a ConstraintLayout root holding two text views, a ViewPager2, a
 * TabLayout, three plain Views and two FrameLayouts. Both inflate overloads lead to bind; the
 * one-argument form passes a null parent and does not attach. bind looks each child up from the
 * root in a fixed order and stops at the first absent one, reporting its ID in a
 * NullPointerException. Otherwise it hands all of them to the constructor in the same order.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View bottomDividerView;

    @NonNull
    public final View dividerView;

    /**
     * Filled from ViewIds.tabFragmentContainer, not a constant named fragmentContainer.
     * FragmentHostBinding's container uses ViewIds.fragmentContainer and is a
     * FragmentContainerView, whereas this one is a plain FrameLayout.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Typed as plain View, so the lookup accepts any view class at this ID and fails only when the
     * ID is absent.
     */
    @NonNull
    public final View naviBarrier;

    @NonNull
    public final FrameLayout prepare4AdLayout;

    /**
     * Parameters follow bind's lookup order, which differs from the field order. dividerView,
     * bottomDividerView and naviBarrier share the View type, and titleView and subtitleView share
     * AppCompatTextView, so a swap among them compiles.
     */
    public TabPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleView,
            @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout,
            @NonNull View dividerView,
            @NonNull AppCompatTextView subtitleView,
            @NonNull View bottomDividerView,
            @NonNull FrameLayout fragmentContainer,
            @NonNull View naviBarrier,
            @NonNull FrameLayout prepare4AdLayout) {
        this.rootLayout = rootView;
        this.titleView = titleView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.bottomDividerView = bottomDividerView;
        this.fragmentContainer = fragmentContainer;
        this.naviBarrier = naviBarrier;
        this.prepare4AdLayout = prepare4AdLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false is the only combination this overload passes.
        // The root therefore gets no layout params from a parent and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the tab layout's own root.
        // attachToParent true then adds it through addView and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is declared before the labeled block so the
        // throw after the block can still read it.
        int id;
        missingId: {
            id = ViewIds.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = ViewIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = ViewIds.subtitleView;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = ViewIds.bottomDividerView;
            View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
            if (bottomDividerView == null) {
                break missingId;
            }
            id = ViewIds.tabFragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = ViewIds.naviBarrier;
            View naviBarrier = ViewBindings.findChildViewById(rootView, id);
            if (naviBarrier == null) {
                break missingId;
            }
            // This is the last lookup. If only this view is absent, the eight views found before
            // it are dropped and the message names ViewIds.prepare4AdLayout.
            id = ViewIds.prepare4AdLayout;
            FrameLayout prepare4AdLayout = ViewBindings.findChildViewById(rootView, id);
            if (prepare4AdLayout == null) {
                break missingId;
            }
            // The cast runs only after all nine children are found. A root that is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // message.
            return new TabPagerBinding((ConstraintLayout) rootView, titleView, pager, tabLayout,
                    dividerView, subtitleView, bottomDividerView, fragmentContainer, naviBarrier,
                    prepare4AdLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
