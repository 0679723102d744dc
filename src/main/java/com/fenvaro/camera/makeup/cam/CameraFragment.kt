/*
 * The camera screen: the live preview that the render kit draws through CameraViewController and
 * CameraPresenter, the category tabs (makeup looks, shape, skin, filter, sticker) with the panel of
 * the picked category, the preview size mode, zoom and focus, photo capture (tap) and video
 * recording (long press, tap again to stop), each capture then opening CapturePreviewActivity.
 * The helpers beside it (the collectors, combiners, listeners and producers in cam) do the work for each
 * flow the screen follows; the base CameraFragment2 asks for the permissions and binds the
 * camera, music and sticker controllers to the lifecycle.
 */
package com.fenvaro.camera.makeup.cam

import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.beauty.CameraPresenter
import app.camera.CameraFragment2
import app.camera.CameraHost
import app.camera.PermissionPurpose
import app.camera.SettingsViewModel
import app.camera.ratio.AspectRatio
import app.beautyui.BeautyPanelFragment
import app.filter.FilterListFragment
import app.makeup.look.LabelItem
import app.makeup.look.ShapeOption
import app.makeup.look.SkinOption
import app.makeupui.MakeupPanelFragment
import app.panel.ItemPanel
import app.res.theme.ThemeIds
import app.source.FilterAssetSource
import app.sticker.StickerListFragment
import app.viewmodel.MainViewModel
import app.viewmodel.RightMenuViewModel
import com.fenvaro.camera.makeup.cam.preview.CapturePreviewActivity
import com.fenvaro.camera.makeup.cam.widget.CameraZoomAndFocusView2
import com.fenvaro.camera.makeup.commonui.data.FilterIntent
import com.fenvaro.camera.makeup.commonui.data.LookIntent
import com.fenvaro.camera.makeup.commonui.data.MakeupIntent
import com.fenvaro.camera.makeup.commonui.data.ShapeIntent
import com.fenvaro.camera.makeup.commonui.data.SkinIntent
import com.fenvaro.camera.makeup.commonui.data.StickerIntent
import com.fenvaro.camera.makeup.commonui.data.UserIntent
import com.google.android.material.tabs.TabLayout
import databinding.CameraBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.LookLoader
import makeup.CameraViewController
import makeup.MakeupEffectLoader
import makeup.StickerFactoryDependencies
import makeup.StickerLifecycleObserver
import res.R
import sticker.StickerItem
import sticker.StickerItem2
import u4.WindowInsetsViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * Camera screen on top of CameraFragment2. The injected members and both camera controllers must
 * be in place before super.onCreate runs, and the view binding exists from onCreateView on. Every
 * UI state comes from collectors started in setupViews, which read the view models and two local
 * StateFlows (category and zoom). Panels are child fragments in the sub-fragment container, tagged
 * by category name, and they report back through fragment results that listenToPanels turns into
 * view-model calls.
 */
class CameraFragment : CameraFragment2() {

    /** The camera's categories; None shows no panel. */
    enum class Category { None, Makeup, Shape, Skin, Filter, Sticker }

    /** Set by CameraFragment_MembersInjector: the shared BeautyConfig the camera renders with. */
    lateinit var stickerFactoryDependencies: StickerFactoryDependencies

    /** Set by CameraFragment_MembersInjector: the sticker effect of the shared render kit. */
    lateinit var makeupEffectLoader: MakeupEffectLoader

    /** Set by CameraFragment_MembersInjector: the activity hosting the camera. */
    lateinit var cameraHost: CameraHost

    /**
     * Set in onCreateView; reading it earlier throws. It is not cleared in onDestroyView, so
     * callbacks that run after that still see the last view's binding.
     */
    lateinit var viewBinding: CameraBinding
        private set

