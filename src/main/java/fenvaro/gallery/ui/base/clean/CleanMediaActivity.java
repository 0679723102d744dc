/*
 * Scans all media for duplicates on a background thread, shows them in a four-column selectable
 * grid and hands the still-selected items to the facade. onCreate builds the layout in code and
 * starts the scan. When the scan finishes, the main thread fills the grid and marks every
 * duplicate as selected. The Clean button is enabled only while something is selected. A tap sums
 * the sizes of the selected items, and once the facade reports a count, the screen is replaced by
 * a result fragment.
 */
package fenvaro.gallery.ui.base.clean;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.camera.makeup.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenvaro.gallery.data.structure.bean.MediaItem;
import fenvaro.gallery.widgets.media.MediaLayoutManager;
import gallery.clean.CleanResultFragment;
import gallery.di.GalleryFacadeFactory;
import gallery.grid.MediaGridAdapter;
import gallery.repository.GalleryFacade;
import gallery.repository.GalleryRepository;

/**
 * Clean-up: finds duplicate photos and videos, shows them all selected, and on Clean moves the
 * still-selected ones to the trash and shows the result.
 */
public class CleanMediaActivity extends AppCompatActivity {
    /**
     * A single thread runs scans one after another; onDestroy's shutdownNow tries to interrupt a
     * scan that is still running.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private GalleryFacade facade;
    private MediaGridAdapter adapter;
    private Button cleanButton;
    private TextView summary;
    private FrameLayout container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facade = GalleryFacadeFactory.create(this);
        // The outer container first holds the grid screen and later the result fragment, under
        // gal_container.
        container = new FrameLayout(this);
        container.setId(R.id.gal_container);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        summary = new TextView(this);
        summary.setText(R.string.gal_scanning);
        root.addView(summary);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new MediaLayoutManager(this, 4));
        adapter = new MediaGridAdapter(null);
        adapter.setSelectable(true, 0);
        // cleanButton is assigned a few lines below; the listener runs only when the selection
        // changes, which happens after onCreate.
        adapter.setSelectionListener(() -> cleanButton.setEnabled(!adapter.getSelected().isEmpty()));
        list.setAdapter(adapter);
        // A height of 0 with weight 1 gives the grid all the space left between the summary and
        // the button.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        cleanButton = new Button(this);
        cleanButton.setText(R.string.gal_clean);
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(v -> clean());
        root.addView(cleanButton);
        container.addView(root);
        setContentView(container);
        scan();
    }

    private void scan() {
        executor.execute(() -> {
            List<MediaItem> duplicates = facade.getCleanRepository().findDuplicates(
                    GalleryRepository.query(getApplicationContext(), GalleryRepository.TYPE_ALL, null));
            runOnUiThread(() -> {
                // The scan can finish after the user has left; the views are then not updated.
                if (isFinishing()) return;
                List<MediaGridAdapter.Entry> entries = new ArrayList<>();
                for (MediaItem item : duplicates) {
                    entries.add(new MediaGridAdapter.Entry(item, null, null));
                }
                adapter.setEntries(entries);
                adapter.setSelected(duplicates);
                summary.setText(getString(R.string.gal_duplicates_found, duplicates.size()));
            });
        });
    }

    private void clean() {
        List<MediaItem> chosen = adapter.getSelected();
        // The sizes are summed from the same list that goes to the facade; for example, items of
        // 2, 3 and 5 MB give 10 MB.
        long bytes = 0;
        for (MediaItem item : chosen) {
            bytes += item.size;
        }
        // The running total is not effectively final, so this final copy is the one the lambda
        // captures.
        long freed = bytes;
        // Disabled so that a second tap can't start another clean while this one runs.
        cleanButton.setEnabled(false);
        facade.clean(chosen, count -> {
            // A fragment commit after the state is saved throws, so in that case the result is
            // dropped instead of shown.
            if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                // Clearing the grid screen first leaves the container to the result fragment
                // alone. Freed bytes are reported only when the count equals the chosen size,
                // because the count doesn't say which items failed; for example, 3 of 4 cleaned
                // shows 0.
                container.removeAllViews();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.gal_container, CleanResultFragment.newInstance(count, count == chosen.size() ? freed : 0))
                        .commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }
}
