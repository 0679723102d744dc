/*
 * Runs a media picker screen. onCreate builds a title row and a container, places a PickerFragment
 * configured from pickerArgs, and requests whichever media read permissions are missing, reloading
 * the grid when the request returns. The fragment reports through the Host methods: selection
 * counts update the Done button, and a pick of at least minCount items becomes a list of paths
 * returned as the activity result. Subclasses can override pickerArgs and deliver to change input
 * and output.
 */
package fenvaro.gallery.ui.base.picker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvaro.camera.makeup.app.R;

import java.util.ArrayList;
import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.grid.GridFragment;

/**
 * Picks photos or videos from the device. Extras: media type (GridFragment.ARG_TYPE), multiple,
 * min and max count, max video duration. It asks for the media permissions first; the picked
 * files go back as "media_paths".
 */
public class GalleryPickerActivity extends AppCompatActivity implements PickerFragment.Host {
    public static final String EXTRA_MIN = "min_count";
    public static final String RESULT_PATHS = "media_paths";

    protected Button doneButton;
    protected TextView titleView;
    /**
     * Lowest number of items a pick must contain; read in onCreate and never below 1.
     */
    private int minCount = 1;
    private ActivityResultLauncher<String[]> permissionLauncher;

    /** The picker's arguments; by default the activity's extras. */
    protected Bundle pickerArgs() {
        Bundle extras = getIntent().getExtras();
        // A copy of the extras, so showPicker's default column count is not written into the
        // intent.
        return extras == null ? new Bundle() : new Bundle(extras);
    }

    /** Hands the picked items back to the caller and closes. */
    protected void deliver(List<MediaItem> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (MediaItem item : items) {
            // Only each item's path is returned, in the order of the list.
            paths.add(item.path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_PATHS, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = pickerArgs();
        // A missing, zero or negative extra becomes 1; for example min_count 3 stays 3 and -2
        // becomes 1.
        minCount = Math.max(1, args.getInt(EXTRA_MIN, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(this);
        titleView.setText(R.string.gal_pick_title);
        titleView.setTextSize(18);
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        doneButton = new Button(this);
        doneButton.setText(R.string.gal_done);
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(v -> {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.gal_container);
            if (f instanceof PickerFragment) {
                // Routes the fragment's current selection through the same minimum check as a
                // single pick.
                onPicked(((PickerFragment) f).getSelected());
            }
        });
        // Done is only placed in multiple mode; in single mode a tap on an item picks it directly.
        if (args.getBoolean(PickerFragment.ARG_MULTIPLE)) {
            top.addView(doneButton);
        }
        root.addView(top);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.gal_container);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Without the permissions the grid is empty; it reloads once they are granted.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.gal_container);
            // Reload only runs while the fragment has a view, and it runs whether or not anything
            // was granted.
            if (f instanceof PickerFragment && f.getView() != null) {
                ((PickerFragment) f).reload();
            }
        });
        // On recreation the fragment manager restores the picker, and no new permission request is
        // started here.
        if (savedInstanceState == null) {
            showPicker();
            String[] missing = missingPermissions();
            if (missing.length > 0) {
                permissionLauncher.launch(missing);
            }
        }
    }

    private String[] missingPermissions() {
        // API 33 and above split media access into image and video permissions; older versions use
        // the single storage read permission.
        String[] wanted = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private void showPicker() {
        if (getSupportFragmentManager().findFragmentById(R.id.gal_container) == null) {
            Bundle args = pickerArgs();
            if (!args.containsKey(GridFragment.ARG_COLUMNS)) {
                args.putInt(GridFragment.ARG_COLUMNS, 4);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.gal_container, PickerFragment.newInstance(args)).commit();
        }
    }

    @Override
    public void onPickerSelectionChanged(int count) {
        // With minCount 2, one selected item leaves Done disabled and two enable it; the label
        // carries the count whenever it is above zero.
        doneButton.setEnabled(count >= minCount);
        doneButton.setText(count > 0 ? getString(R.string.gal_done_count, count) : getString(R.string.gal_done));
    }

    @Override
    public void onPicked(List<MediaItem> items) {
        // Fewer items than minCount are ignored and the picker stays open.
        if (items.size() >= minCount) {
            deliver(items);
        }
    }
}
