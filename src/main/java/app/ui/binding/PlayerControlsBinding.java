/*
 * Binds the player controls layout. bind takes an already built view and finds, by id, the title,
 * the three transport buttons, two dividers, the audio line, the seek bar and three time texts. It
 * stores them with the root in one holder. There is no inflate method, so the caller must supply
 * the view. The root is kept under two fields, root and controlsLayout, which always hold the same
 * object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.music.selector.widget.MusicAudioLineSeekbar;

import app.resources.IdRes;

public final class PlayerControlsBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatImageView prevButton;
    public final AppCompatImageView playButton;
    public final AppCompatImageView nextButton;
    public final ConstraintLayout controlsLayout;
    /**
     * Both dividers are typed as plain View, so any view class found under their ids is accepted.
     */
    public final View topDivider;
    public final View bottomDivider;
    public final MusicAudioLineSeekbar audioLine;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView totalTimeText;

    /**
     * Stores its arguments unchecked; bind passes the same ConstraintLayout for both root and
     * controlsLayout.
     */
    public PlayerControlsBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatImageView prevButton, AppCompatImageView playButton, AppCompatImageView nextButton, ConstraintLayout controlsLayout, View topDivider, View bottomDivider, MusicAudioLineSeekbar audioLine, AppCompatSeekBar seekBar, AppCompatTextView currentTimeText, AppCompatTextView durationText, AppCompatTextView totalTimeText) {
        this.root = root;
        this.titleText = titleText;
        this.prevButton = prevButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.controlsLayout = controlsLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.audioLine = audioLine;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.totalTimeText = totalTimeText;
    }

    /**
     * Requires the passed view to be a ConstraintLayout that contains every id below. The first
     * missing id throws a NullPointerException naming its resource. The root cast comes after the
     * title and button lookups, so a wrong root type is reported only once those four were found.
     */
    public static PlayerControlsBinding bind(View view) {
        // The title view is looked up under the headerText id.
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.headerText);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.headerText)));
        AppCompatImageView prevButton = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.prevButton);
        if (prevButton == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.prevButton)));
        AppCompatImageView playButton = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.playButton);
        if (playButton == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.playButton)));
        AppCompatImageView nextButton = (AppCompatImageView) ViewBindings.findChildViewById(view, IdRes.nextButton);
        if (nextButton == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.nextButton)));
        // The root view doubles as the controls layout
        ConstraintLayout controlsLayout = (ConstraintLayout) view;
        // No cast is applied here, which is why a divider can be any View subclass.
        View topDivider = ViewBindings.findChildViewById(view, IdRes.topDivider);
        if (topDivider == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.topDivider)));
        View bottomDivider = ViewBindings.findChildViewById(view, IdRes.bottomDivider);
        if (bottomDivider == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.bottomDivider)));
        MusicAudioLineSeekbar audioLine = (MusicAudioLineSeekbar) ViewBindings.findChildViewById(view, IdRes.audioLine);
        if (audioLine == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.audioLine)));
        // The seek bar must be an AppCompatSeekBar found under the seekBar id.
        AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, IdRes.seekBar);
        if (seekBar == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.seekBar)));
        AppCompatTextView currentTimeText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.currentTimeText);
        if (currentTimeText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.currentTimeText)));
        // durationText and totalTimeText are separate ids and separate views. Both are required,
        // so neither can be removed from the layout without changing bind.
        AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.durationText);
        if (durationText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.durationText)));
        AppCompatTextView totalTimeText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.totalTimeText);
        if (totalTimeText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.totalTimeText)));
        // controlsLayout is passed twice, first as root and then as controlsLayout, which keeps
        // the two fields identical.
        return new PlayerControlsBinding(controlsLayout, titleText, prevButton, playButton, nextButton, controlsLayout, topDivider, bottomDivider, audioLine, seekBar, currentTimeText, durationText, totalTimeText);
    }
}
