/*
 * Wraps the activity_editor view tree in one object with a typed field for the root, for
 * thirty-nine required children and for four optional ones. bind runs thirty-nine lookups in a
 * fixed order, each nested inside the success of the one before it, and only when all succeed
 * passes them to the constructor. The first absent view ends the chain with a NullPointerException
 * that names it. The constructor then fetches the four optional views itself with findViewById,
 * and nothing checks those results. inflate creates the tree from the layout and hands it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.media.matrix.editor_v2.CoSurfaceView;
import com.fenvaro.editor.simple.widgets.VideoCropView;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Binding for layout/activity_editor (activity_editor). */
public final class EditorBinding {
    /**
     * The layout's root, cast from bind's argument only after every child has been found.
     */
    public final RelativeLayout root;

    /**
     * Required children follow in the order bind searches for them; in a binding made by bind each
     * one is non-null, and each field's declared type is the cast bind applies to its lookup.
     */
    public final AppCompatImageView backIcon;
    public final FrameLayout frame;
    public final AppCompatImageView shareIcon;
    public final AppCompatTextView shareLabel;
    public final AppCompatImageView saveIcon;
    public final RelativeLayout saveContainer;
    public final AppCompatImageView moreIcon;
    public final AppCompatTextView moreLabel;
    public final RelativeLayout toolbar;
    public final RelativeLayout bottomBar;
    public final AppCompatImageView playIcon;
    public final LinearLayout timeline;
    public final RelativeLayout previewPanel;
    public final FrameLayout previewFrame;
    public final VideoCropView cropView;
    public final AppCompatImageView cropIcon;
    public final RelativeLayout effectPanel;
    public final LinearLayout effectList;
    public final LinearLayout musicPanel;
    public final AppCompatImageView musicIcon;
    public final LinearLayoutCompat musicBar;
    public final AppCompatSeekBar volumeSeekBar;
    public final FrameLayout overlayFrame;
    public final FrameLayout textFrame;
    /**
     * Found under ViewIds.seek, the same id that BubbleSeekBarPanelBinding casts to BubbleSeekBar;
     * each cast is checked only against the tree passed to its own bind.
     */
    public final AppCompatSeekBar speedSeekBar;
    /**
     * bind casts this lookup to CoSurfaceView, so the view under surface_view must be that class
     * or a subclass.
     */
    public final CoSurfaceView surfaceView;
    /**
     * These three are held as plain View, and bind applies no cast to their lookups, so a view of
     * any type carrying the id satisfies them.
     */
    public final View divider;
    public final View divider2;
    public final LinearLayout filterList;
    public final View divider3;
    public final RelativeLayout filterPanel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView statusText;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final ViewPager2 pager;
    /** The slideshow's transition-duration row, its play overlay, play-state icon and progress. */
    public final LinearLayout layoutTransitionDuration;
    public final AppCompatImageView playImageView;
    public final AppCompatImageView imageView;
    public final AppCompatSeekBar progressBar;

