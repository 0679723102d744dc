/*
 * Hosts the library screen in a container made in code, adding GalleryLibsFragment only on a fresh
 * start.
 */
package fenvaro.gallery.ui.base.libs;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.camera.makeup.app.R;

/**
 * Hosts the library (GalleryLibsFragment).
 */
public class GalleryLibsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.gal_container);
        setContentView(container);
        // After recreation the fragment manager restores the existing fragment, so it is not
        // created again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.gal_container, new GalleryLibsFragment()).commit();
        }
    }
}
