/*
 * Extends the grid fragment into a picker. loadEntries queries all media of the type, filters it
 * by the chosen album and video length, and on the first load that finds albums fills the spinner
 * through a posted call. The spinner's choice sets albumFilter, which bucketId reports and
 * loadEntries applies, then reloads the grid. Selection state lives in the adapter; the fragment
 * forwards counts and single picks to the host activity and shows a toast when a multiple
 * selection is full.
 */
package fenvaro.gallery.ui.base.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.camera.makeup.app.R;

import java.util.ArrayList;
import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import fenvaro.gallery.data.structure.bean.VideoItem;
import gallery.grid.GridFragment;
import gallery.grid.MediaGridAdapter;
import gallery.repository.Album;
import gallery.repository.GalleryRepository;

/**
 * The picker's grid. It shows the media of the argument type, optionally of one album chosen in
 * the spinner above it, and hides videos longer than the duration limit. In single mode a tap
 * picks the item; in multiple mode taps build a selection of at most ARG_MAX items, which the host
 * reads with getSelected.
 */
public class PickerFragment extends GridFragment {
    public static final String ARG_MULTIPLE = "multiple";
    public static final String ARG_MAX = "max_count";
    /** Longest video shown, in seconds; 0 shows every video. */
    public static final String ARG_MAX_DURATION = "max_duration";
    public static final String ARG_SHOW_ALBUMS = "show_albums";

    /** The activity that hosts the picker. */
    public interface Host {
        void onPickerSelectionChanged(int count);

        void onPicked(List<MediaItem> items);
    }

    /**
     * Bucket id of the album chosen in the spinner, or null for all media.
     */
    private String albumFilter;
    private Spinner albumSpinner;
    /**
     * Albums behind the spinner entries after the first; while empty, loadEntries still fills the
     * spinner, so this happens only once.
     */
    private List<Album> albums = new ArrayList<>();

    public static PickerFragment newInstance(Bundle args) {
        PickerFragment fragment = new PickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean multiple() {
        return requireArguments().getBoolean(ARG_MULTIPLE);
    }

    private Host host() {
        // Null when the activity does not implement Host, so every caller checks before use.
        return requireActivity() instanceof Host ? (Host) requireActivity() : null;
    }

    @Override
    protected String bucketId() {
        return albumFilter;
    }

    public List<MediaItem> getSelected() {
        return adapter.getSelected();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View grid = super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Created even when not added to the layout, so the listener in onViewCreated and the
        // check in loadEntries work the same either way.
        albumSpinner = new Spinner(context);
        if (requireArguments().getBoolean(ARG_SHOW_ALBUMS, true)) {
            root.addView(albumSpinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setSelectable(multiple(), requireArguments().getInt(ARG_MAX, 0));
        adapter.setSelectionListener(() -> {
            Host host = host();
            if (host != null) host.onPickerSelectionChanged(adapter.getSelected().size());
        });
        albumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the all-media entry and position n maps to albums.get(n - 1), so
                // with three albums position 2 selects the second album; a position past the list
                // also means all media.
                String bucket = position == 0 || position > albums.size() ? null : albums.get(position - 1).bucketId;
                // Reloads only when the filter really changes, including to or from null; the
                // first selection of position 0 matches the initial null filter and does nothing.
                if (bucket == null ? albumFilter != null : !bucket.equals(albumFilter)) {
                    albumFilter = bucket;
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        // The seconds argument is multiplied by 1000 before comparing with video durations, so 15
        // becomes 15000; 0 keeps every video.
        long maxDuration = requireArguments().getInt(ARG_MAX_DURATION, 0) * 1000L;
        // Albums come from the unfiltered query, so the spinner lists every album even while one
        // is selected.
        List<MediaItem> all = GalleryRepository.query(context, mediaType(), null);
        List<Album> found = GalleryRepository.albumsOf(all);
        List<MediaItem> shown = new ArrayList<>();
        for (MediaItem item : all) {
            if (albumFilter != null && !albumFilter.equals(item.bucketId)) continue;
            if (maxDuration > 0 && item instanceof VideoItem && ((VideoItem) item).duration > maxDuration) continue;
            shown.add(item);
        }
        // Filled through a post on the spinner and only while albums is still empty, so later
        // reloads keep the entries and the chosen position.
        if (albums.isEmpty() && !found.isEmpty() && albumSpinner != null) {
            albumSpinner.post(() -> showAlbums(found));
        }
        return mediaEntries(shown);
    }

    private void showAlbums(List<Album> found) {
        // The posted call can arrive after the fragment has detached, and then nothing is shown.
        if (getContext() == null) return;
        albums = found;
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.gal_all_media));
        for (Album album : found) {
            names.add(album.name + " (" + album.count + ")");
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        albumSpinner.setAdapter(spinnerAdapter);
    }

    @Override
    public void onEntryClick(MediaGridAdapter.Entry entry, int position) {
        if (entry.media == null) return;
        if (multiple()) {
            // The adapter has already toggled it; a full selection refuses more.
            if (!adapter.getSelected().contains(entry.media) && adapter.getSelected().size() >= requireArguments().getInt(ARG_MAX, Integer.MAX_VALUE)) {
                Toast.makeText(requireContext(), getString(R.string.gal_max_reached, requireArguments().getInt(ARG_MAX)), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Host host = host();
        if (host != null) {
            List<MediaItem> picked = new ArrayList<>();
            picked.add(entry.media);
            host.onPicked(picked);
        }
    }
}
