/*
 * Chooses the pager's tabs and page fragments from pageMode. Above 1 it has four tabs: music,
 * color picker, collage adapter and collage. Otherwise it has two: music and collage. Each tab
 * entry is built by x_2.a from an id and a drawable id, and positionOf searches entries by their
 * c() value.
 */
package pager;

import app.res.ids.DrawableIds;

import collage.CollageFragment;

import colorpicker.ColorPickerFragment;

import music.MusicPickerFragment;

import collageadapter.CollageAdapterFragment;

import s2.a_2;

import Zh.r_2;
import Zh.x_2;

import ai.s_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;

public final class TabPagerAdapter extends a_2 {
    public final int pageMode;
    public final List<r_2> tabs;

    public TabPagerAdapter(FragmentActivity activity, int pageMode) {
        super(activity);
        this.pageMode = pageMode;
        // Ids keep fixed values 0 to 3 in both modes, so in two-tab mode the collage tab has id 3
        // but sits at position 1.
        this.tabs = pageMode > 1 ? s_2.t(new r_2[]{x_2.a(0, Integer.valueOf(DrawableIds.musicTabIcon)), x_2.a(1, Integer.valueOf(DrawableIds.colorPickerTabIcon)), x_2.a(2, Integer.valueOf(DrawableIds.collageAdapterTabIcon)), x_2.a(3, Integer.valueOf(DrawableIds.collageTabIcon))}) : s_2.t(new r_2[]{x_2.a(0, Integer.valueOf(DrawableIds.musicTabIcon)), x_2.a(3, Integer.valueOf(DrawableIds.collageTabIcon))});
    }

    public final r_2 getTab(int position) {
        return this.tabs.get(position);
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public Fragment z(int position) {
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
        Iterator<r_2> it = this.tabs.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (((Number) it.next().c()).intValue() == id) {
                break;
            }
            index++;
        }
        return Math.max(0, index);
    }
}
