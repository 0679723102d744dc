/*
 * Starts the select-mode viewer: intent packs type, bucket and path for the caller to launch, and
 * createFragment turns them into a SelectDetailFragment, whose Done button sets this activity's
 * result.
 */
package fenvaro.gallery.ui.base.select;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import fenvaro.gallery.ui.base.detail.DetailHost;
import fenvaro.gallery.ui.base.detail.DetailPagerFragment;

/**
 * Full-screen selection: pages through media and returns the marked ones
 * (SelectDetailFragment.RESULT_PATHS).
 */
public class SelectDetailActivity extends DetailHost {

    public static Intent intent(Activity activity, int type, String bucketId, String path) {
        Intent intent = new Intent(activity, SelectDetailActivity.class);
        intent.putExtra(DetailPagerFragment.ARG_TYPE, type);
        intent.putExtra(DetailPagerFragment.ARG_BUCKET, bucketId);
        intent.putExtra(DetailPagerFragment.ARG_PATH, path);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // A missing type extra becomes 0; bucket and path may be null.
        return SelectDetailFragment.newInstance(intent.getIntExtra(DetailPagerFragment.ARG_TYPE, 0),
                intent.getStringExtra(DetailPagerFragment.ARG_BUCKET),
                intent.getStringExtra(DetailPagerFragment.ARG_PATH));
    }
}
