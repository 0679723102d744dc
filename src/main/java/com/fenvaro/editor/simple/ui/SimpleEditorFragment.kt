/*
 * Hosts one media editing screen for either an image (media type 1) or a video, tying buttons,
 * child tool fragments and sticker overlays to three activity-scoped view models that hold the
 * editing state. The media path and type come from arguments or saved state in onCreate.
 * onViewCreated then attaches the surface, registers the listeners and flow collectors, and loads
 * the media. Tool panels are swapped into fragment_container by onClick, while sticker options and
 * doodle tools go into their own containers on the child back stack, which handleBack and
 * onHideExtra unwind in a fixed order. Playback progress returns through a frame callback that
 * updates time labels, the seek bar, sticker timing and any open ToolFragment, and undo/redo
 * changes from HistoryManager drive the button states and a short-lived tip label.
 */
package com.fenvaro.editor.simple.ui

import adjust.AdjustFragment
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import editor.callback.SimpleEditorCallbackUtils
import clip.ClipFragment
import com.fenvaro.editor.simple.data.IDataConfig
import com.fenvaro.editor.simple.data.StickerParameter
import com.fenvaro.editor.simple.photos.view.IMGView
import com.fenvaro.editor.simple.widgets.ElementEditView
import com.fenvaro.editor.simple.widgets.VideoCropView
import com.fenvaro.editor.simple.widgets.doodle.DoodleShapeView
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.callback.MosaicBitmapCallback
import config.SharedPrefsDataConfig
import convert.ConvertListener
import crop.VideoFragment
import app.binding.EditorMainBinding
import dialog.ConfirmFragment
import editor.ui.DoodleToolFragment
import sticker.view.BrataNixItem
import element.StaticStickerItem
import sticker.view.StickerElement
import app.export2.ExportSettingsDialog
import filter.FilterFragment
import history.HistoryManager
import host.MusicViewModel
import imaging.DoodleShape
import imaging.MosaicType
import imaging.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.toLiveStickerModel
import mapper.toStickerModel
import mapper.toTransformInfo
import app.bratanix.model.BrataNix
import app.media.TimedMediaRecord
import model.LiveStickerBean
import model.StaticStickerBean
import mosaic.DoodleFragment
import music.MusicFragment
import navigate.EditorActions
import navigate.NavigateActions
import navigate.NavigateBarEventListener
import navigate.NavigationHelper
import preview.EditorViewCallback
import res.R
import app.sticker.StickerCallback
import sticker.StickerListFragment
import sticker.StickerOptionsFragment
import app.sticker.StickerViewModel
import app.textedit.TextEditDialog
import tool.ToolFragment
import history.listener.HistoryChangeListener as HistoryListener
import app.util.DurationFormatter
import kotlin.math.min

/**
 * Implements many listener interfaces so child tool fragments, the image view and the crop view
 * can call straight back into it; most of these callbacks read binding, so they work only between
 * onCreateView and onDestroyView.
 */
