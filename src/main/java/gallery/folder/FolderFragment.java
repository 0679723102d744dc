package gallery.folder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.grid.AlbumGridFragment;
import gallery.repository.Album;

/**
 * The media folders as a list: one row per folder, labelled with its path and item count.
 */
public class FolderFragment extends AlbumGridFragment {

    @Override
    protected int defaultColumns() {
        return 1;
    }

    @Override
    protected String labelOf(Album album) {
        return album.folderPath + " (" + album.count + ")";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setRowHeight((int) (96 * view.getResources().getDisplayMetrics().density));
    }
}
