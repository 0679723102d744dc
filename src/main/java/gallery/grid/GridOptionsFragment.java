/*
 * Shows a dialog of four column counts, each labelled through the gal_columns string. A pick
 * publishes the count to the parent fragment manager under REQUEST_KEY, where GridFragment listens
 * and changes its span count.
 */
package gallery.grid;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.camera.makeup.app.R;

/**
 * Lets the user choose how many columns the grids show; the choice goes out as a fragment result
 * under REQUEST_KEY.
 */
public class GridOptionsFragment extends DialogFragment {
    public static final String REQUEST_KEY = "grid_options";
    public static final String KEY_COLUMNS = "columns";
    /**
     * The dialog item index maps into this array; for example, the third item gives 4 columns.
     */
    private static final int[] COLUMNS = {2, 3, 4, 5};

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] labels = new String[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            labels[i] = getString(R.string.gal_columns, COLUMNS[i]);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.gal_grid_options)
                .setItems(labels, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putInt(KEY_COLUMNS, COLUMNS[which]);
                    // Only listeners registered on this same parent manager receive the result.
                    getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
                })
                .create();
    }
}
