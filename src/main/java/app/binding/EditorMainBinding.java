/*
 * Binds the main editor screen layout, LayoutIds.editorMain, whose root is a RelativeLayout.
 * inflate expands the layout, adds it to the parent only when asked, and passes it to bind. bind
 * looks up fifty-five descendant views by ID in one fixed sequence and casts each to its declared
 * widget type. It hands them with the root to the constructor, which stores them in public final
 * fields. If any lookup returns null, the sequence stops there and a NullPointerException names
 * that ID, so a holder returned by bind exists only when every view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import com.fenvaro.editor.simple.photos.view.IMGView;
import com.fenvaro.editor.simple.widgets.ElementEditView;
import com.fenvaro.editor.simple.widgets.VideoCropView;
import com.fenvaro.media.matrix.editor_v2.CoSurfaceView;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance is a fixed set of references into one inflated view tree. No field can be
 * reassigned, so a newly inflated editorMain layout needs its own binding.
 */
public final class EditorMainBinding {
    /**
     * Field declaration order follows neither the constructor parameters nor the lookup order in
     * bind. When adding a view, the field can go anywhere, but its constructor parameter and its
     * argument in bind must sit at the same position, because many neighbouring views share a type
     * and a shifted argument still compiles.
     */
    public final RelativeLayout elementPanel;
    public final ElementEditView elementEditView;
    public final FrameLayout photoContainer;
    public final FrameLayout videoContainer;
    /**
     * Assigned from a cast of the view at ViewIds.imgView. The layout must declare an IMGView, or
     * a subclass, at that ID; otherwise bind fails with ClassCastException rather than the
     * missing-view message.
     */
    public final IMGView imgView;
    public final RelativeLayout subtitlePanel;
    public final RelativeLayout audioPanel;
    /**
     * The four LinearLayoutCompat fields are toolbarLayout, speedToolbar, volumeToolbar and
     * toolsToolbar. They share one parameter type, so only their positions in the argument list
     * keep each field tied to its own ID.
     */
    public final LinearLayoutCompat speedToolbar;
    public final LinearLayoutCompat volumeToolbar;
    /**
     * effectsPanel and effectPanel are distinct fields, read from distinct IDs,
     * ViewIds.effectsPanel and ViewIds.effectPanel, at different points of the lookup chain.
     */
    public final RelativeLayout effectsPanel;
    public final LinearLayoutCompat toolsToolbar;
    /**
     * Looked up after toolsToolbar and before playerContainer. A missing view at
     * ViewIds.progressSeekBar stops binding at this step, and a view there that is not a seek bar
     * fails the cast.
     */
    public final AppCompatSeekBar progressSeekBar;
    public final FrameLayout playerContainer;
    /**
     * Found just before the divider checks. Its null test is the first operand of the combined
     * condition in bind, so a missing surface view leaves i at ViewIds.surfaceView and no divider
     * is searched.
     */
    public final CoSurfaceView surfaceView;
    /**
     * The nine dividers are typed as plain View, so bind does no cast on them and any widget class
     * at those IDs is accepted. Each must still exist, or binding stops at the first missing one.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final View divider9;
    /**
     * counterText and the timeline text fields below are checked only after all nine dividers. A
     * missing divider therefore hides whether these later views exist, because only the first gap
     * is reported.
     */
    public final AppCompatTextView counterText;
    public final RelativeLayout timelinePanel;
    /**
     * timeText, startText, endText and durationText are four AppCompatTextView slots in a row near
     * the end of the constructor. Their order there must match the lookup order timeText,
     * startText, endText, durationText in bind.
     */
    public final AppCompatTextView timeText;
    public final AppCompatTextView startText;
    public final AppCompatTextView endText;
    public final AppCompatTextView durationText;
    /**
     * The last view bind searches. If everything else exists but this is absent, the error names
     * ViewIds.cropView.
     */
    public final VideoCropView cropView;
    /**
     * The only AppCompatImageButton in the holder. It is found fourth, after contentFrame,
     * toolbarLayout and panelLayout.
     */
    public final AppCompatImageButton backButton;
    /**
     * Filled from the view whose ID is ViewIds.startHandle, the same ID CutRangeBinding2 reads as
     * its start handle. Any change to that ID constant therefore affects both bindings.
     */
    public final AppCompatImageView backIcon;
    public final RelativeLayout bottomPanel;
    public final RelativeLayout cropPanel;
    public final LinearLayoutCompat toolbarLayout;
    public final RelativeLayout panelLayout;
    public final AppCompatTextView titleText;
    public final RelativeLayout filterPanel;
    /**
     * Filled from the view whose ID is ViewIds.endHandle, which CutRangeBinding2 also reads for
     * its end handle. The field name does not match the ID it is read from.
     */
    public final AppCompatImageView filterIcon;
    public final RelativeLayout stickerPanel;
    /**
     * stickerText and adjustText are two of the eight AppCompatTextView lookups. titleText is
     * searched first among them and durationText last.
     */
    public final AppCompatTextView stickerText;
    public final RelativeLayout textPanel;
    public final RelativeLayout effectPanel;
    public final RelativeLayout musicPanel;
    public final AppCompatImageView musicIcon;
    public final RelativeLayout adjustPanel;
    public final AppCompatImageView adjustIcon;
    public final AppCompatTextView adjustText;
    public final RelativeLayout cropTabPanel;
    public final RelativeLayout rotatePanel;
    /**
     * flipIcon and rotateIcon are looked up one after the other and both take AppCompatImageView
     * parameters. Exchanging their arguments in bind would compile and silently swap the two
     * icons.
     */
    public final AppCompatImageView flipIcon;
    public final AppCompatImageView rotateIcon;
    public final FrameLayout previewContainer;
    public final FrameLayout overlayContainer;
    /**
     * Not searched by ID. It is rootView itself, cast to RelativeLayout in bind, and it is what
     * getRoot returns.
     */
    public final RelativeLayout root;
    /**
     * The first view looked up. Because i starts at ViewIds.contentFrame, a layout lacking it is
     * reported under that ID before any other view is searched.
     */
    public final FrameLayout contentFrame;

