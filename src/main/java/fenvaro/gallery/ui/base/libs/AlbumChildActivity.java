/*
 * Opens one album: start puts bucket id, name and media type in the intent, and onCreate titles
 * the screen with the name and places an AlbumFragment for that bucket and type in a container
 * built in code.
 */
package fenvaro.gallery.ui.base.libs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.camera.makeup.app.R;

import gallery.album.AlbumFragment;

/**
 * Shows the content of one album, titled with the album's name.
 */
public class AlbumChildActivity extends AppCompatActivity {
    private static final String EXTRA_BUCKET = "bucket_id";
    private static final String EXTRA_NAME = "album_name";
    private static final String EXTRA_TYPE = "media_type";

    public static void start(Context context, String bucketId, String name, int type) {
        Intent intent = new Intent(context, AlbumChildActivity.class);
        intent.putExtra(EXTRA_BUCKET, bucketId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        FrameLayout container = new FrameLayout(this);
        // The transaction below finds the container by this id, and the fragment manager needs it
        // to put a restored fragment back after recreation.
        container.setId(R.id.gal_container);
        setContentView(container);
        // Only on a first start; after recreation the album fragment is already restored, and
        // replacing it here would rebuild it needlessly.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.gal_container,
                    AlbumFragment.newInstance(getIntent().getStringExtra(EXTRA_BUCKET), getIntent().getIntExtra(EXTRA_TYPE, 0))).commit();
        }
    }
}
