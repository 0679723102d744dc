/*
 * Shows a three-item list dialog whose choices open the clean-up screen, the album screen, or the
 * grid options dialog.
 */
package gallery.library;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.camera.makeup.app.R;

import fenvaro.gallery.ui.base.album.SimpleAlbumActivity;
import fenvaro.gallery.ui.base.clean.CleanMediaActivity;
import gallery.grid.GridOptionsFragment;

/**
 * The library's menu: clean up duplicates, browse albums, or change the grid columns.
 */
public class LibraryMenuFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The order here must match the cases below: index 0 cleans, index 1 opens albums, and any
        // other index opens grid options.
        String[] labels = {getString(R.string.gal_clean), getString(R.string.gal_albums), getString(R.string.gal_grid_options)};
        return new AlertDialog.Builder(requireContext())
                .setItems(labels, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            startActivity(new Intent(requireContext(), CleanMediaActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(requireContext(), SimpleAlbumActivity.class));
                            break;
                        default:
                            // Shown on the parent's fragment manager so it is not tied to this
                            // dialog, which closes after the choice.
                            new GridOptionsFragment().show(getParentFragmentManager(), "grid_options");
                    }
                })
                .create();
    }
}
