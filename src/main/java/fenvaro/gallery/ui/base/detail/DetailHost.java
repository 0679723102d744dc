package fenvaro.gallery.ui.base.detail;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenvaro.camera.makeup.app.R;

import gallery.analytics.GalleryAnalytics;
import presenter.DetailPresenter;

/**
 * Base of the activities that show one detail fragment full screen. The presenter is injected by
 * the DI graph; without it a GalleryAnalytics is used.
 */
public abstract class DetailHost extends AppCompatActivity {
    public DetailPresenter presenter;

    /** The fragment to show; called only on first creation. */
    protected abstract Fragment createFragment();

    public DetailPresenter presenter() {
        if (presenter == null) {
            presenter = new GalleryAnalytics();
        }
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.gal_container);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.gal_container, createFragment()).commit();
        }
    }
}