    // The view models, built the way viewModels()/activityViewModels() build them, through the
    // producers beside this class.
    private val makeupOwner = lazy(LazyThreadSafetyMode.NONE) { MakeupStoreOwnerProducer(MakeupFragmentProducer(this))() }
    /**
     * makeupOwner is one lazy shared by the store, factory and extras producers, so all three
     * resolve the same owner, once, on the first read of the view model. The NONE mode means that
     * first read must come from a single thread.
     */
    val makeupViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class, MakeupViewModelStoreProducer(makeupOwner),
        MakeupViewModelFactoryProducer(this, makeupOwner), MakeupCreationExtrasProducer(null, makeupOwner)
    )
    /**
     * Built the same way as makeupViewModel, with its own owner lazy shared by its three
     * producers.
     */
    private val editorOwner = lazy(LazyThreadSafetyMode.NONE) { EditorStoreOwnerProducer(EditorFragmentProducer(this))() }
    val editorViewModel: RightMenuViewModel by ViewModelLazy(
        RightMenuViewModel::class, EditorViewModelStoreProducer(editorOwner),
        EditorViewModelFactoryProducer(this, editorOwner), EditorCreationExtrasProducer(null, editorOwner)
    )
    /**
     * Built the same way again, with the settings owner lazy shared by its three producers.
     */
    private val settingsOwner = lazy(LazyThreadSafetyMode.NONE) { SettingsStoreOwnerProducer(SettingsFragmentProducer(this))() }
    val settingsViewModel: SettingsViewModel by ViewModelLazy(
        SettingsViewModel::class, SettingsViewModelStoreProducer(settingsOwner),
        SettingsViewModelFactoryProducer(this, settingsOwner), SettingsCreationExtrasProducer(null, settingsOwner)
    )
    private val windowInsetsViewModel: WindowInsetsViewModel by ViewModelLazy(
        WindowInsetsViewModel::class, ActivityViewModelStoreProducer(this),
        ActivityViewModelFactoryProducer(this), ActivityCreationExtrasProducer(null, this)
    )

    /**
     * The selected category. Writing it re-runs every combine in collectStates that includes it,
     * and selectCategory reads it again after suspending, to drop a panel built for a category
     * that is no longer picked.
     */
    private val category = MutableStateFlow(Category.None)

    /** (indicator shown, zoom ×10, zoom ratio) of the zoom indicator. */
    private val zoomState = MutableStateFlow(Triple(false, 10, 1f))

    /** The sticker shown in the preview; cleared with null. */
    val stickerSelection = StickerSelection()

    /** The camera tip over the panel container, while it shows. */
    var popupWindow: PopupWindow? = null
    /**
     * Assigning here dismisses the tip already showing before storing the new one, so only one tip
     * is held at a time; writing popupWindow directly skips that dismiss.
     */
    var sub: PopupWindow?
        get() = popupWindow
        set(value) {
            popupWindow?.dismiss()
            popupWindow = value
        }

    /**
     * applyMode sizes the preview from its screen width and status-bar height.
     */
    val insetsHelper = InsetsHelper()

    /** Fades a sticker's description in, holds it and fades it out. */
    val stickerDescAnimation: Animation = AlphaAnimation(0f, 1f).apply {
        // One pass fades in and one reversed pass fades out, each taking 300 ms.
        duration = 300
        repeatMode = Animation.REVERSE
        repeatCount = 1
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Made visible at the start because onAnimationEnd leaves the view GONE.
                viewBinding.stickerDescriptionView.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Set on the repeat so that only the fading-out pass waits: about 300 ms in, 1500
                // ms held, then 300 ms out.
                animation.startOffset = 1500
            }

            override fun onAnimationEnd(animation: Animation) {
                // Reset so the next start fades in at once, without the 1500 ms delay left over
                // from the last run.
                animation.startOffset = 0
                viewBinding.stickerDescriptionView.visibility = View.GONE
            }
        })
    }

    /**
     * The preview size mode last applied (0 is 3:4, 1 is 1:1, 2 is full screen). The mode button
     * cycles on from this value, so it counts from full screen until a mode is applied.
     */
    private var mode = 2
    /**
     * Lets onCameraPermissionChecked request the camera permission once per fragment instance; the
     * flag is not saved, so a recreated fragment asks again.
     */
    private var cameraPermissionAsked = false
    /**
     * True from the start of a recording until it is stopped, fails or a file is saved. The
     * capture tap, back handling and the progress check all branch on it.
     */
    private var recording = false

    /**
     * Reads through the controller set in onCreate; the cast throws if cameraController holds
     * another type. The result may be null, and each caller checks for that.
     */
    private val presenter: CameraPresenter?
        get() = (cameraController as CameraViewController).cameraPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // CameraFragment2.onCreate binds these to the lifecycle, so they are set first.
        cameraController = CameraViewController(stickerFactoryDependencies.config)
        // Wraps the render kit's sticker controller; StickerSelection hands stickers to this
        // observer.
        customBackgroundStickerController = StickerLifecycleObserver(makeupEffectLoader.controller)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = CameraBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding
        // Goes through the back dispatcher rather than finishing the activity, so registered back
        // callbacks get their turn.
        binding.cameraBackBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.cameraSwitchBtn.setOnClickListener { presenter?.switchCamera() }
        // Cycles the size mode 2 → 0 → 1 → 2 through the settings; this does not call applyMode
        // itself.
        binding.modeBtn.setOnClickListener { settingsViewModel.setMode((mode + 1) % 3) }
        binding.cameraCaptureBtn.setOnClickListener {
            // While recording, the same tap stops the video instead of taking a photo.
            if (recording) stopRecording() else presenter?.requestCapture()
        }
        // Returning true consumes the long press, so the click listener does not also fire and
        // take a photo. The permission result starts the recording in onVideoPermissionChecked.
        binding.cameraCaptureBtn.setOnLongClickListener {
            if (!recording) requestVideoRecordPermission()
            true
        }
        // Goes back to the camera's minimum zoom through setZoom, which also updates the zoom view
        // and the indicator state.
        binding.cameraAutoZoomBtn.setOnClickListener { presenter?.let { setZoom(it.getMinZoom()) } }
        binding.btnBeautyPanelCollapse.setOnClickListener { selectCategory(Category.None) }
        binding.btnReset.setOnClickListener { makeupViewModel.reset() }
        binding.btnBeautyReset.setOnClickListener { makeupViewModel.reset() }
        binding.cameraZoomAndFocusView.setOnZoomAndFocusListener(ZoomAndFocusListener())

        // Tabs are added unselected, each tagged with its Category, which the listener reads back.
        // getValue throws if a category in TABS has no title.
        for (c in TABS) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(TAB_TITLES.getValue(c)).setTag(c), false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = selectCategory(tab.tag as Category)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            // A tap on the tab already selected also calls selectCategory, which returns early
            // when a panel with that tag is found.
            override fun onTabReselected(tab: TabLayout.Tab) = selectCategory(tab.tag as Category)
        })
        // The result listeners are tied to the view lifecycle, so they are registered again with
        // every new view.
        listenToPanels()

        // Read even after a recreation, but applied only on first creation, so a restored screen
        // keeps its own state instead of replaying the intent.
        val intent = arguments?.let { BundleCompat.getParcelable(it, ARG_INTENT, UserIntent::class.java) }
        if (savedInstanceState == null) {
            if (intent != null) {
                applyIntent(intent)
            } else {
                // With no intent, the first layout of the tab bar is handed to
                // FirstTabLayoutListener.
                binding.tabLayout.addOnLayoutChangeListener(FirstTabLayoutListener(this))
            }
        }

        // repeatOnLifecycle cancels the collectors when the view stops and starts them again on
        // STARTED, so they only run while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectStates(binding) }
        }
    }

    /**
     * coroutineScope ties the child collectors to this block, so cancelling repeatOnLifecycle's
     * block cancels all of them together.
     */
    private suspend fun collectStates(binding: CameraBinding) = kotlinx.coroutines.coroutineScope {
        launch { windowInsetsViewModel.windowInfo.collect(WindowInfoCollector(binding, this@CameraFragment)) }
        launch {
            val combiner = ModePairCombiner()
            // filterNotNull holds this back until the language flow has a value. combine then
            // emits on every change of either flow, each time with the latest of both.
            combine(settingsViewModel.languageFlow.filterNotNull(), settingsViewModel.pendingModeFlow) { m, p -> combiner(m, p) }
                .collect(ModePairCollector(this@CameraFragment))
        }
        // The collector gets only whether the value equals 2.
        launch { settingsViewModel.languageFlow.map { it == 2 }.collect(ModeButtonCollector(binding)) }
        launch { settingsViewModel.videoDurationFlow.collect(MaxVideoDurationCollector(binding)) }
        launch { editorViewModel.selectedStickerFlow.collect(SelectedStickerCollector(this@CameraFragment, binding)) }
        launch {
            val combiner = SliderStateCombiner()
            // combine waits for a first value from all five flows before it emits, so the controls
            // stay as laid out until each flow has one.
            combine(
                makeupViewModel.makeupFlow, makeupViewModel.shapeFlow, makeupViewModel.skinFlow,
                makeupViewModel.filterFlow, category
            ) { makeup, shape, skin, filter, c -> combiner(makeup, shape, skin, filter, c) }
                .collect(ControlsVisibilityCollector(binding, this@CameraFragment))
        }
        launch {
            val combiner = ResetEnabledCombiner()
            // Category is part of both reset combines, so switching tabs re-evaluates the reset
            // buttons even when the look itself is unchanged.
            combine(makeupViewModel.labelFlow, category) { label, c -> combiner(label, c) }
                .collect(ResetEnabledCollector(binding))
        }
        launch {
            val combiner = BeautyResetStateCombiner()
            combine(makeupViewModel.skinChangedFlow, makeupViewModel.shapeChangedFlow, category) { skin, shape, c ->
                combiner(skin, shape, c)
            }.collect(BeautyResetVisibilityCollector(binding))
        }
        // The collector gets true while any panel category is picked and false under None.
        launch { category.map { it != Category.None }.collect(PopupDismissCollector(this@CameraFragment)) }
        // StateFlow skips values equal to the current one, so the collector only sees real changes
        // of the triple.
        launch { zoomState.collect(ZoomTextCollector(this@CameraFragment)) }
    }

    /** Lays the preview out for a size mode: 0 is 3:4 and 1 is 1:1 under the top bar, 2 fills the screen. */
    fun applyMode(mode: Int?, animate: Boolean) {
        // A null mode leaves both the layout and the stored mode as they are.
        val m = mode ?: return
        this.mode = m
        val binding = viewBinding
        // The transition starts before the layout params change, so the preview's move to its new
        // bounds is animated.
        if (animate) TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())
        val ratio = when (m) {
            0 -> AspectRatio.RATIO_3_4
            1 -> AspectRatio.RATIO_1_1
            else -> null
        }
        // Full screen has no ratio here, so the button shows RATIO_9_16's text.
        binding.modeBtn.text = ratio?.toString() ?: AspectRatio.RATIO_9_16.toString()
        binding.cameraView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Height 0 is a match-constraint size, so with the bottom tied to the parent the
            // preview stretches down to the bottom of the screen.
            if (ratio == null) {
                topMargin = 0
                height = 0
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                // The preview starts below the status bar and the top bar.
                topMargin = insetsHelper.statusBarHeight + binding.cameraTopBar.layoutParams.height
                // Multiplying before the integer division keeps precision. For a ratio of width 3
                // and height 4 on a 1080-pixel-wide screen, 1080 * 4 / 3 = 1440.
                height = insetsHelper.screenWidth * ratio.height / ratio.width
                // UNSET drops the bottom constraint so that the fixed height applies.
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }
        // A tip that is showing is placed again after the container's next layout, since resizing
        // the preview can move the container.
        if (popupWindow != null) {
            binding.cameraSubFragmentContainer.addOnLayoutChangeListener(SubContainerTipRelayoutListener(this))
            binding.cameraSubFragmentContainer.requestLayout()
        }
    }

    /** A sticker intent from home: the sticker is picked as if tapped in the panel. */
    fun applySticker(intent: StickerIntent) {
        // With no sticker id, nothing is picked.
        val id = intent.stickerId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the list is non-empty, then takes the sticker with that id. An id
            // that is not in the list leaves the selection as it is.
            val sticker = editorViewModel.stickersFlow.first { list -> list.isNotEmpty() }.firstOrNull { it.id == id }
            // Goes through the same handler as a pick in the sticker panel, keyed by the sticker's
            // status.
            if (sticker != null) StickerStateHandler(this@CameraFragment, sticker)(sticker.status)
        }
    }

    /** The preview runs: the black cover fades away and the zoom range follows the camera. */
    override fun onCameraStarted() {
        val binding = viewBinding
        // Only a visible cover is faded, so later camera starts, such as after a camera switch,
        // skip the transition.
        if (binding.previewBlackCover.visibility == View.VISIBLE) {
            val fade = Fade(Fade.OUT)
            fade.addListener(PreviewCoverTransitionListener(binding))
            TransitionManager.beginDelayedTransition(binding.root, fade)
            // INVISIBLE keeps the cover's space in the layout while it no longer draws.
            binding.previewBlackCover.visibility = View.INVISIBLE
        }
        // The zoom view's range is read from the presenter again on every start.
        presenter?.let { binding.cameraZoomAndFocusView.setZoomRange(it.getMinZoom(), it.getMaxZoom()) }
    }

    /** Shows the camera tip above the container: xOffset from its centre, yOffset from its top. */
    fun createSubFragment(container: View, text: String, xOffset: Int, yOffset: Int): PopupWindow {
        val tip = TextView(container.context).apply {
            this.text = text
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundResource(R.drawable.camera_tip_cam)
            setPadding(24, 16, 24, 16)
            gravity = Gravity.CENTER
        }
        val width = resources.getDimensionPixelSize(R.dimen.camera_tip_width)
        // Not focusable, so the tip does not take key events from the screen; a tap on the tip
        // dismisses it.
        val window = PopupWindow(tip, width, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isOutsideTouchable = true
        tip.setOnClickListener { window.dismiss() }
        // If the container is not attached yet, the window is built but not shown, and the caller
        // still gets it back.
        if (container.isAttachedToWindow) {
            // Measured at the fixed width first, so its height is known before it is placed above
            // the container.
            tip.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val location = IntArray(2)
            container.getLocationInWindow(location)
            // The tip's left edge goes to the container's centre plus xOffset, and its bottom to
            // the container's top plus yOffset. A container at (0, 1200) that is 1080 wide, with a
            // tip 100 high and zero offsets, puts the tip at (540, 1100).
            window.showAtLocation(
                container, Gravity.NO_GRAVITY,
                location[0] + container.width / 2 + xOffset,
                location[1] - tip.measuredHeight + yOffset
            )
        }
        return window
    }

    fun setZoomTextVisible(visible: Boolean) {
        viewBinding.zoomIndicator.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Volume keys take a photo when the volume-key shooting setting is on. */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Other keys return false, so the activity handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false
        // With the setting off, returning false lets the key change the volume as usual.
        if (!settingsViewModel.soundFlow.value) return false
        // Only the first event of a held key captures, so holding the key takes one photo; the
        // repeated events are still consumed.
        if (event.repeatCount == 0) presenter?.requestCapture()
        return true
    }

    override fun isBackHandled(): Boolean = when {
        // A recording is stopped before a panel is closed, and each back press does only one of
        // the two. Returning false lets the back press go on to the host.
        recording -> {
            stopRecording()
            true
        }
        category.value != Category.None -> {
            selectCategory(Category.None)
            true
        }
        else -> false
    }

    override fun onCameraPermissionChecked(isGranted: Boolean, isShowRequestRationale: Boolean) {
        when {
            isGranted -> CameraStartCallback(this)()
            // The first denial requests the permission once more; after a second denial only the
            // toast shows and the camera stays off.
            !cameraPermissionAsked -> {
                cameraPermissionAsked = true
                requestCameraPermission()
            }
            else -> Toast.makeText(requireContext(), R.string.camera_permission_needed, Toast.LENGTH_SHORT).show()
        }
    }

    /** The camera saves into its own files; CapturePreviewActivity saves to the gallery. */
    override fun onMediaPermissionChecked(purpose: PermissionPurpose, isGranted: Boolean, isShowRequestRationale: Boolean) = Unit

    override fun onVideoPermissionChecked(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(requireContext(), R.string.camera_permission_needed, Toast.LENGTH_SHORT).show()
            return
        }
        // Without a presenter, nothing starts and the button stays unselected.
        val p = presenter ?: return
        // The flag and the button state are set before startRecording is called.
        recording = true
        viewBinding.cameraCaptureBtn.isSelected = true
        p.startRecording()
    }

    private fun stopRecording() {
        // The flag is cleared before the presenter is told to stop, so a progress report that
        // arrives meanwhile does not call stopRecording again.
        recording = false
        viewBinding.cameraCaptureBtn.isSelected = false
        presenter?.stopRecording()
    }

    /**
     * With a maxVideoDuration of 15, for example, the recording stops once the reported value
     * reaches 15000; later reports are ignored because recording is then false.
     */
    override fun onRecordingProgress(seconds: Long) {
        // The presenter reports milliseconds; a recording stops at the longest duration allowed.
        if (recording && seconds >= viewBinding.cameraView.maxVideoDuration * 1000L) stopRecording()
    }

    /** The presenter's only error: a recording too short to keep. */
    override fun onCameraError() {
        // Clears the recording state the way stopRecording does, without calling the presenter.
        recording = false
        viewBinding.cameraCaptureBtn.isSelected = false
        Toast.makeText(requireContext(), R.string.camera_error, Toast.LENGTH_SHORT).show()
    }

    /** A saved capture (the presenter's recordings arrive here) opens in the preview. */
    override fun onPhotoSaved(file: File?) {
        // The button is reset even when the file is missing, so a failed save does not leave the
        // screen in its recording state.
        recording = false
        viewBinding.cameraCaptureBtn.isSelected = false
        if (file == null || !file.exists()) return
        // A file whose lowercased extension is not a photo extension counts as a video: "clip.MP4"
        // gives "mp4", a video, while "IMG.JPG" gives "jpg", a photo.
        val isVideo = file.extension.lowercase() !in PHOTO_EXTENSIONS
        CapturePreviewActivity.start(requireContext(), file, isVideo)
    }

    /** A captured frame is written as JPEG into the app's cache, then opens in the preview. */
    override fun onFrameCaptured(bitmap: Bitmap) {
        // The application context is taken now, so the IO block does not depend on the fragment.
        val context = requireContext().applicationContext
        // Launched in the fragment's scope rather than the view's, so the save continues when the
        // view goes away but ends with the fragment.
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                // mkdirs creates the folder on first use and leaves an existing one as it is.
                val dir = File(context.cacheDir, "capture").apply { mkdirs() }
                File(dir, "IMG_${System.currentTimeMillis()}.jpg").also { out ->
                    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                }
            }
            // requireContext throws once the fragment is detached, so the preview only opens while
            // the fragment is added.
            if (isAdded) CapturePreviewActivity.start(requireContext(), file, false)
        }
    }

    /** The light level the presenter measures; the screen shows nothing for it. */
    override fun onFlashChanged(enabled: Boolean) = Unit

    /** (height, width) of the preview view, or of the screen before the first layout. */
    override fun getPreviewSize(): Pair<Int, Int> {
        val view = viewBinding.cameraView
        val metrics = resources.displayMetrics
        // Height comes first, then width. Before the first layout the view reports 0, so the
        // display size is used instead.
        return if (view.width > 0 && view.height > 0) Pair(view.height, view.width)
        else Pair(metrics.heightPixels, metrics.widthPixels)
    }

    /**
     * The preview view is the GL surface that the render kit draws to.
     */
    override fun getGlSurfaceView(): GLSurfaceView = viewBinding.cameraView

    override fun onDestroyView() {
        // Dismissed before the view goes, so the tip, which was shown from this view's window,
        // does not outlive it.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    private fun setZoom(ratio: Float) {
        presenter?.setZoom(ratio)
        viewBinding.cameraZoomAndFocusView.currentZoom = ratio
        // Keeps the indicator's shown flag and stores the ratio times ten as an int, so 1.55
        // becomes 15.
        zoomState.value = Triple(zoomState.value.first, (ratio * 10).toInt(), ratio)
    }

    private fun applyIntent(intent: UserIntent) {
        val target = when (intent) {
            is LookIntent, is MakeupIntent -> Category.Makeup
            is ShapeIntent -> Category.Shape
            is SkinIntent -> Category.Skin
            is FilterIntent -> Category.Filter
            is StickerIntent -> Category.Sticker
            else -> Category.None
        }
        selectCategory(target)
        // Posted to the view's queue, so it runs after the current setup code has returned.
        viewBinding.root.post(IntentAppliedCallback(intent, viewBinding, this)::invoke)
    }

    /** Switches the category: its tab is selected and its panel shown (None hides the panel). */
    private fun selectCategory(target: Category) {
        val binding = viewBinding
        // Stored first, so the collectors and the check in the launched coroutine see the new
        // category.
        category.value = target
        if (target == Category.None) {
            // Clearing the tab selection means a later tap on the same tab counts as a new
            // selection.
            binding.tabLayout.selectTab(null)
            childFragmentManager.findFragmentById(R.id.camera_sub_fragment_container)?.let {
                // Allowing state loss lets the removal go through even after the state is saved,
                // though the removal is then not restored.
                childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            return
        }
        // The tab is found by its Category tag, not by its position.
        val tab = (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it) }.firstOrNull { it?.tag == target }
        // Selecting fires onTabSelected, which calls back into this method; the isSelected check
        // keeps that call from selecting again.
        if (tab != null && !tab.isSelected) tab.select()
        // A panel that already has this category's tag is kept as it is.
        if (childFragmentManager.findFragmentByTag(target.name) != null) return
        viewLifecycleOwner.lifecycleScope.launch {
            // createPanel may suspend while the looks or the stickers load.
            val panel = createPanel(target) ?: return@launch
            // If another category was picked meanwhile, or the fragment has left, the panel built
            // here is dropped.
            if (category.value != target || !isAdded) return@launch
            childFragmentManager.beginTransaction()
                .replace(R.id.camera_sub_fragment_container, panel, target.name)
                .commitAllowingStateLoss()
            // When a panel is shown and no tip is held, the container's next layout goes to
            // SubContainerTipListener.
            if (popupWindow == null) {
                binding.cameraSubFragmentContainer.addOnLayoutChangeListener(SubContainerTipListener(this@CameraFragment))
            }
        }
    }

    /**
     * Each category's panel gets its item keys, plus titles or icons where that panel shows them,
     * through ItemPanel.args; None has no panel.
     */
    private suspend fun createPanel(target: Category): Fragment? = when (target) {
        Category.Makeup -> {
            // Waits for the first look list that looks() passes on.
            val looks = looks().first()
            MakeupPanelFragment.newInstance(
                ItemPanel.args(
                    keys = looks.map { it.key }.toTypedArray(),
                    titles = looks.map { lookTitle(it) }.toTypedArray(),
                )
            )
        }
        Category.Shape -> BeautyPanelFragment.newInstance(ItemPanel.args(resources.getStringArray(R.array.camera_shape_options)))
        Category.Skin -> BeautyPanelFragment.newInstance(ItemPanel.args(resources.getStringArray(R.array.camera_skin_options)))
        Category.Filter -> {
            // Only the LabelItem entries of the asset filters become list items.
            val filters = FilterAssetSource().filters.filterIsInstance<LabelItem>()
            FilterListFragment.newInstance(ItemPanel.args(filters.map { it.key }.toTypedArray()))
        }
        Category.Sticker -> {
            // Takes the first list that NonEmptyListFlow passes on from the editor's stickers.
            val stickers = NonEmptyListFlow(editorViewModel.stickersFlow).first()
            StickerListFragment.newInstance(
                ItemPanel.args(
                    keys = stickers.map { it.id }.toTypedArray(),
                    icons = stickers.map { it.imagePath }.toTypedArray(),
                )
            )
        }
        Category.None -> null
    }

    /** The bundled looks, in the order of their groups; empty lists are waited out. */
    private fun looks(): Flow<List<LabelItem>> = FilledListFlow(flow {
        // Read when the flow is collected, not when looks() is called.
        val context = requireContext().applicationContext
        // Each collection reloads the groups on the IO dispatcher and flattens their items into
        // one list, in group order.
        emit(withContext(Dispatchers.IO) { LookLoader().loadGroups(context, ThemeIds.themeResId).flatMap { it.items } })
    })

    /**
     * The inline name comes first, then the string resource if nameRes is not 0, then the key
     * itself; a look with no name and nameRes 0 is titled by its key.
     */
    private fun lookTitle(look: LabelItem): String =
        look.name ?: if (look.nameRes != 0) getString(look.nameRes) else look.key

    /** Applies what the panels send: picks and slider values, each to the face through the view model. */
    private fun listenToPanels() {
        // A picked key is matched against a freshly loaded look list.
        childFragmentManager.setFragmentResultListener(MakeupPanelFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val key = result.getString(ItemPanel.KEY_KEY) ?: return@setFragmentResultListener
            // Only picks apply a look; other actions from this panel are ignored.
            if (result.getString(ItemPanel.KEY_ACTION) != ItemPanel.ACTION_PICK) return@setFragmentResultListener
            viewLifecycleOwner.lifecycleScope.launch {
                looks().first().firstOrNull { it.key == key }?.let { makeupViewModel.applyLook(it) }
            }
        }
        childFragmentManager.setFragmentResultListener(BeautyPanelFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val key = result.getString(ItemPanel.KEY_KEY) ?: return@setFragmentResultListener
            val action = result.getString(ItemPanel.KEY_ACTION)
            if (action != ItemPanel.ACTION_PICK && action != ItemPanel.ACTION_VALUE) return@setFragmentResultListener
            // Panel values run from 0 to 100 and become 0.0 to 1.0, so 75 gives 0.75. A result
            // with no value reads as 0.
            val intensity = result.getInt(ItemPanel.KEY_VALUE) / 100.0
            // The shape and skin panels share the beauty request key, so the current category
            // decides which option the value goes to.
            if (category.value == Category.Skin) makeupViewModel.applySkinOption(SkinOption(key, intensity))
            else makeupViewModel.applyShapeOption(ShapeOption(key, intensity))
        }
        // Filters apply on any action and go through applyLook, as looks do.
        childFragmentManager.setFragmentResultListener(FilterListFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val key = result.getString(ItemPanel.KEY_KEY) ?: return@setFragmentResultListener
            val filter = FilterAssetSource().filters.filterIsInstance<LabelItem>().firstOrNull { it.key == key }
                ?: return@setFragmentResultListener
            makeupViewModel.applyLook(filter)
        }
        childFragmentManager.setFragmentResultListener(StickerListFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val key = result.getString(ItemPanel.KEY_KEY) ?: return@setFragmentResultListener
            if (result.getString(ItemPanel.KEY_ACTION) != ItemPanel.ACTION_PICK) return@setFragmentResultListener
            // Reads the current sticker list without waiting for it, so a key that is not in it
            // yet is ignored.
            val sticker = editorViewModel.stickersFlow.value.firstOrNull { it.id == key } ?: return@setFragmentResultListener
            viewLifecycleOwner.lifecycleScope.launch { StickerStateHandler(this@CameraFragment, sticker)(sticker.status) }
        }
    }

    /** Focus taps and zoom gestures over the preview. */
    private inner class ZoomAndFocusListener : CameraZoomAndFocusView2.OnZoomAndFocusListener {
        override fun onFocusPoint(x: Float, y: Float, size: Int) {
            presenter?.focusAt(x, y, size)
        }

        override fun onZoomChanged(zoomRatio: Float) {
            // A gesture sets the indicator's shown flag to true, unlike setZoom, which keeps the
            // flag as it was.
            zoomState.value = Triple(true, (zoomRatio * 10).toInt(), zoomRatio)
            presenter?.setZoom(zoomRatio)
        }

        /**
         * The slider and the pinch gesture take the same path.
         */
        override fun onZoomSliderScrolled(zoomRatio: Float) = onZoomChanged(zoomRatio)

        /** Zoom and focus are off under the sticker category: a tap closes its panel. */
        override fun onDisabledTap() = selectCategory(Category.None)
    }

    /** The sticker the preview shows, handed to the sticker controller when it changes. */
    inner class StickerSelection {
        var current: StickerItem? = null
            private set

        fun update(item: StickerItem?) {
            // An equal item is skipped, so the controller is only called on a change; null clears
            // the sticker.
            if (item == current) return
            current = item
            customBackgroundStickerController.setSticker(item)
        }
    }

    /** The window size and bars, as WindowInfoCollector last applied them. */
    class InsetsHelper {
        /**
         * All four stay 0 until applyInsets is first called.
         */
        var screenWidth = 0
            private set
        var screenHeight = 0
            private set
        var statusBarHeight = 0
            private set
        var navigationBarHeight = 0
            private set

        fun applyInsets(width: Int, height: Int, statusBar: Int, navigationBar: Int) {
            screenWidth = width
            screenHeight = height
            statusBarHeight = statusBar
            navigationBarHeight = navigationBar
        }
    }

    companion object {
        /** The navigation argument: the UserIntent home opened the camera with. */
        const val ARG_INTENT = "camera_intent"

        /**
         * Extensions are compared after lowercasing, so the entries here are lowercase.
         */
        private val PHOTO_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")

        /**
         * The order of this list is the tab order, and each entry needs a title in TAB_TITLES.
         */
        private val TABS = listOf(Category.Makeup, Category.Shape, Category.Skin, Category.Filter, Category.Sticker)

        private val TAB_TITLES = mapOf(
            Category.Makeup to R.string.camera_tab_makeup,
            Category.Shape to R.string.camera_tab_shape,
            Category.Skin to R.string.camera_tab_skin,
            Category.Filter to R.string.camera_tab_filter,
            Category.Sticker to R.string.camera_tab_sticker,
        )
    }
}
