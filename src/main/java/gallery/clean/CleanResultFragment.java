/*
 * Shows one centred line of text reporting a finished clean-up. The file count and byte total come
 * in as arguments and are formatted as short sizes. The all-time freed total is read through
 * CleanRepository from the clean history database.
 */
package gallery.clean;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvaro.camera.makeup.app.R;

import gallery.di.CleanMediaDaoFactory;
import gallery.di.GalleryDatabaseFactory;
import gallery.repository.CleanRepository;

/**
 * The outcome of a clean-up: how many files this run removed and how much space they took, and
 * the total freed by all clean-ups.
 */
public class CleanResultFragment extends Fragment {
    private static final String ARG_COUNT = "count";
    private static final String ARG_BYTES = "bytes";

    /**
     * Puts this run's count and bytes in the arguments so they survive recreation; onCreateView
     * reads them back with requireArguments, which throws if they were never set.
     */
    public static CleanResultFragment newInstance(int count, long bytes) {
        CleanResultFragment fragment = new CleanResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, count);
        args.putLong(ARG_BYTES, bytes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        Bundle args = requireArguments();
        // A new repository over a new database instance supplies the all-time total each time the
        // view is built.
        CleanRepository repository = new CleanRepository(CleanMediaDaoFactory.create(GalleryDatabaseFactory.create(context)));
        // The string takes three values in order: count, this run's size, total freed size.
        // formatShortFileSize rounds, so for example 1536000 bytes shows as about 1.5 MB.
        text.setText(getString(R.string.gal_clean_result, args.getInt(ARG_COUNT),
                Formatter.formatShortFileSize(context, args.getLong(ARG_BYTES)),
                Formatter.formatShortFileSize(context, repository.totalFreedBytes())));
        return text;
    }
}
