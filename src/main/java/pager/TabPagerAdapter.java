/*
 * Chooses the pager's tabs and page fragments from pageMode. Above 1 it has four tabs: music,
 * color picker, collage adapter and collage. Otherwise it has two: music and collage. Each tab
 * entry is built by TuplesKt.to from an id and a drawable id, and positionOf searches entries by their
 * getFirst() value.
 */
package pager;

import app.res.ids.DrawableIds;

import collage.CollageFragment;

import colorpicker.ColorPickerFragment;

import music.MusicPickerFragment;

import collageadapter.CollageAdapterFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int pageMode;
    public final List<Pair> tabs;

    public TabPagerAdapter(FragmentActivity activity, int pageMode) {
        super(activity);
        this.pageMode = pageMode;
        // Ids keep fixed values 0 to 3 in both modes, so in two-tab mode the collage tab has id 3
        // but sits at position 1.
        this.tabs = pageMode > 1 ? CollectionsKt.listOf(new Pair[]{TuplesKt.to(0, Integer.valueOf(DrawableIds.musicTabIcon)), TuplesKt.to(1, Integer.valueOf(DrawableIds.colorPickerTabIcon)), TuplesKt.to(2, Integer.valueOf(DrawableIds.collageAdapterTabIcon)), TuplesKt.to(3, Integer.valueOf(DrawableIds.collageTabIcon))}) : CollectionsKt.listOf(new Pair[]{TuplesKt.to(0, Integer.valueOf(DrawableIds.musicTabIcon)), TuplesKt.to(3, Integer.valueOf(DrawableIds.collageTabIcon))});
    }

    public final Pair getTab(int position) {
        return this.tabs.get(position);
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public Fragment createFragment(int position) {
        if (this.pageMode > 1) {
            if (position == 1) {
                return new ColorPickerFragment();
            }
            return position != 2 ? position != 3 ? new MusicPickerFragment() : new CollageFragment() : new CollageAdapterFragment();
        }
        return position == 1 ? new CollageFragment() : new MusicPickerFragment();
    }

    /**
     * A linear search in which an unknown id yields -1, which Math.max clamps to 0, so the call
     * never fails and falls back to the first tab. For example, in two-tab mode id 3 gives 1 and
     * id 2 gives 0.
     */
    public final int positionOf(int id) {
        Iterator<Pair> it = this.tabs.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (((Number) it.next().getFirst()).intValue() == id) {
                break;
            }
            index++;
        }
        return Math.max(0, index);
    }
}