    /**
     * Stores the thirty-nine required views exactly as passed, with no null checks, and then reads
     * four more from root; called directly with a null root, it throws at the first findViewById.
     */
    public EditorBinding(
            RelativeLayout root, AppCompatImageView backIcon, FrameLayout frame,
            AppCompatImageView shareIcon, AppCompatTextView shareLabel,
            AppCompatImageView saveIcon, RelativeLayout saveContainer,
            AppCompatImageView moreIcon, AppCompatTextView moreLabel,
            RelativeLayout toolbar, RelativeLayout bottomBar,
            AppCompatImageView playIcon, LinearLayout timeline,
            RelativeLayout previewPanel, FrameLayout previewFrame, VideoCropView cropView,
            AppCompatImageView cropIcon, RelativeLayout effectPanel,
            LinearLayout effectList, LinearLayout musicPanel,
            AppCompatImageView musicIcon, LinearLayoutCompat musicBar,
            AppCompatSeekBar volumeSeekBar, FrameLayout overlayFrame,
            FrameLayout textFrame, AppCompatSeekBar speedSeekBar,
            CoSurfaceView surfaceView, View divider, View divider2,
            LinearLayout filterList, View divider3, RelativeLayout filterPanel,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView durationText, AppCompatTextView timeText,
            AppCompatTextView statusText, RelativeLayout leftPanel,
            RelativeLayout rightPanel, ViewPager2 pager) {
        this.root = root;
        this.backIcon = backIcon;
        this.frame = frame;
        this.shareIcon = shareIcon;
        this.shareLabel = shareLabel;
        this.saveIcon = saveIcon;
        this.saveContainer = saveContainer;
        this.moreIcon = moreIcon;
        this.moreLabel = moreLabel;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.playIcon = playIcon;
        this.timeline = timeline;
        this.previewPanel = previewPanel;
        this.previewFrame = previewFrame;
        this.cropView = cropView;
        this.cropIcon = cropIcon;
        this.effectPanel = effectPanel;
        this.effectList = effectList;
        this.musicPanel = musicPanel;
        this.musicIcon = musicIcon;
        this.musicBar = musicBar;
        this.volumeSeekBar = volumeSeekBar;
        this.overlayFrame = overlayFrame;
        this.textFrame = textFrame;
        this.speedSeekBar = speedSeekBar;
        this.surfaceView = surfaceView;
        this.divider = divider;
        this.divider2 = divider2;
        this.filterList = filterList;
        this.divider3 = divider3;
        this.filterPanel = filterPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.pager = pager;
        // Unlike the required children, these four come from View.findViewById, which also matches
        // root itself and searches its whole subtree; the result is never checked, so a field is
        // null when no view has that id, and a view of the wrong type throws ClassCastException at
        // the assignment.
        this.layoutTransitionDuration = root.findViewById(ViewIds.layoutTransitionDuration);
        this.playImageView = root.findViewById(ViewIds.playImageView);
        this.imageView = root.findViewById(ViewIds.imageView);
        this.progressBar = root.findViewById(ViewIds.progressBar);
    }

