/*
 * Shows one photo page from the id, path and MIME type in its arguments, and reports the item to
 * the presenter each time the page resumes.
 */
package fenvaro.gallery.ui.base.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fenvaro.gallery.data.structure.bean.MediaItem;

/**
 * One page of the detail pager for a photo.
 */
public class DetailImageFragment extends DetailFragment {

    public static DetailImageFragment newInstance(MediaItem item) {
        DetailImageFragment fragment = new DetailImageFragment();
        fragment.setArguments(argsOf(item));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page is built from its arguments alone, so a recreated page shows the same item
        // without any other saved state.
        DetailView view = new DetailView(inflater.getContext());
        view.show(itemFromArgs());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only the page on screen.
        presenter().onMediaShown(getContext(), itemFromArgs());
    }
}
