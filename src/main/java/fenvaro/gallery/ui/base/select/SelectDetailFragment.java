/*
 * Turns the detail pager into a selection screen: buildBar adds a Select toggle and a Done button,
 * both backed by a PreviewViewModel scoped to the activity. The Select label follows both the page
 * on screen and changes to the selection. Done reads the selected set and returns each item's path
 * as the activity result.
 */
package fenvaro.gallery.ui.base.select;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.fenvaro.camera.makeup.app.R;

import java.util.ArrayList;

import fenvaro.gallery.data.structure.bean.MediaItem;
import fenvaro.gallery.ui.base.detail.DetailPagerFragment;
import gallery.viewmodel.PreviewViewModel;

/**
 * The pager in select mode: the bar marks or unmarks the item on screen, and Done returns the
 * marked paths ("selected_paths") to the caller.
 */
public class SelectDetailFragment extends DetailPagerFragment {
    public static final String RESULT_PATHS = "selected_paths";

    private PreviewViewModel previewViewModel;
    private Button selectButton;

    public static SelectDetailFragment newInstance(int type, String bucketId, String path) {
        SelectDetailFragment fragment = new SelectDetailFragment();
        // Passes no action flags; the bar's buttons come from buildBar instead.
        fragment.setArguments(args(type, bucketId, path, 0));
        return fragment;
    }

    @Override
    protected void buildBar(LinearLayout bar, int actions) {
        // Scoped to the activity, so the selection survives the fragment's view being rebuilt.
        previewViewModel = new ViewModelProvider(requireActivity(), factory(requireActivity().getApplication())).get(PreviewViewModel.class);
        selectButton = addButton(bar, R.string.gal_select, v -> {
            MediaItem item = currentItem();
            if (item != null) {
                previewViewModel.toggleSelected(item);
            }
        });
        addButton(bar, R.string.gal_done, v -> {
            ArrayList<String> paths = new ArrayList<>();
            for (MediaItem item : previewViewModel.getSelected().getValue()) {
                paths.add(item.path);
            }
            Intent data = new Intent();
            data.putStringArrayListExtra(RESULT_PATHS, paths);
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().finish();
        });
        // Tied to the view lifecycle, so the label updates after each toggle while the view
        // exists.
        previewViewModel.getSelected().observe(getViewLifecycleOwner(), set -> updateSelectButton());
    }

    @Override
    protected void onPageShown(int position) {
        updateSelectButton();
    }

    private void updateSelectButton() {
        MediaItem item = currentItem();
        // The check covers calls that arrive before buildBar has created the button.
        if (selectButton != null) {
            selectButton.setText(item != null && previewViewModel.isSelected(item) ? R.string.gal_unselect : R.string.gal_select);
        }
    }
}
