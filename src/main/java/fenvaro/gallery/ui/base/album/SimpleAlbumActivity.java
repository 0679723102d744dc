/*
 * Shows an album list and, once an album is picked, that album's contents, both in one container
 * created in code. AlbumPickerFragment reports the pick as a fragment result under its
 * REQUEST_KEY. The listener then titles the activity with the album name and swaps in an
 * AlbumFragment for the bucket, added to the back stack so Back returns to the list.
 */
package fenvaro.gallery.ui.base.album;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.camera.makeup.app.R;

import gallery.album.AlbumFragment;
import gallery.album.AlbumPickerFragment;

/**
 * A plain album browser: the album list first; a picked album opens in place, and Back returns to
 * the list.
 */
public class SimpleAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.gal_container);
        setContentView(container);
        // Registered on every creation, before the first fragment is added, so a recreated
        // activity still receives picks.
        getSupportFragmentManager().setFragmentResultListener(AlbumPickerFragment.REQUEST_KEY, this, (key, result) -> {
            setTitle(result.getString(AlbumPickerFragment.KEY_NAME));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.gal_container, AlbumFragment.newInstance(result.getString(AlbumPickerFragment.KEY_BUCKET_ID), 0))
                    .addToBackStack(null)
                    .commit();
        });
        // After recreation the fragment manager restores the shown fragment and the back stack
        // itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.gal_container, new AlbumPickerFragment()).commit();
        }
    }
}
