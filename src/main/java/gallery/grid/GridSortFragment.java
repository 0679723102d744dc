package gallery.grid;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.camera.makeup.app.R;

/**
 * Lets the user choose the order of a grid (newest, oldest, name, size); the choice goes out as a
 * fragment result under requestKey().
 */
public class GridSortFragment extends DialogFragment {
    public static final String REQUEST_KEY = "grid_sort";
    public static final String KEY_SORT = "sort";

    protected String requestKey() {
        return REQUEST_KEY;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] labels = {getString(R.string.gal_sort_newest), getString(R.string.gal_sort_oldest),
                getString(R.string.gal_sort_name), getString(R.string.gal_sort_size)};
        // The item index is the GalleryRepository sort code.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.gal_sort)
                .setItems(labels, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putInt(KEY_SORT, which);
                    getParentFragmentManager().setFragmentResult(requestKey(), result);
                })
                .create();
    }
}