class SimpleEditorFragment : Fragment(), View.OnClickListener, ClipFragment.Listener,
    VideoFragment.Listener, NavigateActions, DoodleShapeView.Listener, EditorActions,
    StickerCallback, ConvertListener, StickerListFragment.Listener,
    StickerOptionsFragment.Listener, DoodleFragment.Listener, DoodleToolFragment.DoodleCallback,
    EditorViewCallback {

    /**
     * The factory for the fragment; the bundle should carry the keys that onCreate reads.
     */
    companion object Factory {
        /**
         * obtain the editor fragment instance by creating it with specified bundle.
         *
         * @param bundle    the specified bundle object that contains the media mime & path.
         * @return          the new SimpleEditorFragment created by the input param.
         */
        fun newInstance(bundle: Bundle): SimpleEditorFragment {
            val simpleEditorFragment = SimpleEditorFragment()
            // Arguments are set before the fragment is attached, so onCreate can read them on
            // first creation.
            simpleEditorFragment.arguments = bundle
            return simpleEditorFragment
        }
    }

    /**
     * Path of the edited media; onViewCreated applies !! to it in both load branches, so it must
     * be non-null by then or the fragment throws.
     */
    private var mediaPath: String? = null

    /**
     * Sticker group to open the sticker list on; the sticker button uses it once and then clears
     * it.
     */
    private var stickerGroupName: String? = null

    private var viewBinding: EditorMainBinding? = null

    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, so delayed
     * callbacks check viewBinding directly instead.
     */
    private val binding get() = checkNotNull(viewBinding)

    /** left trim progress.  */
    private var leftProgress = 0f

    /** right trim progress.  */
    private var rightProgress = 1f

    /** current speed of media, one of [speedOptions].  */
    private var speed = 1f

    /** receives the navigate bar actions.  */
    private var navigateListener: NavigateBarEventListener? = null

    /**
     * Assigned in onAttach, which runs before onCreate and before any view callback.
     */
    private lateinit var dataConfig: IDataConfig

    /** fragment for sticker element options.  */
    private var stickerOptionsFragment: StickerOptionsFragment? = null

    /** the current selected sticker element on PIP edit view.  */
    private var currentElement: StickerElement? = null

    /** the previously selected sticker element, to track empty click.  */
    private var selectedElement: StickerElement? = null

    /** set when a selected element gets deselected; swallows the next tip show or image click.  */
    private var skipNextBack = false

    /** current media type, 1 for an image.  */
    private var mediaType = -1
    /**
     * These view models are scoped to the activity, so editor, music and sticker state outlive
     * this fragment's view and are shared with other fragments of the same activity.
     */
    private val editorViewModel: EditorViewModel by activityViewModels()
    private val musicViewModel: MusicViewModel by activityViewModels()
    private val stickerViewModel: StickerViewModel by activityViewModels()
    /**
     * The speed button cycles through these values, and speed is matched against these exact
     * floats through indexOf.
     */
    private val speedOptions = listOf(0.5f, 1f, 1.5f, 2f)
    /**
     * Mirrors the view model's crop rectangle; the flow updates it in place with set, so the same
     * instance is kept.
     */
    private var cropRect: RectF = RectF()
    /**
     * Filled once in onViewCreated with the tab highlight views that selectTab toggles.
     */
    private val tabViews: MutableList<View> = java.util.ArrayList()
    /**
     * The two codes are kept separate so an undo/redo tip timer can be cancelled without touching
     * a pending compare reset.
     */
    private val msgHideTipReset = 100
    private val msgHideTip = 200

    /**
     * Runs on the main looper so it can change views; onDestroyView removes both messages because
     * binding would throw once the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == msgHideTipReset) {
            // The reset message also ends the original-frame preview before it hides the tip.
            editorViewModel.setPreviewOriginal(false)
            binding.tvTipsUndoRedo.visibility = View.GONE
        } else if (msg.what == msgHideTip) {
            binding.tvTipsUndoRedo.visibility = View.GONE
        }
        // Returning true marks the message as handled.
        true
    }

    // resizes the crop view and the element container to the surface view once it has been laid out
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself first, so each registration causes only one resize; callers register
            // it again whenever the surface size may change.
            binding.surfaceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            updateVideoCropViewSize()
        }
    }

    /**
     * Connects the export settings dialog to the view model: it reads the duration and size
     * estimates on demand, then joins the size, quality and format the user picked with the
     * current sticker data.
     */
    private val exportCallback = object : ExportSettingsDialog.Callback {
        override fun getDuration(): Long {
            return editorViewModel.duration
        }

        override fun estimateSize(size: Size, quality: Int, format: String): Long {
            return editorViewModel.estimateFileSize(size, quality, format)
        }

        override fun onExport(size: Size, quality: Int, format: String) {
            // The three sticker lists are read at the moment of export, so they include every edit
            // made before the tap.
            val liveStickers = stickerViewModel.getBrataNixParameters()
            val stickers = stickerViewModel.getStickerParameters()
            val overlays = stickerViewModel.getOverlayParameters()
            editorViewModel.export(size, quality, format, liveStickers, stickers, overlays)
        }
    }

    /**
     * Also called when the editor view model emits a release event.
     */
    fun stopMusic() {
        musicViewModel.stopPlayback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        viewBinding = EditorMainBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    /**
     * super runs first, but viewBinding is cleared only at the end, because every step in between
     * still reads binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the ad container back to the editor callback before the view is dropped.
        activity?.let { activity ->
            SimpleEditorCallbackUtils.createCallback()?.callback?.attachView(
                activity,
                binding.cooAdContainer,
            )
        }
        // Pending tip messages would otherwise run after viewBinding is null and throw from
        // binding.
        handler.removeMessages(msgHideTipReset)
        handler.removeMessages(msgHideTip)
        // Stops frame updates from reaching views that no longer exist.
        editorViewModel.setFrameUpdateCallback(null)
        // The listener writes into binding, so it is unregistered before the shared history is
        // released and the binding is cleared.
        HistoryManager.removeListener(undoRedoListener)
        HistoryManager.release()
        viewBinding = null
    }

    /**
     * Saved state takes priority over arguments, so a recreated fragment keeps the media chosen at
     * first launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val arguments = arguments
            if (arguments != null) {
                mediaPath = arguments.getString("key_media_path")
                mediaType = arguments.getInt("key_media_mime")
                stickerGroupName = arguments.getString("sticker_group_name")
            }
        } else {
            // A missing media type key reads as 0, which the view setup treats as video;
            // sticker_group_name is not written in onSaveInstanceState, so after recreation this
            // reads null and the sticker list does not reopen automatically.
            mediaPath = savedInstanceState.getString("key_media_path")
            mediaType = savedInstanceState.getInt("key_media_mime")
            stickerGroupName = savedInstanceState.getString("sticker_group_name")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The !! throws if the default preferences come back null.
        dataConfig = SharedPrefsDataConfig(context, sharedPreferences!!)
    }

    /**
     * Stores the host listener used by the close, done and change-music buttons and by
     * setConfirmVisible when handleBack leaves crop mode.
     */
    override fun setNavigateBarListener(navigateBarEventListener: NavigateBarEventListener) {
        navigateListener = navigateBarEventListener
    }

    /**
     * Leaves doodle or mosaic mode: it pops the top child back-stack entry, restores the playback
     * label, regenerates the mosaic only when the mosaic tool was open, switches the image view
     * back to no drawing mode and clears undo history.
     */
    override fun onDoodleReset() {
        // With nothing in the doodle container there is no tool to close, so history is kept as
        // well.
        if (binding.doodleContainer.childCount == 0) return
        var needRefresh = false
        // The mosaic tool is added with its qualified class name as tag, so a match here means the
        // mosaic panel was open.
        childFragmentManager.findFragmentByTag(DoodleFragment::class.qualifiedName)?.let {
            needRefresh = true
        }
        childFragmentManager.popBackStack()
        setPlaybackLabelVisible(true)
        if (needRefresh) {
            refreshMosaicDefault()
        }
        binding.imgView.setMode(MosaicType.NONE)
        // Clears history so undo cannot replay steps from the tool that was just closed.
        HistoryManager.clear()
    }

    /**
     * Shares the doodle reset; handleBack calls this when the doodle container holds a tool.
     */
    override fun onEditorReset() {
        onDoodleReset()
    }

    override fun setDoodleShape(imgDoodleShape: DoodleShape) {
        binding.imgView.setDoodleShape(imgDoodleShape)
    }

    // match the crop view and the element container to the surface view size.
    fun updateVideoCropViewSize() {
        // Reads the laid-out surface size, so it gives useful values only after layout, which is
        // why it is called from global layout listeners.
        val surfaceViewWidth = binding.surfaceView.width
        val surfaceViewHeight = binding.surfaceView.height
        val params = binding.videoCropView.layoutParams
        params.width = surfaceViewWidth
        params.height = surfaceViewHeight
        binding.videoCropView.layoutParams = params

        val params1 = binding.elementContainer.layoutParams
        params1.width = surfaceViewWidth
        params1.height = surfaceViewHeight
        binding.elementContainer.layoutParams = params1
        // The image view gets both its own size and the surface size so it can map between the
        // two.
        binding.imgView.updateSize(
            binding.imgView.width, binding.imgView.height, surfaceViewWidth,
            surfaceViewHeight
        )
        binding.imgView.invalidate()
    }

    /** executed when the trimming progress changed.  */
    override fun onTrimProgress(leftProgress: Float, rightProgress: Float) {
        this.leftProgress = leftProgress
        this.rightProgress = rightProgress
        // Shows the trimmed length at the current speed. Example: originalDuration 10,000,000,
        // speed 2, left 0.2 and right 0.7 give 10,000,000 / 2 × 0.5 / 1000 = 2500 before
        // formatting; both labels get the same text.
        val durationString = DurationFormatter.formatDuration(
            (editorViewModel.originalDuration / speed * (rightProgress - leftProgress) / 1000L).toLong(),
            false,
        )
        binding.tvDuration.text = durationString
        binding.tvClipDuration.text = durationString
    }

    /**
     * Applies a new start and end time to the selected sticker; with no current element nothing
     * changes.
     */
    override fun onSegmentChanged(startTimeUS: Long, endTimeUS: Long) {
        currentElement?.let { element ->
            when (element) {
                is BrataNixItem -> {
                    // Changes the parameter returned by the view model in place, then rebuilds the
                    // element's model from it so the view shows the new range.
                    stickerViewModel.getLiveParameter(element.id)?.let { param ->
                        param.engineStartTime = startTimeUS
                        param.engineEndTime = endTimeUS
                        element.setBean(toLiveStickerModel(param))
                    }
                    // The new time is also reported to the view model directly, even when no
                    // parameter was found.
                    stickerViewModel.updateLiveTime(element.id, startTimeUS, endTimeUS)
                }

                is StaticStickerItem -> {
                    // Static stickers keep their times in the layer fields, and no separate
                    // view-model time update is made for them here.
                    stickerViewModel.getStickerParameter(element.id)?.let { param ->
                        param.layerStartUs = startTimeUS
                        param.layerEndUs = endTimeUS
                        element.setStickerParameter(toStickerModel(param))
                    }
                }
            }
        }
    }

    /**
     * Images only: requests grid and gauss mosaic bitmaps at the image view's mosaic size and
     * gives them to the view; without forceDraw nothing is requested while the view already has
     * mosaic content.
     */
    fun refreshMosaic(forceDraw: Boolean = false) {
        if (mediaType != 1) return
        lifecycleScope.launch(Dispatchers.Main) {
            if (!binding.imgView.hasMosaicContent() || forceDraw) {
                val size = binding.imgView.getMosaicSize()
                // onFailed is empty, so a failed request leaves the image view as it was.
                editorViewModel.makeMosaic(size.width, size.height, false, object : MosaicBitmapCallback {
                    override fun onFailed() {}

                    override fun onGetMosaic(gridMosaic: Bitmap, gaussMosaic: Bitmap) {
                        // The result may arrive after the view is destroyed; the check reads
                        // viewBinding rather than binding, which would throw.
                        val currentBinding = viewBinding ?: return
                        // Posting runs the update on the UI thread, whatever thread delivered the
                        // bitmaps.
                        currentBinding.imgView.post {
                            currentBinding.imgView.setMosaicBitmaps(gridMosaic, gaussMosaic)
                        }
                    }
                })
            }
        }
    }

    /** forces the mosaic to be drawn again.  */
    override fun onMosaicRefresh() {
        refreshMosaic(true)
    }

    /** execute this method when flipping horizontally.  */
    override fun onFlip() {
        if (binding.imgView.rotation == 90f || binding.imgView.rotation == 270f) {
            // the UI coordinate is first rotated and then flipped (XY needs to be interchanged)
            binding.imgView.scaleY = -binding.imgView.scaleY
        } else {
            binding.imgView.scaleX = -binding.imgView.scaleX
        }
        // Besides mirroring the view on screen, the flip is applied to the image view's content
        // and to the view model's current media.
        binding.imgView.flip()
        editorViewModel.flipCurrent()
    }

    /**
     * A non-forced refresh, used on mosaic state changes and when the mosaic tool closes.
     */
    fun refreshMosaicDefault() {
        refreshMosaic()
    }

    /** ends the compare preview and hides its tip.  */
    override fun onResetEditor() {
        editorViewModel.setPreviewOriginal(false)
        binding.tvTipsUndoRedo.visibility = View.GONE
    }

    /** execute this method when press and hold to compare.  */
    override fun onTipShow() {
        // The tap that deselected a sticker does not also start a compare.
        if (skipNextBack) {
            skipNextBack = false
            return
        }
        // The original stays visible until onResetEditor or the reset message turns it off.
        editorViewModel.setPreviewOriginal(true)
        binding.tvTipsUndoRedo.setText(R.string.compare_tips)
        binding.tvTipsUndoRedo.visibility = View.VISIBLE
    }

    override fun getVideoCropView(): VideoCropView {
        return binding.videoCropView
    }

    override fun getImgView(): IMGView {
        return binding.imgView
    }

    /**
     * Null records are ignored, and the index is not used.
     */
    override fun onImageSelected(
        sticker: TimedMediaRecord?,
        index: Int,
    ) {
        if (sticker != null) {
            // The view model prepares the sticker and reports back through onStaticStickerReady
            // with its parameter, bean and drawable.
            stickerViewModel.addSticker(sticker) { param, bean, drawable ->
                onStaticStickerReady(param, bean, drawable)
            }
        }
    }

    override fun onStickerAction(sticker: BrataNix) {
        // The prepared live sticker bean comes back through onBrataNixReady.
        stickerViewModel.addBrataNix(sticker) { bean ->
            onBrataNixReady(bean)
        }
    }

    /**
     * Hides the sticker list and clears the editor view's selection so no handles stay drawn.
     */
    override fun onStickerHidden() {
        binding.stickerContainer.visibility = View.GONE
        binding.elementEditorView.setCurrentSelected(null)
        binding.elementEditorView.invalidate()
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the surrounding layout does not
     * shift.
     */
    override fun setPlaybackLabelVisible(visible: Boolean) {
        if (visible) {
            binding.timeLayout.visibility = View.VISIBLE
        } else {
            binding.timeLayout.visibility = View.INVISIBLE
        }
    }

    /** while addSticker complete.  */
    private fun onBrataNixReady(brataNixBean: LiveStickerBean) {
        // The sticker is prepared asynchronously, so this may run after the fragment has been
        // removed.
        if (!isAdded) return
        val view = binding.elementEditorView
        // The element view needs its final size to place the sticker, so the bean is applied at
        // once only if layout is done and none is pending.
        if (view.isLaidOut && !view.isLayoutRequested) {
            view.setLiveBean(brataNixBean, true)
        } else {
            // Otherwise it waits for the next layout change; the listener removes itself before
            // applying the bean, so it runs once.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    (v as ElementEditView).setLiveBean(brataNixBean, true)
                }
            })
        }
    }

    /** while addSticker complete.  */
    private fun onStaticStickerReady(
        stickerParameter: StickerParameter, stickerBean: StaticStickerBean,
        stickerDrawable: Drawable,
    ) {
        if (!isAdded) return
        val view = binding.elementEditorView
        if (view.isLaidOut && !view.isLayoutRequested) {
            val staticStickerItem = binding.elementEditorView.addStaticSticker(stickerBean)
            // The transform is read back from the item after insertion, so the stored parameter
            // matches where the view placed the sticker.
            stickerParameter.transformInfo = staticStickerItem.bean.transform.toTransformInfo()
            staticStickerItem.applyDrawable(stickerDrawable)
        } else {
            // The deferred path repeats the same three steps after the next layout change.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val staticStickerItem = binding.elementEditorView.addStaticSticker(stickerBean)
                    stickerParameter.transformInfo = staticStickerItem.bean.transform.toTransformInfo()
                    staticStickerItem.applyDrawable(stickerDrawable)
                }
            })
        }
    }

    /**
     * only display one tab content view at the same time.
     *
     * @param tabView   the specified view to show.
     */
    fun selectTab(tabView: View) {
        // Playback is paused before the visible tab changes.
        editorViewModel.pausePlayback()
        // Views are compared by identity; passing a view that is not in tabViews hides every tab.
        for (view in tabViews) {
            if (view === tabView) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /** handle the undo/redo events.  */
    private val undoRedoListener: HistoryListener = object : HistoryListener {
        // Button selection shows whether undo or redo steps remain; type 1 shows an undo tip and
        // type 2 a redo tip with the step title, and any other type only updates the buttons.
        override fun onHistoryChanged(undo: Int, redo: Int, type: Int, title: String) {
            binding.btnRedo.isSelected = redo > 0
            binding.btnUndo.isSelected = undo > 0
            when (type) {
                1 -> {
                    binding.tvTipsUndoRedo.text = String.format(requireContext().getString(R.string.undo_tips), title)
                    binding.tvTipsUndoRedo.visibility = View.VISIBLE
                    // Removing before sending restarts the one-second timer, so after quick steps
                    // the tip stays until one second after the last one.
                    handler.removeMessages(msgHideTip)
                    handler.sendEmptyMessageDelayed(msgHideTip, 1000)
                }

                2 -> {
                    binding.tvTipsUndoRedo.text = String.format(requireContext().getString(R.string.redo_tips), title)
                    binding.tvTipsUndoRedo.visibility = View.VISIBLE
                    handler.removeMessages(msgHideTip)
                    handler.sendEmptyMessageDelayed(msgHideTip, 1000)
                }
            }
        }
    }

    /**
     * Measures again after the next layout, hides the doodle overlay and restores the preview.
     */
    override fun onEditorResume() {
        // The surface may have changed size while the editor was away, so the dependent views are
        // resized after layout.
        binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.imgView.hideDoodle()
        editorViewModel.restorePreview()
    }

    /**
     * While a trim handle is dragged, the current time, total duration, divider and play button
     * replace the clip length; onDragEnd switches back.
     */
    override fun onDragStart(dragSide: Int) {
        binding.tvCurrentTime.visibility = View.VISIBLE
        binding.tvDuration.visibility = View.VISIBLE
        binding.timeDivider.visibility = View.VISIBLE
        binding.btnPlay.visibility = View.VISIBLE
        binding.tvClipDuration.visibility = View.GONE
    }

    override fun onDragEnd() {
        binding.tvCurrentTime.visibility = View.INVISIBLE
        binding.tvDuration.visibility = View.INVISIBLE
        binding.timeDivider.visibility = View.INVISIBLE
        binding.btnPlay.visibility = View.INVISIBLE
        binding.tvClipDuration.visibility = View.VISIBLE
    }

    /**
     * Writes the media keys that onCreate reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("key_media_path", mediaPath)
        outState.putInt("key_media_mime", mediaType)
    }

    /**
     * Pausing here keeps playback from running while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        editorViewModel.pausePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentActivity = activity
        // Tied to viewLifecycleOwner, so the back callback goes away with the view and a new one
        // is added for the next view.
        currentActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
        // Attached before the media is added at the end of this method.
        editorViewModel.attachSurface(binding.surfaceView)
        binding.btnPlay.setOnClickListener(this)

        // Paired with removeListener in onDestroyView.
        HistoryManager.addListener(undoRedoListener)

        // Any change to the crop area pauses playback.
        binding.videoCropView.setCallback(object : VideoCropView.Callback {
            override fun onCropChanged() {
                editorViewModel.pausePlayback()
            }
        })

        // Collected only while the view is at least STARTED; repeatOnLifecycle cancels the
        // collection below that state and starts it again above it.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editorViewModel.playingState.collect { playing ->
                    binding.btnPlay.isSelected = playing
                }
            }
        }

        // Routes sticker gestures in the element view to the sticker view model by element type;
        // element types other than the two sticker classes are ignored.
        binding.elementEditorView.setOnElementEditorListener(object : ElementEditView.OnElementEditorListener {
            // Ongoing transform changes go through the update calls, while finished edits below go
            // through the apply calls.
            override fun onElementChanged(element: StickerElement) {
                if (element is BrataNixItem) {
                    stickerViewModel.updateLiveTransform(
                        element.id,
                        element.bean.transform.toTransformInfo(),
                    )
                } else if (element is StaticStickerItem) {
                    stickerViewModel.updateStickerTransform(
                        element.id,
                        element.bean.transform.toTransformInfo(),
                    )
                }
            }

            override fun onElementSelected(element: StickerElement) {
                // Selection is ignored for elements outside the current time range or no longer
                // held by the view.
                if (element.inTimeRange && binding.elementEditorView.findElement(element.id) != null) {
                    // No options panel opens while the sticker list is showing or when editing an
                    // image.
                    if (binding.stickerContainer.visibility == View.VISIBLE || mediaType == 1) {
                        return
                    }
                    editorViewModel.pausePlayback()
                    currentElement = element
                    // Created once and reused for later selections.
                    if (stickerOptionsFragment == null) {
                        stickerOptionsFragment = StickerOptionsFragment.newInstance()
                    }
                    // Added only when the extra container is empty, so repeated selections do not
                    // stack back-stack entries; an open panel just gets the new range.
                    if (binding.extraContainer.childCount == 0) {
                        childFragmentManager.beginTransaction().replace(
                            R.id.extra_container,
                            stickerOptionsFragment!!, StickerOptionsFragment::class.simpleName,
                        ).addToBackStack(StickerOptionsFragment::class.qualifiedName).commit()
                    }
                    // Both stay 0 when no parameter exists for the element.
                    var start: Long = 0
                    var end: Long = 0
                    if (element is BrataNixItem) {
                        val param = stickerViewModel.getLiveParameter(element.id)
                        if (param != null) {
                            start = param.engineStartTime
                            end = param.engineEndTime
                        }
                    } else if (element is StaticStickerItem) {
                        val param = stickerViewModel.getStickerParameter(element.id)
                        if (param != null) {
                            start = param.layerStartUs
                            end = param.layerEndUs
                        }
                    }
                    stickerOptionsFragment?.apply {
                        setTimeRange(start, end)
                    }
                    // The label comes back when onHideExtra closes the panel.
                    setPlaybackLabelVisible(false)
                }
            }

            override fun onElementEdited(element: StickerElement) {
                if (element is BrataNixItem) {
                    stickerViewModel.applyLiveTransform(
                        element.id,
                        element.bean.transform.toTransformInfo(),
                    )
                } else if (element is StaticStickerItem) {
                    stickerViewModel.applyStickerTransform(
                        element.id,
                        element.bean.transform.toTransformInfo(),
                    )
                }
            }

            override fun onElementFocused(element: StickerElement?) {
                // Going from a selection to none arms skipNextBack.
                if (selectedElement != null && element == null) {
                    skipNextBack = true
                }
                selectedElement = element
                // Clearing the selection also closes the options panel.
                if (element == null) {
                    stickerOptionsFragment?.apply { onSelectionCleared() }
                    onHideExtra()
                }
            }

            // Removes the element from the view and the view model, then closes the options panel.
            override fun onElementRemoved(element: StickerElement) {
                binding.elementEditorView.removeElement(element.id)
                stickerViewModel.removeSticker(element.id)
                onHideExtra()
            }
        })

        binding.btnCut.setOnClickListener(this)
        binding.btnAdjust.setOnClickListener(this)
        binding.btnFilter.setOnClickListener(this)
        binding.btnCrop.setOnClickListener(this)
        binding.btnCropImage.setOnClickListener(this)
        binding.btnMusic.setOnClickListener(this)
        binding.btnSpeed.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        binding.btnVolume.setOnClickListener(this)
        binding.btnExport.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        binding.btnRedo.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnPro.setOnClickListener(this)
        binding.btnChangeMusic.setOnClickListener(this)
        binding.btnText.setOnClickListener(this)
        binding.btnDoodle.setOnClickListener(this)
        binding.btnMosaic.setOnClickListener(this)
        binding.imgView.setOnClickListener(this)
        binding.btnSticker.setOnClickListener(this)

        // Initial button states before any flow emits.
        binding.btnSpeed.isSelected = true
        binding.btnRedo.isSelected = false
        binding.btnUndo.isSelected = false

        tabViews.add(binding.tabCutSelected)
        tabViews.add(binding.tabCropImageSelected)
        tabViews.add(binding.tabAdjustSelected)
        tabViews.add(binding.tabFilterSelected)
        tabViews.add(binding.tabCropSelected)
        tabViews.add(binding.tabMusicSelected)
        tabViews.add(binding.tabTextSelected)
        tabViews.add(binding.tabDoodleSelected)
        tabViews.add(binding.tabMosaicSelected)

        // Images hide playback, speed, pro, cut, music and video crop controls and use the image
        // view with its own crop button; videos hide doodle, mosaic and text instead.
        if (mediaType == 1) {
            binding.playingView.visibility = View.GONE
            binding.btnSpeed.visibility = View.GONE
            binding.btnPro.visibility = View.GONE
            binding.btnCut.visibility = View.GONE
            binding.btnMusic.visibility = View.GONE
            binding.imgView.visibility = View.VISIBLE
            binding.videoCropView.visibility = View.GONE
            binding.btnCropImage.visibility = View.VISIBLE
            binding.btnCrop.visibility = View.GONE
            binding.playingGlobalView.visibility = View.GONE
            // The image view reports crop, doodle and mosaic events back to this fragment.
            binding.imgView.setImgEditCallback(this)
        } else {
            binding.btnDoodle.visibility = View.GONE
            binding.btnMosaic.visibility = View.GONE
            binding.btnText.visibility = View.GONE
            binding.btnCrop.visibility = View.VISIBLE
            binding.btnCropImage.visibility = View.GONE
        }

        // One-shot resize once the image view has been laid out.
        binding.imgView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.imgView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateVideoCropViewSize()
            }
        })

        // The editor callback receives the ad container and, through the trailing block, triggers
        // a resize of the surface-dependent views.
        activity?.let { act ->
            SimpleEditorCallbackUtils.createCallback()?.callback?.initEditor(
                act,
                binding.cooAdContainer,
            ) {
                binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }

        // These collectors use CREATED, so they keep running while the view exists even when it is
        // stopped, and speed, export results, crop, mute, music, release and confirm updates still
        // arrive in the background.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                editorViewModel.speedState.collect { value ->
                    speed = value
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only final results are handled; every other export state is ignored.
                editorViewModel.exportState.collect { state ->
                    if (state is ExportState.Result) {
                        onExportResult(state)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                editorViewModel.cropRectState.collect { rect ->
                    cropRect.set(rect)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                editorViewModel.mutedState.collect { muted ->
                    binding.btnVolume.isSelected = muted
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                editorViewModel.musicState.collect { hasMusic ->
                    setMusicButtonVisible(hasMusic)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                editorViewModel.releaseEvent.collect {
                    stopMusic()
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                editorViewModel.confirmEvent.collect {
                    showConfirm()
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any video size change resizes the surface-dependent views after the next layout.
                editorViewModel.videoSizeState.collect {
                    binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any sticker state emission redraws the overlays.
                stickerViewModel.stickerState.collect {
                    binding.elementEditorView.invalidate()
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editorViewModel.mosaicState.collect {
                    refreshMosaicDefault()
                }
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Maps the 0 to 100 progress to a time. Example: duration 8,000,000 and
                    // progress 25 give 2,000,000.
                    val time = (editorViewModel.duration * (progress / 100f)).toLong()
                    val timeString = DurationFormatter.formatDuration(time / 1000, false)
                    binding.tvCurrentTime.text = timeString
                    // The seek is held at least 1000 before the end, so progress 100 seeks to
                    // duration − 1000 while the element view still gets the full time.
                    editorViewModel.seekTo(min(time, editorViewModel.duration - 1000))
                    binding.elementEditorView.setProgress(time)
                }
            }

            // startSeek and stop bracket the user's drag.
            override fun onStartTrackingTouch(p0: SeekBar) {
                editorViewModel.startSeek()
            }

            override fun onStopTrackingTouch(p0: SeekBar) {
                editorViewModel.stop()
            }
        })

        // Called for each rendered frame; it drives the time labels, seek bar, sticker timing, the
        // options panel and every ToolFragment in the child fragment manager.
        editorViewModel.setFrameUpdateCallback(object : FrameUpdateCallback {
            override fun onFrameUpdate() {
                val endTimeString = DurationFormatter.formatDuration(
                    editorViewModel.duration / 1000,
                    false,
                )
                val startTimeString = DurationFormatter.formatDuration(
                    editorViewModel.currentTime / 1000,
                    false,
                )
                binding.tvCurrentTime.text = startTimeString
                binding.tvDuration.text = endTimeString
                // Percentage of elapsed time. Example: currentTime 3,000,000 of 12,000,000 gives
                // 25.
                val progress = (editorViewModel.currentTime.toFloat() / editorViewModel.duration * 100).toInt()
                binding.seekBar.progress = progress
                binding.elementEditorView.setProgress(editorViewModel.currentTime)
                // The options panel receives ticks only while its container is visible.
                if (binding.extraContainer.visibility == View.VISIBLE) {
                    val stickerOptionsFragment = stickerOptionsFragment
                    stickerOptionsFragment?.onPlaybackTick()
                }
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is ToolFragment) {
                        fragment.onPlaybackUpdate()
                    }
                }
            }
        })
        // Type 0 with a non-empty path only loads the media; every other case loads it too and
        // opens the adjust tool as the starting tab.
        if (!TextUtils.isEmpty(mediaPath) && mediaType == 0) {
            editorViewModel.addMedia(mediaPath!!, mediaType)
        } else {
            editorViewModel.addMedia(mediaPath!!, mediaType)
            selectTab(binding.tabAdjustSelected)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                .replace(
                    R.id.fragment_container,
                    AdjustFragment.newInstance(), AdjustFragment::class.simpleName,
                ).commit()
        }

        // Opens the sticker list right away when a sticker group was requested.
        if (stickerGroupName != null) {
            binding.btnSticker.callOnClick()
        }
    }

    /**
     * The tab buttons return early when their tab is already showing, so a repeated tap does not
     * recreate the panel.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> handleBack()

            R.id.btn_play -> {
                if (editorViewModel.isPlaying()) {
                    editorViewModel.pausePlayback()
                } else {
                    editorViewModel.startPlayback()
                }
            }

            R.id.btn_cut -> {
                if (binding.tabCutSelected.visibility == View.VISIBLE) {
                    return
                }
                selectTab(binding.tabCutSelected)
                binding.imgView.setMode(MosaicType.NONE)
                // Cut hides the seek bar and shows the divider and speed button instead.
                binding.seekBar.visibility = View.GONE
                binding.timeDivider.visibility = View.VISIBLE
                binding.btnSpeed.visibility = View.VISIBLE
                binding.btnVolume.visibility = View.GONE
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(R.id.fragment_container, ClipFragment.newInstance(), ClipFragment::class.simpleName)
                    .commit()
            }

            // The list fragment is added only once; later taps just show its container again.
            R.id.btn_sticker -> {
                editorViewModel.pausePlayback()
                binding.stickerContainer.visibility = View.VISIBLE
                if (binding.stickerContainer.childCount == 0) {
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                        .add(
                            R.id.sticker_container,
                            StickerListFragment.newInstance(mediaType == 1, stickerGroupName),
                            StickerListFragment::class.simpleName,
                        ).commit()
                    // Cleared after first use, so the group is preselected only the first time the
                    // list opens.
                    stickerGroupName = null
                }
            }

            R.id.btn_adjust -> {
                if (binding.tabAdjustSelected.visibility == View.VISIBLE) {
                    return
                }
                selectTab(binding.tabAdjustSelected)
                binding.imgView.setMode(MosaicType.NONE)
                binding.seekBar.visibility = View.VISIBLE
                binding.timeDivider.visibility = View.GONE
                binding.btnSpeed.visibility = View.GONE
                binding.btnVolume.visibility = View.GONE
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(R.id.fragment_container, AdjustFragment.newInstance(), AdjustFragment::class.simpleName)
                    .commit()
            }

            R.id.btn_filter -> {
                if (binding.tabFilterSelected.visibility == View.VISIBLE) {
                    return
                }
                selectTab(binding.tabFilterSelected)
                binding.imgView.setMode(MosaicType.NONE)
                binding.seekBar.visibility = View.VISIBLE
                binding.timeDivider.visibility = View.GONE
                binding.btnSpeed.visibility = View.GONE
                binding.btnVolume.visibility = View.GONE
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(R.id.fragment_container, FilterFragment.newInstance(), FilterFragment::class.simpleName)
                    .commit()
            }

            // Video crop and image crop both load VideoFragment; only the highlighted tab differs.
            R.id.btn_crop -> {
                if (binding.tabCropSelected.visibility == View.VISIBLE) {
                    return
                }
                selectTab(binding.tabCropSelected)
                binding.imgView.setMode(MosaicType.NONE)
                binding.seekBar.visibility = View.VISIBLE
                binding.timeDivider.visibility = View.GONE
                binding.btnSpeed.visibility = View.GONE
                binding.btnVolume.visibility = View.GONE
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(R.id.fragment_container, VideoFragment.newInstance(), VideoFragment::class.simpleName)
                    .commit()
            }

            R.id.btn_crop_image -> {
                if (binding.tabCropImageSelected.visibility == View.VISIBLE) {
                    return
                }
                selectTab(binding.tabCropImageSelected)
                binding.imgView.setMode(MosaicType.NONE)
                binding.seekBar.visibility = View.VISIBLE
                binding.timeDivider.visibility = View.GONE
                binding.btnSpeed.visibility = View.GONE
                binding.btnVolume.visibility = View.GONE
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(R.id.fragment_container, VideoFragment.newInstance(), VideoFragment::class.simpleName)
                    .commit()
            }

            // Music is the only tab that shows the volume button, and it leaves the image view's
            // mode unchanged.
            R.id.btn_music -> {
                if (binding.tabMusicSelected.visibility == View.VISIBLE) {
                    return
                }
                selectTab(binding.tabMusicSelected)
                binding.seekBar.visibility = View.VISIBLE
                binding.timeDivider.visibility = View.GONE
                binding.btnSpeed.visibility = View.GONE
                binding.btnVolume.visibility = View.VISIBLE
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(R.id.fragment_container, MusicFragment.newInstance(), MusicFragment::class.simpleName)
                    .commit()
            }

            R.id.btn_speed -> {
                // Moves to the next option and wraps around. Example: speed 2f is index 3, so (3 +
                // 1) % 4 = 0 picks 0.5f; a speed not in the list gives −1 + 1 = 0, which also
                // picks 0.5f.
                val index = (speedOptions.indexOf(speed) + 1) % 4
                editorViewModel.setSpeed(speedOptions[index])
            }

            R.id.btn_close -> navigateListener?.onClose()

            R.id.btn_done -> navigateListener?.onDone()

            // Selected means muted: volume 0 when selected, 1 otherwise.
            R.id.btn_volume -> view?.let { button ->
                button.isSelected = !button.isSelected
                if (button.isSelected) {
                    editorViewModel.setVolume(0f)
                } else {
                    editorViewModel.setVolume(1f)
                }
            }

            R.id.btn_export -> {
                val activity = activity
                if (activity != null) {
                    // Images are saved directly instead of opening export settings: a confirm is
                    // shown, a fresh mosaic is built, and then the image is saved at its full
                    // size.
                    if (mediaType == 1) {
                        showConfirm()
                        val imgView = getImgView()
                        val mosaicSize = imgView.getMosaicSize()
                        editorViewModel.makeMosaic(
                            mosaicSize.width,
                            mosaicSize.height,
                            true,
                            object : MosaicBitmapCallback {
                                override fun onFailed() {}

                                override fun onGetMosaic(gridMosaic: Bitmap, gaussMosaic: Bitmap) {
                                    // Checked because the mosaic may arrive after the view is
                                    // gone.
                                    if (isAdded && viewBinding != null) {
                                        imgView.post {
                                            imgView.setMosaicBitmaps(gridMosaic, gaussMosaic)
                                            // When the mosaic tab is not open, mosaic editing is
                                            // switched off for the save and switched back on in
                                            // the save callback.
                                            val mosaicSelected =
                                                binding.tabMosaicSelected.visibility == View.VISIBLE
                                            if (!mosaicSelected) {
                                                editorViewModel.setMosaicEditing(false)
                                            }
                                            val size = editorViewModel.getImageSize()
                                            editorViewModel.saveImage(size.width, size.height) {
                                                if (!mosaicSelected) {
                                                    editorViewModel.setMosaicEditing(true)
                                                }
                                                imgView.invalidate()
                                            }
                                        }
                                    }
                                }
                            },
                        )
                    } else {
                        // For videos the dialog picks size, quality and format and reports through
                        // exportCallback.
                        ExportSettingsDialog(activity, exportCallback).show()
                    }
                }
            }

            R.id.btn_undo -> HistoryManager.undo()

            R.id.btn_redo -> HistoryManager.redo()

            // Starts the other app's launch intent if it is installed, and otherwise opens its
            // store page with ACTION_VIEW.
            R.id.btn_pro -> {
                val context: Context? = activity
                if (context != null) {
                    val launchIntentForPackage = context.packageManager
                        .getLaunchIntentForPackage("com.example.proapp")
                    if (launchIntentForPackage != null) {
                        startActivity(launchIntentForPackage)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.proapp")
                        startActivity(intent)
                    }
                }
            }

            // Uses up a pending skipNextBack; the click does nothing else.
            R.id.img_view -> {
                if (skipNextBack) {
                    skipNextBack = false
                    return
                }
            }

            R.id.btn_change_music -> navigateListener?.onChangeMusic()

            R.id.btn_text -> {
                val activity = requireActivity()
                // The image view's text is hidden while the dialog edits it and shown again on
                // dismiss; confirmed text is added to the view.
                val callback = object : TextEditDialog.Callback {
                    override fun onTextConfirmed(text: TextItem) {
                        binding.imgView.addText(text)
                    }

                    override fun onEditStart() {
                        binding.imgView.setShowText(false)
                    }

                    override fun onDismiss() {
                        binding.imgView.setShowText(true)
                    }
                }
                TextEditDialog(activity, callback).show()
            }

            // Puts the image view in doodle mode and opens the doodle tools in the doodle
            // container on the back stack, which onDoodleReset pops.
            R.id.btn_doodle -> {
                setPlaybackLabelVisible(false)
                binding.imgView.setMode(MosaicType.DOODLE)
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(
                        R.id.doodle_container,
                        DoodleToolFragment.newInstance(),
                        DoodleToolFragment::class.simpleName,
                    )
                    .addToBackStack(DoodleToolFragment::class.qualifiedName)
                    .commit()
            }

            R.id.btn_mosaic -> {
                if (binding.tabMosaicSelected.visibility == View.VISIBLE) {
                    return
                }
                setPlaybackLabelVisible(false)
                // Tagged with DoodleFragment's qualified name, which onDoodleReset looks up to
                // decide whether the mosaic must be refreshed.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_fragment_enter, R.anim.editor_fragment_exit)
                    .replace(
                        R.id.doodle_container,
                        DoodleFragment.newInstance(),
                        DoodleFragment::class.qualifiedName,
                    )
                    .addToBackStack(DoodleToolFragment::class.qualifiedName)
                    .commit()
            }
        }
    }

    /**
     * Returns the exported path to the calling activity under editor_result_path and passes path,
     * duration and extra to the music view model.
     */
    fun onExportResult(result: ExportState.Result) {
        activity?.let { activity ->
            val intent = Intent()
            intent.putExtra("editor_result_path", result.path)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        musicViewModel.submitResult(result.path, result.duration, result.extra)
    }

    /**
     * Shows the confirm dialog and hides the navigation bar; does nothing while detached.
     */
    fun showConfirm() {
        activity?.let { activity ->
            ConfirmFragment.show(childFragmentManager)
            NavigationHelper.hideNavigate(activity)
        }
    }

    /**
     * Back closes the innermost open layer first: sticker list, then sticker options, then doodle
     * or mosaic tool, then crop mode; after that it finishes at once when history is empty, or
     * asks first when there are changes.
     */
    fun handleBack() {
        if (binding.stickerContainer.visibility == View.VISIBLE) {
            binding.stickerContainer.visibility = View.GONE
            return
        }
        if (binding.extraContainer.childCount == 0) {
            if (binding.doodleContainer.childCount == 0) {
                if (binding.layoutBtnConfirms.visibility == View.GONE) {
                    if (HistoryManager.isEmpty()) {
                        activity?.let { NavigationHelper.hideNavigate(it) }
                        activity?.finish()
                        return
                    }
                    val activity = activity
                    if (activity != null) {
                        // Leaving with history would drop those edits, so the user must confirm
                        // before the activity finishes.
                        val dialog = AlertDialog.Builder(activity)
                            .setTitle(R.string.warning_title)
                            .setMessage(R.string.unsaved_changes_message)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                this.activity?.let { NavigationHelper.hideNavigate(it) }
                                activity.finish()
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .create()
                        // Button colours are set in the show listener because getButton returns
                        // the dialog's buttons only after it is shown.
                        dialog.setOnShowListener {
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                                .setTextColor(activity.getColor(R.color.text_secondary))
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextColor(activity.getColor(R.color.accent_color))
                        }
                        dialog.show()
                    }
                } else {
                    // Visible confirm buttons mean crop mode; this brings back the main tool
                    // layout and hides the host's confirm control.
                    binding.layoutUndoRedo.visibility = View.VISIBLE
                    binding.videoCropView.visibility = View.INVISIBLE
                    binding.layoutBtnConfirms.visibility = View.GONE
                    binding.layoutEditorFunction.visibility = View.VISIBLE
                    navigateListener?.setConfirmVisible(false)
                }
                return
            }
            // Closes the doodle or mosaic tool and clears its history.
            onEditorReset()
            return
        }
        onHideExtra()
    }

    override fun onHideExtra() {
        // Does nothing when no options panel is open, so no unrelated back-stack entry is popped.
        if (binding.extraContainer.childCount == 0) {
            return
        }
        // Pops the top entry, which is the options panel added with addToBackStack.
        childFragmentManager.popBackStack()
        setPlaybackLabelVisible(true)
        binding.elementEditorView.setCurrentSelected(null)
        binding.elementEditorView.invalidate()
    }

    override fun setMusicButtonVisible(show: Boolean) {
        // Driven by the view model's music state flow.
        binding.btnChangeMusic.visibility = if (!show) View.GONE else View.VISIBLE
    }

    override fun setBottomToolsVisible(visible: Boolean) {
        // The playback label shows exactly when the bottom tools are hidden.
        setPlaybackLabelVisible(!visible)
        binding.apply {
            if (visible) {
                layoutUndoRedo.visibility = View.GONE
                btnClose.setImageResource(R.drawable.ic_editor_close)
                layoutBtnConfirms.visibility = View.VISIBLE
                layoutEditorFunction.visibility = View.GONE
            } else {
                layoutUndoRedo.visibility = View.VISIBLE
                layoutBtnConfirms.visibility = View.GONE
                layoutEditorFunction.visibility =View.VISIBLE
            }
        }
    }

    /**
     * Switches crop mode: entering hides stickers, overlays, the music button and undo/redo and
     * shows the crop view with a full unit rectangle for the video size; leaving restores them.
     * Both branches resize after the next layout.
     */
    override fun onEditModeChanged(cropOn: Boolean) {
        setPlaybackLabelVisible(!cropOn)
        if (cropOn) {
            binding.elementContainer.visibility = View.GONE
            editorViewModel.setOverlayEnabled(false)
            // Stops the image view before the crop view takes over.
            binding.imgView.stop()
            setMusicButtonVisible(false)
            binding.layoutUndoRedo.visibility = View.GONE
            binding.btnClose.setImageResource(R.drawable.ic_editor_crop_close)
            binding.layoutBtnConfirms.visibility = View.VISIBLE
            binding.layoutEditorFunction.visibility = View.GONE
            binding.videoCropView.visibility = View.VISIBLE
            binding.imgView.setCropRect(
                RectF(0f, 0f, 1f, 1f),
                editorViewModel.getVideoSize(),
            )
            binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        } else {
            editorViewModel.setOverlayEnabled(true)
            binding.elementContainer.visibility = View.VISIBLE
            binding.layoutUndoRedo.visibility = View.VISIBLE
            binding.videoCropView.visibility = View.INVISIBLE
            binding.layoutBtnConfirms.visibility = View.GONE
            binding.layoutEditorFunction.visibility = View.VISIBLE
            binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }
}
