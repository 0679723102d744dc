/*
 * Plays one video as a detail page. onCreateView builds a VideoView loaded with the item from the
 * fragment arguments. onResume reports the item to the presenter and starts playback, and onPause
 * pauses it. onDestroyView stops playback and drops the view reference, so onResume and onPause
 * rely on onCreateView having run first, which the fragment lifecycle ensures.
 */
package fenvaro.gallery.ui.base.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fenvaro.gallery.data.structure.bean.MediaItem;

/**
 * One page of the detail pager for a video: it plays while the page is on screen (the pager
 * resumes only that page) and pauses when the page leaves.
 */
public class DetailVideoFragment extends DetailFragment {
    private VideoView videoView;

    public static DetailVideoFragment newInstance(MediaItem item) {
        DetailVideoFragment fragment = new DetailVideoFragment();
        fragment.setArguments(argsOf(item));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(inflater.getContext());
        // WRAP_CONTENT height with centre gravity keeps the video at its own aspect ratio, centred
        // vertically on the black background.
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(inflater.getContext());
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(itemFromArgs().getUri());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter().onMediaShown(getContext(), itemFromArgs());
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoView.stopPlayback();
        // Cleared so the fragment holds no destroyed view; onCreateView builds a new one before
        // any later onResume.
        videoView = null;
    }
}
