/*
 * Builds the library screen in code: a row of four equal-width buttons over a tab container
 * holding either the media list or the album list. showTab swaps the child fragment and records
 * the shown tab in albumsTab, which is saved and restored with the instance state. The sort and
 * menu buttons open dialogs on the child fragment manager.
 */
package fenvaro.gallery.ui.base.libs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvaro.camera.makeup.app.R;

import gallery.library.LibraryAlbumFragment;
import gallery.library.LibraryMediaFragment;
import gallery.library.LibraryMenuFragment;
import gallery.library.LibrarySortFragment;

/**
 * The library: a media tab and an album tab, with sort and menu buttons above them. The sort and
 * column choices reach the tabs as fragment results of this fragment's child manager.
 */
public class GalleryLibsFragment extends Fragment {
    private static final String STATE_ALBUMS = "albums_tab";
    /**
     * True while the album tab is shown; it must match the fragment in the tab container, because
     * showTab compares against it to skip redundant swaps.
     */
    private boolean albumsTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        addButton(bar, R.string.gal_media, v -> showTab(false));
        addButton(bar, R.string.gal_albums, v -> showTab(true));
        addButton(bar, R.string.gal_sort, v -> new LibrarySortFragment().show(getChildFragmentManager(), "library_sort"));
        addButton(bar, R.string.gal_menu, v -> new LibraryMenuFragment().show(getChildFragmentManager(), "library_menu"));
        root.addView(bar);
        FrameLayout tabs = new FrameLayout(context);
        tabs.setId(R.id.gal_tab_container);
        // Height 0 with weight 1 gives the tab container all the space below the button row.
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void addButton(LinearLayout bar, int text, View.OnClickListener listener) {
        Button button = new Button(bar.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        // Zero width with weight 1 splits the row evenly, a quarter for each of the four buttons.
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A first start shows the media tab; after recreation the child manager restores the tab
        // fragment itself, so only the flag is read back.
        if (savedInstanceState == null) {
            showTab(false);
        } else {
            albumsTab = savedInstanceState.getBoolean(STATE_ALBUMS);
        }
    }

    private void showTab(boolean albums) {
        Fragment current = getChildFragmentManager().findFragmentById(R.id.gal_tab_container);
        // Skips the transaction when the requested tab is already shown; the null check lets the
        // first call through even though albumsTab starts false.
        if (current != null && albumsTab == albums) {
            return;
        }
        albumsTab = albums;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.gal_tab_container, albums ? new LibraryAlbumFragment() : new LibraryMediaFragment())
                .commit();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ALBUMS, albumsTab);
    }
}