    /**
     * Returns the same object as the public root field.
     */
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without attaching so that the returned view is the layout's own root; parent, if
     * given, still supplies the layout params, and it must be non-null when attachToParent is
     * true.
     */
    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root, so a missing child is reported here, before the
        // caller gets a binding.
        return bind(root);
    }

    /**
     * The order of these lookups decides which view the exception names when several are missing,
     * because only the first absent one in this sequence is reported and no later lookup runs.
     */
    public static EditorBinding bind(View rootView) {
        // id is reassigned before every search, so when the nested checks fall through it holds
        // the id of the lookup that returned null.
        int id = ViewIds.back;
        // findChildViewById only examines views below rootView, so a root whose own id is back
        // would not satisfy this lookup.
        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = ViewIds.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                id = ViewIds.imgShare;
                AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (shareIcon != null) {
                    id = ViewIds.textShare;
                    AppCompatTextView shareLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (shareLabel != null) {
                        id = ViewIds.imgSave;
                        AppCompatImageView saveIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (saveIcon != null) {
                            id = ViewIds.saveCon;
                            RelativeLayout saveContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (saveContainer != null) {
                                id = ViewIds.imgMore;
                                AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (moreIcon != null) {
                                    id = ViewIds.textMore;
                                    AppCompatTextView moreLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (moreLabel != null) {
                                        id = ViewIds.tool_bar;
                                        // A view found here that is not a RelativeLayout throws
                                        // ClassCastException immediately, before any later lookup
                                        // and without the missing-view message.
                                        RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = ViewIds.rl_bottom;
                                            RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (bottomBar != null) {
                                                id = ViewIds.iv_play;
                                                AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (playIcon != null) {
                                                    id = ViewIds.rl_time_line;
                                                    LinearLayout timeline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (timeline != null) {
                                                        id = ViewIds.rl_play_video;
                                                        RelativeLayout previewPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (previewPanel != null) {
                                                            id = ViewIds.frame_layout;
                                                            FrameLayout previewFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (previewFrame != null) {
                                                                id = ViewIds.video_crop;
                                                                // The VideoCropView cast requires the view under
                                                                // video_crop to be that class or a subclass; a
                                                                // different widget there throws ClassCastException
                                                                // at this line rather than the NullPointerException
                                                                // at the end.
                                                                VideoCropView cropView = (VideoCropView) ViewBindings.findChildViewById(rootView, id);
                                                                if (cropView != null) {
                                                                    id = ViewIds.iv_timeline_crop;
                                                                    AppCompatImageView cropIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (cropIcon != null) {
                                                                        id = ViewIds.rl_add_music;
                                                                        RelativeLayout effectPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (effectPanel != null) {
                                                                            id = ViewIds.ll_music;
                                                                            LinearLayout effectList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (effectList != null) {
                                                                                id = ViewIds.rl_music;
                                                                                LinearLayout musicPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (musicPanel != null) {
                                                                                    id = ViewIds.iv_timeline_music;
                                                                                    AppCompatImageView musicIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (musicIcon != null) {
                                                                                        id = ViewIds.ll_music_seek;
                                                                                        // The cast is to LinearLayoutCompat, which is not a
                                                                                        // subclass of LinearLayout, so a plain LinearLayout
                                                                                        // under ll_music_seek would throw ClassCastException
                                                                                        // here.
                                                                                        LinearLayoutCompat musicBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (musicBar != null) {
                                                                                            id = ViewIds.sb_music;
                                                                                            // The first of two AppCompatSeekBar lookups; the
                                                                                            // second, under ViewIds.seek, comes after the two
                                                                                            // FrameLayout lookups.
                                                                                            AppCompatSeekBar volumeSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (volumeSeekBar != null) {
                                                                                                id = ViewIds.flContainer;
                                                                                                FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (overlayFrame != null) {
                                                                                                    id = ViewIds.flOverlay;
                                                                                                    FrameLayout textFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textFrame != null) {
                                                                                                        id = ViewIds.seek;
                                                                                                        AppCompatSeekBar speedSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (speedSeekBar != null) {
                                                                                                            id = ViewIds.surface_view;
                                                                                                            CoSurfaceView surfaceView = (CoSurfaceView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (surfaceView != null) {
                                                                                                                id = ViewIds.view_line;
                                                                                                                // Kept as a plain View, so only the null check
                                                                                                                // guards this step.
                                                                                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (divider != null) {
                                                                                                                    id = ViewIds.view_line_1;
                                                                                                                    View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (divider2 != null) {
                                                                                                                        id = ViewIds.recyc_filter_list;
                                                                                                                        LinearLayout filterList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (filterList != null) {
                                                                                                                            id = ViewIds.view_line_2;
                                                                                                                            View divider3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (divider3 != null) {
                                                                                                                                id = ViewIds.cl_filter_list;
                                                                                                                                RelativeLayout filterPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (filterPanel != null) {
                                                                                                                                    id = ViewIds.tv_play_title;
                                                                                                                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (titleText != null) {
                                                                                                                                        id = ViewIds.tv_play_title1;
                                                                                                                                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (subtitleText != null) {
                                                                                                                                            id = ViewIds.tv_total_time;
                                                                                                                                            AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (durationText != null) {
                                                                                                                                                id = ViewIds.tv_cur_time;
                                                                                                                                                AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (timeText != null) {
                                                                                                                                                    id = ViewIds.tv_split_line;
                                                                                                                                                    AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (statusText != null) {
                                                                                                                                                        id = ViewIds.rl_file_list;
                                                                                                                                                        RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (leftPanel != null) {
                                                                                                                                                            id = ViewIds.rl_edit_video_type;
                                                                                                                                                            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (rightPanel != null) {
                                                                                                                                                                id = ViewIds.vpContent;
                                                                                                                                                                // The last required lookup, cast to ViewPager2; if
                                                                                                                                                                // it succeeds, every earlier one did too.
                                                                                                                                                                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (pager != null) {
                                                                                                                                                                    // rootView is cast to RelativeLayout only here,
                                                                                                                                                                    // after all thirty-nine lookups, so a root of
                                                                                                                                                                    // another type passes every search and then throws
                                                                                                                                                                    // ClassCastException.
                                                                                                                                                                    return new EditorBinding((RelativeLayout) rootView, backIcon, frame, shareIcon, shareLabel, saveIcon, saveContainer, moreIcon, moreLabel, toolbar, bottomBar, playIcon, timeline, previewPanel, previewFrame, cropView, cropIcon, effectPanel, effectList, musicPanel, musicIcon, musicBar, volumeSeekBar, overlayFrame, textFrame, speedSeekBar, surfaceView, divider, divider2, filterList, divider3, filterPanel, titleText, subtitleText, durationText, timeText, statusText, leftPanel, rightPanel, pager);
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
                            }
                        }
                    }
                }
            }
        }
        // With back and frame present but imgShare absent, id equals ViewIds.imgShare when control
        // reaches this line, and the message ends with that id's resource name; getResourceName
        // throws Resources.NotFoundException instead if the id is not a resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