    /**
     * Takes the root plus fifty-five views strictly by position, in the same order bind finds
     * them. It does no null or type checks of its own, so a direct call with null arguments builds
     * a holder with null fields, unlike one returned by bind.
     */
    public EditorMainBinding(RelativeLayout root, FrameLayout contentFrame, LinearLayoutCompat toolbarLayout, RelativeLayout panelLayout, AppCompatImageButton backButton, AppCompatTextView titleText, AppCompatImageView backIcon, RelativeLayout bottomPanel, RelativeLayout cropPanel, RelativeLayout filterPanel, AppCompatImageView filterIcon, RelativeLayout stickerPanel, AppCompatTextView stickerText, RelativeLayout textPanel, RelativeLayout effectPanel, RelativeLayout musicPanel, AppCompatImageView musicIcon, RelativeLayout adjustPanel, AppCompatImageView adjustIcon, AppCompatTextView adjustText, RelativeLayout cropTabPanel, RelativeLayout rotatePanel, AppCompatImageView flipIcon, AppCompatImageView rotateIcon, FrameLayout previewContainer, FrameLayout overlayContainer, RelativeLayout elementPanel, ElementEditView elementEditView, FrameLayout photoContainer, FrameLayout videoContainer, IMGView imgView, RelativeLayout subtitlePanel, RelativeLayout audioPanel, LinearLayoutCompat speedToolbar, LinearLayoutCompat volumeToolbar, RelativeLayout effectsPanel, LinearLayoutCompat toolsToolbar, AppCompatSeekBar progressSeekBar, FrameLayout playerContainer, CoSurfaceView surfaceView, View divider1, View divider2, View divider3, View divider4, View divider5, View divider6, View divider7, View divider8, View divider9, AppCompatTextView counterText, RelativeLayout timelinePanel, AppCompatTextView timeText, AppCompatTextView startText, AppCompatTextView endText, AppCompatTextView durationText, VideoCropView cropView) {
        // Plain reference copies. Nothing is detached, reparented or reconfigured, so each view
        // stays where the inflated tree placed it.
        this.root = root;
        this.contentFrame = contentFrame;
        this.toolbarLayout = toolbarLayout;
        this.panelLayout = panelLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.bottomPanel = bottomPanel;
        this.cropPanel = cropPanel;
        this.filterPanel = filterPanel;
        this.filterIcon = filterIcon;
        this.stickerPanel = stickerPanel;
        this.stickerText = stickerText;
        this.textPanel = textPanel;
        this.effectPanel = effectPanel;
        this.musicPanel = musicPanel;
        this.musicIcon = musicIcon;
        this.adjustPanel = adjustPanel;
        this.adjustIcon = adjustIcon;
        this.adjustText = adjustText;
        this.cropTabPanel = cropTabPanel;
        this.rotatePanel = rotatePanel;
        this.flipIcon = flipIcon;
        this.rotateIcon = rotateIcon;
        this.previewContainer = previewContainer;
        this.overlayContainer = overlayContainer;
        this.elementPanel = elementPanel;
        this.elementEditView = elementEditView;
        this.photoContainer = photoContainer;
        this.videoContainer = videoContainer;
        this.imgView = imgView;
        this.subtitlePanel = subtitlePanel;
        this.audioPanel = audioPanel;
        this.speedToolbar = speedToolbar;
        this.volumeToolbar = volumeToolbar;
        this.effectsPanel = effectsPanel;
        this.toolsToolbar = toolsToolbar;
        this.progressSeekBar = progressSeekBar;
        this.playerContainer = playerContainer;
        this.surfaceView = surfaceView;
        // Each dividerN parameter maps to the dividerN field, matching the numbered lookups of
        // ViewIds.divider1 to ViewIds.divider9 in bind.
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.counterText = counterText;
        this.timelinePanel = timelinePanel;
        this.timeText = timeText;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
        this.cropView = cropView;
    }

