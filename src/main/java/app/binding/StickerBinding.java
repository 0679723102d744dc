/*
 * Binds the sticker panel's LinearLayout root and four children. inflate inflates stk_sticker
 * detached, adds it to the parent when asked, and passes it to bind. bind uses plain findViewById
 * without checking the results, so a child absent from the layout leaves its field null instead of
 * throwing; only a null root is rejected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.R;

/**
 * The editor's sticker panel (layout stk_sticker): a back button, the group tabs and the shop
 * button in a row over the pager of sticker groups.
 */
public final class StickerBinding {
    public final LinearLayout root;
    public final AppCompatImageView backButton;
    public final TabLayout tabLayout;
    public final AppCompatImageView shopButton;
    public final ViewPager2 viewPager;

    public StickerBinding(LinearLayout root, AppCompatImageView backButton, TabLayout tabLayout,
                          AppCompatImageView shopButton, ViewPager2 viewPager) {
        this.root = root;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.shopButton = shopButton;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static StickerBinding bind(View rootView) {
        // Rejected here, since the findViewById calls below would otherwise fail on null without
        // naming the cause.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a LinearLayout or the cast throws; the four lookups search its whole
        // subtree.
        return new StickerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.shop_button),
                rootView.findViewById(R.id.view_pager));
    }

    public static StickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflate, then a manual add, so bind gets the layout's root; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.stk_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
