package fenvaro.gallery.ui.base.libs;

import android.content.Context;

import fenvaro.gallery.ui.base.detail.DetailPagerFragment;
import fenvaro.gallery.ui.base.detail.GalleryDetailActivity;

/**
 * The library's viewer: like the gallery viewer, and items can also be moved to the trash.
 */
public class GalleryLibsDetailActivity extends GalleryDetailActivity {

    public static void start(Context context, int type, String bucketId, String path) {
        context.startActivity(intent(context, GalleryLibsDetailActivity.class, type, bucketId, path));
    }

    @Override
    protected int actions() {
        return DetailPagerFragment.ACTION_FAVORITE | DetailPagerFragment.ACTION_SHARE | DetailPagerFragment.ACTION_TRASH;
    }
}
