/*
 * Holds typed references to the video player layout's root and its eleven child views so callers
 * skip repeated lookups. Both inflate overloads build the layout and pass it to bind. bind looks
 * up each child by id in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws, naming the first id it could not find. The root is cast to FrameLayout, so
 * the layout's top-level view must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.camera.makeup.app.R;

/**
 * Views of the simple editor's video player (sed_activity_video_player): the video, a tap overlay
 * over it, and the control bar with close, rewind, play/pause, forward, the seek bar and the two
 * time labels.
 */
public final class ActivityVideoPlayerBinding {
    /**
     * The layout's top-level view, which getRoot returns, for example for setContentView.
     */
    public final FrameLayout root;
    public final VideoView videoView;
    public final View overlayView;
    public final LinearLayoutCompat controls;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView rewindButton;
    public final FrameLayout playPauseButton;
    public final AppCompatImageView playPauseIcon;
    public final AppCompatImageView forwardButton;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView currentTime;
    public final AppCompatTextView durationText;

    /**
     * Does no checks of its own; the non-null fields rest on bind, which calls it only after every
     * lookup succeeded.
     */
    public ActivityVideoPlayerBinding(FrameLayout root, VideoView videoView, View overlayView,
            LinearLayoutCompat controls, AppCompatImageView closeButton,
            AppCompatImageView rewindButton, FrameLayout playPauseButton,
            AppCompatImageView playPauseIcon, AppCompatImageView forwardButton,
            AppCompatSeekBar seekBar, AppCompatTextView currentTime,
            AppCompatTextView durationText) {
        this.root = root;
        this.videoView = videoView;
        this.overlayView = overlayView;
        this.controls = controls;
        this.closeButton = closeButton;
        this.rewindButton = rewindButton;
        this.playPauseButton = playPauseButton;
        this.playPauseIcon = playPauseIcon;
        this.forwardButton = forwardButton;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.durationText = durationText;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML have nothing to resolve
        // against and are dropped, which suits a view set as an activity's content.
        return inflate(inflater, null, false);
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and then adds the view by hand if asked, so bind receives the
        // layout's own root; inflating with attachToRoot true would return the parent instead.
        View root = inflater.inflate(R.layout.sed_activity_video_player, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view is required; a missing one throws, naming its id. */
    public static ActivityVideoPlayerBinding bind(View rootView) {
        // id always holds the last id looked up, so when the nested checks fall through, the throw
        // below names the missing view; for example, if the seek bar is absent, id is still
        // sed_vp_seek_bar there.
        int id = R.id.sed_vp_video;
        VideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView != null) {
            id = R.id.sed_vp_overlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView != null) {
                id = R.id.sed_vp_controls;
                LinearLayoutCompat controls = ViewBindings.findChildViewById(rootView, id);
                if (controls != null) {
                    id = R.id.sed_vp_close;
                    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = R.id.sed_vp_rewind;
                        AppCompatImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
                        if (rewindButton != null) {
                            id = R.id.sed_vp_play_pause;
                            FrameLayout playPauseButton = ViewBindings.findChildViewById(rootView, id);
                            if (playPauseButton != null) {
                                id = R.id.sed_vp_play_pause_icon;
                                AppCompatImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
                                if (playPauseIcon != null) {
                                    id = R.id.sed_vp_forward;
                                    AppCompatImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
                                    if (forwardButton != null) {
                                        id = R.id.sed_vp_seek_bar;
                                        AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                                        if (seekBar != null) {
                                            id = R.id.sed_vp_current_time;
                                            AppCompatTextView currentTime = ViewBindings.findChildViewById(rootView, id);
                                            if (currentTime != null) {
                                                id = R.id.sed_vp_duration;
                                                AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
                                                if (durationText != null) {
                                                    // Throws ClassCastException if the layout's
                                                    // top-level view is not a FrameLayout.
                                                    return new ActivityVideoPlayerBinding((FrameLayout) rootView,
                                                            videoView, overlayView, controls, closeButton,
                                                            rewindButton, playPauseButton, playPauseIcon,
                                                            forwardButton, seekBar, currentTime, durationText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the message, in the form
        // package:id/entry.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
