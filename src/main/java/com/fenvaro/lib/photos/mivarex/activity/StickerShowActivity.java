package com.fenvaro.lib.photos.mivarex.activity;

import helper.StickerShowHelper;

/**
 * The sticker shop opened on its own, with no editor waiting for a group: "Use" on a group page
 * does not close it but refreshes the pages in place (StickerShowHelper.update), and the next
 * group is shown.
 */
public class StickerShowActivity extends MivaRexActivity {
    private final Runnable refresh = this::refresh;

    @Override
    protected void onStart() {
        super.onStart();
        StickerShowHelper.setListener(refresh);
    }

    @Override
    protected void onStop() {
        StickerShowHelper.clearListener(refresh);
        super.onStop();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        int next = pager.getCurrentItem() + 1;
        if (next < adapter.getItemCount()) {
            pager.setCurrentItem(next, true);
        }
    }
}
