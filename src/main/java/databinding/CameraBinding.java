/*
 * Binds the camera layout camera_cam, whose root must be a ConstraintLayout. bind walks the IDS
 * table, collecting each required child into an array, and then binds the zoom indicator as a
 * nested ZoomIndicatorBinding. The private constructor unpacks the array by index, so the table
 * order and the constructor indices form one contract that must change together. Every missing
 * view, including the indicator's text, raises a NullPointerException built by missing, which
 * names the absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.camera.makeup.cam.widget.CameraPreviewView;
import com.fenvaro.camera.makeup.cam.widget.CameraZoomAndFocusView2;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import res.R;

/**
 * Binding for the camera screen (layout camera_cam): the GL preview with its grid, focus/zoom
 * overlay and black cover, the top bar (back, size mode, switch camera) with the zoom indicator,
 * the sticker notices, and the bottom layout (look slider, reset buttons, makeup slide container,
 * category panel container, category tabs and the shutter).
 */
public final class CameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CameraPreviewView cameraView;

    @NonNull
    public final View cameraGridView;

    @NonNull
    public final CameraZoomAndFocusView2 cameraZoomAndFocusView;

    @NonNull
    public final View previewBlackCover;

    @NonNull
    public final LinearLayout cameraTopBar;

    @NonNull
    public final ImageView cameraBackBtn;

    @NonNull
    public final TextView modeBtn;

    @NonNull
    public final ImageView cameraSwitchBtn;

    /**
     * A nested binding rather than a view: the indicator's root is zoomIndicator.getRoot() and its
     * number text is zoomIndicator.zoomText.
     */
    @NonNull
    public final ZoomIndicatorBinding zoomIndicator;

    @NonNull
    public final TextView stickerDescriptionView;

    @NonNull
    public final TextView stickerSizeSupportedView;

    @NonNull
    public final LinearLayout cameraBottomLayout;

    @NonNull
    public final Slider cameraLookSlider;

    @NonNull
    public final ImageView cameraAutoZoomBtn;

    @NonNull
    public final TextView btnBeautyReset;

    @NonNull
    public final TextView btnReset;

    @NonNull
    public final ImageView btnBeautyPanelCollapse;

    @NonNull
    public final FrameLayout makeupSlideContainer;

    @NonNull
    public final FrameLayout cameraSubFragmentContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView cameraCaptureBtn;

    /**
     * Reads v by fixed positions 0 to 19, matching the order of IDS; inserting an id into IDS
     * without shifting these indices would put the wrong view in every later field, usually
     * surfacing as a ClassCastException here.
     */
    private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull View[] v,
            @NonNull ZoomIndicatorBinding zoomIndicator) {
        this.rootView = rootView;
        this.cameraView = (CameraPreviewView) v[0];
        this.cameraGridView = v[1];
        this.cameraZoomAndFocusView = (CameraZoomAndFocusView2) v[2];
        this.previewBlackCover = v[3];
        this.cameraTopBar = (LinearLayout) v[4];
        this.cameraBackBtn = (ImageView) v[5];
        this.modeBtn = (TextView) v[6];
        this.cameraSwitchBtn = (ImageView) v[7];
        this.stickerDescriptionView = (TextView) v[8];
        this.stickerSizeSupportedView = (TextView) v[9];
        this.cameraBottomLayout = (LinearLayout) v[10];
        this.cameraLookSlider = (Slider) v[11];
        this.cameraAutoZoomBtn = (ImageView) v[12];
        this.btnBeautyReset = (TextView) v[13];
        this.btnReset = (TextView) v[14];
        this.btnBeautyPanelCollapse = (ImageView) v[15];
        this.makeupSlideContainer = (FrameLayout) v[16];
        this.cameraSubFragmentContainer = (FrameLayout) v[17];
        this.tabLayout = (TabLayout) v[18];
        this.cameraCaptureBtn = (ImageView) v[19];
        this.zoomIndicator = zoomIndicator;
    }

    /** The ids in the order the constructor reads the views. */
    private static final int[] IDS = {
        R.id.camera_view, R.id.camera_grid_view, R.id.camera_zoom_and_focus_view,
        R.id.preview_black_cover, R.id.camera_top_bar, R.id.camera_back_btn, R.id.mode_btn,
        R.id.camera_switch_btn, R.id.sticker_description_view, R.id.sticker_size_supported_view,
        R.id.camera_bottom_layout, R.id.camera_look_slider, R.id.camera_auto_zoom_btn,
        R.id.btn_beauty_reset, R.id.btn_reset, R.id.btn_beauty_panel_collapse,
        R.id.makeup_slide_container, R.id.camera_sub_fragment_container, R.id.tab_layout,
        R.id.camera_capture_btn
    };

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to derive layout params; when attachToParent is true the view is
        // added below, so the parent must not be null.
        View root = inflater.inflate(R.layout.camera_cam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        // Sized from IDS, twenty entries, which covers every index the constructor reads.
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
            if (views[i] == null) {
                // Stops at the first gap. Example: if tab_layout is missing, the loop throws at i
                // = 18 after eighteen successful lookups, and the zoom indicator is never
                // searched.
                throw missing(rootView, IDS[i]);
            }
        }
        // Searched after the table, so a missing view from IDS is always reported before a missing
        // indicator.
        View indicator = ViewBindings.findChildViewById(rootView, R.id.zoom_indicator);
        if (indicator == null) {
            throw missing(rootView, R.id.zoom_indicator);
        }
        // The indicator's own child is searched inside the indicator root, not the whole camera
        // layout.
        return new CameraBinding((ConstraintLayout) rootView, views, ZoomIndicatorBinding.bind(indicator));
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missing(...) and the
     * compiler sees that branch end; the nested binding can use it because nested classes may
     * reach private members of the outer class.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /** The zoom indicator over the preview: a round badge holding the zoom number. */
    public static final class ZoomIndicatorBinding implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final TextView zoomText;

        /**
         * Holds the indicator's root and its single text child; both are always non-null once bind
         * returns.
         */
        private ZoomIndicatorBinding(@NonNull FrameLayout rootView, @NonNull TextView zoomText) {
            this.rootView = rootView;
            this.zoomText = zoomText;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ZoomIndicatorBinding bind(@NonNull View rootView) {
            // Looks only under the indicator view passed in, so a zoom_text elsewhere in the
            // camera layout would not satisfy it.
            TextView zoomText = ViewBindings.findChildViewById(rootView, R.id.zoom_text);
            if (zoomText == null) {
                throw missing(rootView, R.id.zoom_text);
            }
            // The cast requires the indicator's root to be a FrameLayout; any other class fails
            // with a ClassCastException.
            return new ZoomIndicatorBinding((FrameLayout) rootView, zoomText);
        }
    }
}
