/*
 * Builds a two-page fragment pager whose titles come from two string resources read from the host
 * fragment at construction.
 */
package app.collage.ui;

import app.collage.tabs.PrimaryTabFragment;
import app.collage.tabs.SecondaryTabFragment;

import app.pager.FragmentPageAdapter;

import app.res.ids.StyleIds;

import app.util.CollectionsKt2;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TabPagerAdapter extends FragmentPageAdapter {

        @NotNull
        public final List titles;

        public TabPagerAdapter(@NotNull Fragment fragment) {
            super(fragment);
            this.titles = CollectionsKt2.listOf(new String[]{fragment.getString(StyleIds.styleId11), fragment.getString(StyleIds.styleId12)});
        }

        @Override // FragmentPageAdapter
        @NotNull
        public Fragment createPage(int i) {
            // Only index 1 maps to SecondaryTabFragment; every other index, including 0, gets a
            // new PrimaryTabFragment.
            return i == 1 ? new SecondaryTabFragment() : new PrimaryTabFragment();
        }

        @Override // FragmentPageAdapter
        public int getItemCount() {
            // The title list sets the page count, so adding a title adds a page that createPage
            // fills with PrimaryTabFragment.
            return this.titles.size();
        }

        @NotNull
        public final String getTitle(int i) {
            return (String) this.titles.get(i);
        }
    }