    /**
     * Walks one chain of lookups, each guarded by the previous null check, so the first missing
     * view ends the walk. The local i is rewritten with each ID just before it is searched, which
     * makes it the record of where the walk stopped; the closing throw reads it. Casts happen as
     * each view is found, so a view present with the wrong class raises ClassCastException at that
     * step.
     */
    public static EditorMainBinding bind(View rootView) {
        int i = ViewIds.contentFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        // From here on, each view gets its own if. Code inside an if runs only when that view and
        // all earlier ones were found. The dividers are the one exception and are checked together
        // further down.
        if (frameLayout != null) {
            i = ViewIds.toolbarLayout;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
            if (linearLayoutCompat != null) {
                i = ViewIds.panelLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                if (relativeLayout != null) {
                    i = ViewIds.backButton;
                    AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, i);
                    if (appCompatImageButton != null) {
                        i = ViewIds.titleText;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (appCompatTextView != null) {
                            // The sixth lookup uses ViewIds.startHandle, and its result becomes
                            // the backIcon field. A layout without a startHandle view cannot be
                            // bound, even though no field here carries that name.
                            i = ViewIds.startHandle;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                            if (appCompatImageView != null) {
                                i = ViewIds.bottomPanel;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (relativeLayout2 != null) {
                                    i = ViewIds.cropPanel;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (relativeLayout3 != null) {
                                        i = ViewIds.filterPanel;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (relativeLayout4 != null) {
                                            // ViewIds.endHandle is searched here, and the result
                                            // becomes filterIcon. If that view is absent, the
                                            // error message names endHandle rather than anything
                                            // about a filter.
                                            i = ViewIds.endHandle;
                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (appCompatImageView2 != null) {
                                                i = ViewIds.stickerPanel;
                                                RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (relativeLayout5 != null) {
                                                    i = ViewIds.stickerText;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (appCompatTextView2 != null) {
                                                        i = ViewIds.textPanel;
                                                        RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (relativeLayout6 != null) {
                                                            i = ViewIds.effectPanel;
                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (relativeLayout7 != null) {
                                                                i = ViewIds.musicPanel;
                                                                RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (relativeLayout8 != null) {
                                                                    i = ViewIds.musicIcon;
                                                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (appCompatImageView3 != null) {
                                                                        i = ViewIds.adjustPanel;
                                                                        RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (relativeLayout9 != null) {
                                                                            i = ViewIds.adjustIcon;
                                                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (appCompatImageView4 != null) {
                                                                                i = ViewIds.adjustText;
                                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (appCompatTextView3 != null) {
                                                                                    i = ViewIds.cropTabPanel;
                                                                                    RelativeLayout relativeLayout10 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (relativeLayout10 != null) {
                                                                                        i = ViewIds.rotatePanel;
                                                                                        RelativeLayout relativeLayout11 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (relativeLayout11 != null) {
                                                                                            i = ViewIds.flipIcon;
                                                                                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (appCompatImageView5 != null) {
                                                                                                i = ViewIds.rotateIcon;
                                                                                                AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (appCompatImageView6 != null) {
                                                                                                    i = ViewIds.previewContainer;
                                                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (frameLayout2 != null) {
                                                                                                        i = ViewIds.overlayContainer;
                                                                                                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (frameLayout3 != null) {
                                                                                                            i = ViewIds.elementPanel;
                                                                                                            RelativeLayout relativeLayout12 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (relativeLayout12 != null) {
                                                                                                                i = ViewIds.elementEditView;
                                                                                                                // ElementEditView and, a few steps later, IMGView
                                                                                                                // are the custom widget types in the middle of the
                                                                                                                // chain. Both are cast at lookup, so replacing
                                                                                                                // either in the layout with another class breaks
                                                                                                                // bind at that step.
                                                                                                                ElementEditView elementEditView = (ElementEditView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (elementEditView != null) {
                                                                                                                    i = ViewIds.photoContainer;
                                                                                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (frameLayout4 != null) {
                                                                                                                        i = ViewIds.videoContainer;
                                                                                                                        FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (frameLayout5 != null) {
                                                                                                                            i = ViewIds.imgView;
                                                                                                                            IMGView iMGView = (IMGView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (iMGView != null) {
                                                                                                                                i = ViewIds.subtitlePanel;
                                                                                                                                RelativeLayout relativeLayout13 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (relativeLayout13 != null) {
                                                                                                                                    i = ViewIds.audioPanel;
                                                                                                                                    RelativeLayout relativeLayout14 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (relativeLayout14 != null) {
                                                                                                                                        i = ViewIds.speedToolbar;
                                                                                                                                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (linearLayoutCompat2 != null) {
                                                                                                                                            i = ViewIds.volumeToolbar;
                                                                                                                                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (linearLayoutCompat3 != null) {
                                                                                                                                                i = ViewIds.effectsPanel;
                                                                                                                                                RelativeLayout relativeLayout15 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (relativeLayout15 != null) {
                                                                                                                                                    i = ViewIds.toolsToolbar;
                                                                                                                                                    LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (linearLayoutCompat4 != null) {
                                                                                                                                                        i = ViewIds.progressSeekBar;
                                                                                                                                                        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (appCompatSeekBar != null) {
                                                                                                                                                            i = ViewIds.playerContainer;
                                                                                                                                                            FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (frameLayout6 != null) {
                                                                                                                                                                // Unlike the views before it, the surface view's
                                                                                                                                                                // null check is not its own if. It joins the
                                                                                                                                                                // dividers in one && condition below.
                                                                                                                                                                i = ViewIds.surfaceView;
                                                                                                                                                                CoSurfaceView coSurfaceView = (CoSurfaceView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                // These nine locals are declared without values and
                                                                                                                                                                // assigned inside the condition. Java's
                                                                                                                                                                // definite-assignment rules accept their use in the
                                                                                                                                                                // constructor call because each one is assigned on
                                                                                                                                                                // the only path where the whole condition is true.
                                                                                                                                                                View findChildViewById;
                                                                                                                                                                View findChildViewById2;
                                                                                                                                                                View findChildViewById3;
                                                                                                                                                                View findChildViewById4;
                                                                                                                                                                View findChildViewById5;
                                                                                                                                                                View findChildViewById6;
                                                                                                                                                                View findChildViewById7;
                                                                                                                                                                View findChildViewById8;
                                                                                                                                                                View findChildViewById9;
                                                                                                                                                                // Each operand first stores the next divider ID into
                                                                                                                                                                // i and then searches for it, and && stops at the
                                                                                                                                                                // first false operand. Example: if divider1 to
                                                                                                                                                                // divider3 are found but divider4 is not, i ends as
                                                                                                                                                                // ViewIds.divider4, divider5 to divider9 are never
                                                                                                                                                                // searched, and the throw reports divider4.
                                                                                                                                                                // Reordering the operands changes which ID is
                                                                                                                                                                // reported first.
                                                                                                                                                                if (coSurfaceView != null && (findChildViewById = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider1))) != null && (findChildViewById2 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider2))) != null && (findChildViewById3 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider3))) != null && (findChildViewById4 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider4))) != null && (findChildViewById5 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider5))) != null && (findChildViewById6 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider6))) != null && (findChildViewById7 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider7))) != null && (findChildViewById8 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider8))) != null && (findChildViewById9 = ViewBindings.findChildViewById(rootView, (i = ViewIds.divider9))) != null) {
                                                                                                                                                                    // After the dividers, the chain goes back to one
                                                                                                                                                                    // nested if per view, and i is still set before each
                                                                                                                                                                    // search.
                                                                                                                                                                    i = ViewIds.counterText;
                                                                                                                                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if (appCompatTextView4 != null) {
                                                                                                                                                                        i = ViewIds.timelinePanel;
                                                                                                                                                                        RelativeLayout relativeLayout16 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (relativeLayout16 != null) {
                                                                                                                                                                            i = ViewIds.timeText;
                                                                                                                                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if (appCompatTextView5 != null) {
                                                                                                                                                                                i = ViewIds.startText;
                                                                                                                                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (appCompatTextView6 != null) {
                                                                                                                                                                                    i = ViewIds.endText;
                                                                                                                                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                    if (appCompatTextView7 != null) {
                                                                                                                                                                                        i = ViewIds.durationText;
                                                                                                                                                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                        if (appCompatTextView8 != null) {
                                                                                                                                                                                            // Last lookup. Reaching the constructor below means
                                                                                                                                                                                            // all fifty-five views were found and cast.
                                                                                                                                                                                            i = ViewIds.cropView;
                                                                                                                                                                                            VideoCropView videoCropView = (VideoCropView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                            if (videoCropView != null) {
                                                                                                                                                                                                // Arguments follow the constructor's parameter list
                                                                                                                                                                                                // position for position. For example,
                                                                                                                                                                                                // appCompatImageView, found at ViewIds.startHandle,
                                                                                                                                                                                                // lands in the seventh parameter, backIcon, and
                                                                                                                                                                                                // appCompatImageView2 from ViewIds.endHandle lands
                                                                                                                                                                                                // in filterIcon.
                                                                                                                                                                                                return new EditorMainBinding((RelativeLayout) rootView, frameLayout, linearLayoutCompat, relativeLayout, appCompatImageButton, appCompatTextView, appCompatImageView, relativeLayout2, relativeLayout3, relativeLayout4, appCompatImageView2, relativeLayout5, appCompatTextView2, relativeLayout6, relativeLayout7, relativeLayout8, appCompatImageView3, relativeLayout9, appCompatImageView4, appCompatTextView3, relativeLayout10, relativeLayout11, appCompatImageView5, appCompatImageView6, frameLayout2, frameLayout3, relativeLayout12, elementEditView, frameLayout4, frameLayout5, iMGView, relativeLayout13, relativeLayout14, linearLayoutCompat2, linearLayoutCompat3, relativeLayout15, linearLayoutCompat4, appCompatSeekBar, frameLayout6, coSurfaceView, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, findChildViewById9, appCompatTextView4, relativeLayout16, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, videoCropView);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the closing braces to this line, where i holds the ID
        // whose search returned null. Example: if only ViewIds.musicIcon is missing, the walk
        // stops right after musicPanel, i equals ViewIds.musicIcon, and adjustPanel and the views
        // after it are never checked. getResourceName turns that ID into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates LayoutIds.editorMain with the parent passed, so the inflater can build layout
     * parameters for the root, but with attaching turned off in the inflater call. It then adds
     * the root itself only when asked, and binds in both cases. A true flag requires a non-null
     * parent.
     */
    public static EditorMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.editorMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view surfaces here as the NullPointerException from bind. When
        // attachToParent is true, the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Returns the rootView that bind cast and stored, the top of the tree that every other field
     * points into.
     */
    public RelativeLayout getRoot() {
        return this.root;
    }
}
