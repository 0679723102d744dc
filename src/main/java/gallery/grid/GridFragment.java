/*
 * Builds the shared grid screen: a RecyclerView with an empty text laid over it and a
 * MediaLayoutManager. Its column count comes from the arguments or defaultColumns. A
 * MediaGridAdapter reports taps back to this fragment. Loading runs on a single-thread executor
 * created with each view, and results are posted back to the RecyclerView or dropped if the view
 * has gone. Fragment results on the parent manager change the column count live, or set the sort
 * and reload.
 */
package gallery.grid;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.camera.makeup.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenvaro.gallery.data.structure.bean.MediaItem;
import fenvaro.gallery.ui.base.detail.GalleryDetailActivity;
import fenvaro.gallery.widgets.media.MediaLayoutManager;
import gallery.analytics.GalleryAnalytics;
import gallery.repository.GalleryRepository;

/**
 * Base of the gallery's grids. A subclass says what to load (on a background thread) and what a
 * tap does; the base builds the grid, shows an empty text, follows the column and sort choices
 * that GridOptionsFragment and GridSortFragment publish, and logs the screen.
 */
public abstract class GridFragment extends Fragment implements MediaGridAdapter.Listener {
    /**
     * Argument keys read by mediaType, bucketId and onViewCreated; subclasses' newInstance helpers
     * write under the same keys.
     */
    public static final String ARG_TYPE = "media_type";
    public static final String ARG_BUCKET = "bucket_id";
    public static final String ARG_COLUMNS = "columns";
    public static final String ARG_SORT = "sort";

    /**
     * Public so an injector can set it; while it is null, analytics() creates one lazily.
     */
    public GalleryAnalytics analytics;

    protected RecyclerView recyclerView;
    protected MediaGridAdapter adapter;
    protected TextView emptyView;
    /**
     * Sort code handed to GalleryRepository.sort. It starts as newest, may be replaced from the
     * arguments, then by each sort result.
     */
    protected int sort = GalleryRepository.SORT_NEWEST;
    private MediaLayoutManager layoutManager;
    /**
     * Exists only between onViewCreated and onDestroyView, so reload can only submit work in that
     * window.
     */
    private ExecutorService executor;

    /** Reads the entries to show; runs off the main thread. */
    protected abstract List<MediaGridAdapter.Entry> loadEntries(Context context);

    /**
     * AlbumGridFragment overrides this with 2 and FolderFragment with 1.
     */
    protected int defaultColumns() {
        return 4;
    }

    /** The fragment-result key that sort choices for this grid arrive under. */
    protected String sortRequestKey() {
        return GridSortFragment.REQUEST_KEY;
    }

    /**
     * Missing arguments or a missing key both give TYPE_ALL.
     */
    protected int mediaType() {
        return getArguments() == null ? GalleryRepository.TYPE_ALL : getArguments().getInt(ARG_TYPE, GalleryRepository.TYPE_ALL);
    }

    @Nullable
    protected String bucketId() {
        // Null means no bucket filter.
        return getArguments() == null ? null : getArguments().getString(ARG_BUCKET);
    }

    protected GalleryAnalytics analytics() {
        if (analytics == null) {
            analytics = new GalleryAnalytics();
        }
        return analytics;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText(R.string.gal_empty);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ARG_COLUMNS overrides the default only when arguments exist and hold the key; for
        // example an AlbumGridFragment without it gets 2.
        int columns = getArguments() == null ? defaultColumns() : getArguments().getInt(ARG_COLUMNS, defaultColumns());
        if (getArguments() != null) {
            sort = getArguments().getInt(ARG_SORT, sort);
        }
        layoutManager = new MediaLayoutManager(view.getContext(), columns);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaGridAdapter(this);
        recyclerView.setAdapter(adapter);
        // Both listeners are bound to the view lifecycle, so they are dropped with the view and
        // registered again for a new one. A column result without KEY_COLUMNS falls back to the
        // starting column count.
        getParentFragmentManager().setFragmentResultListener(GridOptionsFragment.REQUEST_KEY, getViewLifecycleOwner(),
                (key, result) -> layoutManager.changeSpanCount(result.getInt(GridOptionsFragment.KEY_COLUMNS, columns)));
        // A sort result without KEY_SORT keeps the current sort but still reloads.
        getParentFragmentManager().setFragmentResultListener(sortRequestKey(), getViewLifecycleOwner(), (key, result) -> {
            sort = result.getInt(GridSortFragment.KEY_SORT, sort);
            reload();
        });
        // Must be created before the reload below, which submits to it.
        executor = Executors.newSingleThreadExecutor();
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is the runtime class's simple name, so each subclass logs under its own
        // name, for example AlbumFragment.
        analytics().logScreen(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shutdownNow interrupts a running load and drops queued ones. Clearing recyclerView makes
        // any load already past that point skip its update.
        executor.shutdownNow();
        recyclerView = null;
    }

    /** Loads the entries again and shows them when the view still exists. */
    public void reload() {
        // The application context is captured so the background load holds no activity;
        // requireContext throws if the fragment is detached.
        Context context = requireContext().getApplicationContext();
        executor.execute(() -> {
            List<MediaGridAdapter.Entry> entries = loadEntries(context);
            // Checked on the executor thread and again inside the posted runnable on the main
            // thread, since the view can be destroyed between the two.
            if (recyclerView != null) {
                recyclerView.post(() -> {
                    if (recyclerView == null) return;
                    adapter.setEntries(entries);
                    emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }

    /** Media items as entries, sorted by the current sort, with no labels. */
    protected List<MediaGridAdapter.Entry> mediaEntries(List<MediaItem> items) {
        // Sorts a copy so the caller's list is left untouched.
        List<MediaItem> sorted = new ArrayList<>(items);
        GalleryRepository.sort(sorted, sort);
        List<MediaGridAdapter.Entry> entries = new ArrayList<>();
        for (MediaItem item : sorted) {
            entries.add(new MediaGridAdapter.Entry(item, null, null));
        }
        return entries;
    }

    /** A tap on a media tile opens the detail pager there. */
    @Override
    public void onEntryClick(MediaGridAdapter.Entry entry, int position) {
        if (entry.media != null) {
            // Passes this grid's type and bucket along with the tapped item's path.
            GalleryDetailActivity.start(requireContext(), mediaType(), bucketId(), entry.media.path);
        }
    }
}
