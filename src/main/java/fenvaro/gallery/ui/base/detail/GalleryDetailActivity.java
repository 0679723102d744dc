/*
 * Opens the gallery viewer. start packs type, bucket and path into an intent, and createFragment
 * reads them back into a DetailPagerFragment together with the flags from actions. Subclasses
 * reuse intent with their own class and override actions to change which buttons the pager offers.
 */
package fenvaro.gallery.ui.base.detail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The gallery's full-screen viewer: pages through the media of a type and bucket, starting at the
 * given file, with favourite and share.
 */
public class GalleryDetailActivity extends DetailHost {

    public static void start(Context context, int type, String bucketId, String path) {
        context.startActivity(intent(context, GalleryDetailActivity.class, type, bucketId, path));
    }

    protected static Intent intent(Context context, Class<?> target, int type, String bucketId, String path) {
        Intent intent = new Intent(context, target);
        intent.putExtra(DetailPagerFragment.ARG_TYPE, type);
        intent.putExtra(DetailPagerFragment.ARG_BUCKET, bucketId);
        intent.putExtra(DetailPagerFragment.ARG_PATH, path);
        return intent;
    }

    /**
     * The flags are ORed bits, so a subclass adds an action by ORing in one more constant.
     */
    protected int actions() {
        return DetailPagerFragment.ACTION_FAVORITE | DetailPagerFragment.ACTION_SHARE;
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // A missing type extra falls back to 0; bucket and path pass through as given and may be
        // null.
        return DetailPagerFragment.newInstance(intent.getIntExtra(DetailPagerFragment.ARG_TYPE, 0),
                intent.getStringExtra(DetailPagerFragment.ARG_BUCKET),
                intent.getStringExtra(DetailPagerFragment.ARG_PATH), actions());
    }
}
