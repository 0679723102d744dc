/*
 * Runs the slideshow editor screen. It binds the engine's preview surface and wires the back, play
 * and save buttons. On a fresh start it seeds the activity-scoped EditorViewModel with the media
 * from the arguments and asks it to prepare them while a loading dialog shows. Later UI reactions
 * come from collectors started in onViewCreated, which run only while the view is at least
 * STARTED. Export progress goes through the fragment-scoped ExportProgressViewModel, where -1
 * means no export and hides the dialog. Public helpers let the collectors and the crop panel
 * update the crop frame, overlay size, transition duration and music text.
 */
package com.fenvaro.slideshow.editor.ui

import adcallback.AdShowCallback
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.editor3.EditorEngineHolder
import app.slideshow.crop.CropFragment
import app.slideshow.preview.PreviewViewModel
import com.fenvaro.camera.makeup.app.R
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.slideshow.editor.data.MusicModel
import com.fenvaro.slideshow.editor.data.SimpleMedia
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import progress.dialog.ProgressDialog
import ui.binding.EditorBinding

/**
 * The slideshow editor: the engine's preview on the surface view, the media strip and the panels
 * (transition, crop, volume, filter, music) that the collectors open, and export. The media come
 * in the arguments; the activity's EditorViewModel puts them into the engine.
 */
class SlideshowEditorFragment : Fragment(), CropFragment.CropViewCallback {

    /**
     * Assigned in onCreateView and never cleared; reading it before then throws because it is
     * lateinit.
     */
    lateinit var binding: EditorBinding
        private set

    /**
     * Shared with the host activity, so the media list and engine state outlive this fragment's
     * view; previewViewModel is shared the same way.
     */
    val editorViewModel: EditorViewModel by activityViewModels()
    val previewViewModel: PreviewViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each editor instance has its own export progress and requests.
     */
    private val exportViewModel: ExportProgressViewModel by viewModels()

    /** The media whose panel is open; the collectors set it. */
    var selectedMedia: SimpleMedia? = null

    /** Shown while the engine loads media. */
    var loadingDialog: ProgressDialog? = null
        private set

    /**
     * Made on the first non-negative progress in showExportProgress, reused after that, and
     * dropped with the view.
     */
    private var exportDialog: ProgressDialog? = null
    private var music: MusicModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback given to the dialog finishes the host activity.
        loadingDialog = ProgressDialog(requireContext()) { activity?.finish() }
        // Binds the preview surface to the engine holder before any media are prepared below.
        EditorEngineHolder.bindSurface(binding.surfaceView)
        binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(binding, this))
        binding.backIcon.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.playIcon.setOnClickListener {
            // Asks the engine holder, not the view model, whether playback is running before
            // choosing pause or play.
            if (EditorEngineHolder.isPlaying()) previewViewModel.pause() else previewViewModel.play()
        }
        binding.saveIcon.setOnClickListener { startExport() }
        // Only on a fresh start; on re-creation the activity-scoped view model keeps its list, so
        // seeding and preparing are skipped.
        if (savedInstanceState == null) {
            // The arguments seed the list only when the view model has none, so a list already
            // edited in this activity is not overwritten.
            if (editorViewModel.selectedMediaList.isEmpty()) {
                editorViewModel.replaceSelectedMedia(mediaArgument())
            }
            loadingDialog?.show()
            editorViewModel.prepareSelection()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every collector when the view drops below STARTED and
            // relaunches them all when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectCropState() }
                launch { collectExportState() }
                launch { collectPlayerStates() }
                launch { collectProgressDialog() }
                launch { collectTransitionSeeks() }
                launch { collectTransitionState() }
                launch { collectVolumeState() }
                launch { collectFinishActivity() }
                launch { collectPlaybackState() }
                launch { collectPlayerEvents() }
                launch { collectProgress() }
                launch { collectResume() }
                // The loading dialog closes once the engine reports Prepared; Preparing leaves it
                // up.
                launch { editorViewModel.stateFlow.collect { if (it == EngineEvent.Prepared) hideLoading() } }
                // Each progress value updates the export dialog, and -1 dismisses it.
                launch { exportViewModel.progress.collect { showExportProgress(it) } }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        previewViewModel.pause()
    }

    override fun onDestroyView() {
        // Both dialogs are dismissed and dropped with the view. onViewCreated makes a new loading
        // dialog, and the next export progress makes a new export dialog.
        loadingDialog?.dismiss()
        exportDialog?.dismiss()
        loadingDialog = null
        exportDialog = null
        super.onDestroyView()
    }

    private fun mediaArgument(): List<SimpleMedia> {
        val args = arguments ?: return emptyList()
        // API 33 added the typed getParcelableArrayList; older versions use the deprecated untyped
        // form.
        val list = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelableArrayList(KEY_MEDIA_LIST, SimpleMedia::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelableArrayList<SimpleMedia>(KEY_MEDIA_LIST)
        }
        // A missing bundle or key gives an empty list.
        return list ?: emptyList()
    }

    private fun startExport() {
        previewViewModel.pause()
        // Pauses the preview, then exports a 1080 by 1080 mp4 at quality 100.
        editorViewModel.startComposite(Size(EXPORT_SIZE, EXPORT_SIZE), EXPORT_QUALITY, "mp4")
    }

    private fun showExportProgress(progress: Float) {
        if (progress < 0f) {
            exportDialog?.dismiss()
            return
        }
        val dialog = exportDialog ?: ProgressDialog(requireContext()) {
            editorViewModel.cancelExport()
        }.also { exportDialog = it }
        if (!dialog.isShowing) dialog.show()
        // The percentage is truncated, for example 0.456 shows as 45%.
        dialog.setTitle("${(progress * 100).toInt()}%")
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /** The music picked for the slideshow; its name shows in the music bar. */
    fun setMusic(musicModel: MusicModel?) {
        music = musicModel
        // For example, a fileUrl of /music/a.mp3 shows a.mp3; a null model or URL clears the text.
        binding.subtitleText.text = musicModel?.fileUrl?.substringAfterLast('/') ?: ""
    }

    /** Shows the crop frame of the selected media over the preview, or hides it. */
    fun updateCanvasRatioUi() {
        val media = selectedMedia
        if (media == null) {
            binding.cropView.visibility = View.GONE
            return
        }
        binding.cropView.setCrop(media.cropModel.crop)
    }

    /** Hides the crop frame once no crop panel is open. */
    fun updateRemoveMarker() {
        // Looks for a child fragment tagged with CropFragment's qualified name and hides the frame
        // only when none is found.
        val cropOpen = childFragmentManager.findFragmentByTag(CropFragment::class.qualifiedName) != null
        if (!cropOpen) binding.cropView.visibility = View.GONE
    }

    /** Sizes the overlay and text frames to the preview surface and tells the engine its size. */
    fun scheduleOverlayResize() {
        val width = binding.surfaceView.width
        val height = binding.surfaceView.height
        // The surface reports zero size before its first layout, and nothing is resized then.
        if (width <= 0 || height <= 0) return
        editorViewModel.setPreviewSize(width, height)
        // Both frames take the surface's exact pixel size, so the overlays line up with the
        // preview.
        listOf(binding.overlayFrame, binding.textFrame).forEach { frame ->
            frame.layoutParams = frame.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
    }

    /** Shows the selected media's transition duration. */
    fun updateTransitionProgress() {
        val media = selectedMedia ?: return
        // transitionDuration is in microseconds, so 1,500,000 shows as 1.5s.
        binding.durationText.text = String.format("%.1fs", media.transitionDuration / 1_000_000f)
    }

    fun bindingOf(): EditorBinding = binding

    fun editorViewModelOf(): EditorViewModel = editorViewModel

    fun previewViewModelOf(): PreviewViewModel = previewViewModel

    fun musicViewModelOf(): ExportProgressViewModel = exportViewModel

    /** Export started: an interstitial may show meanwhile. */
    fun showInterstitialOf() {
        // Progress 0 makes showExportProgress open the export dialog at 0%.
        exportViewModel.updateProgress(0f)
        val activity = activity ?: return
        AdsHelper.getInstance(activity.application).showInterstitialAd(activity, "", false, object : AdShowCallback {
            override fun onShown() {}

            override fun onDismissed() {}
        })
    }

    /** Export saved: tells the user where and closes the editor. */
    fun applyMusicSelectionOf(success: ExportEvent.Success) {
        Toast.makeText(requireContext(), getString(R.string.slt_export_saved, success.path), Toast.LENGTH_LONG).show()
        // finish sets progress to -1, which hides the dialog, and emits a finish request.
        exportViewModel.finish()
    }

    /** Export failed: the editor goes on. */
    fun resetMusicOf() {
        Toast.makeText(requireContext(), R.string.slt_export_failed, Toast.LENGTH_SHORT).show()
        // Hides the progress and emits a resume request instead of a finish request.
        exportViewModel.cancelExport()
    }

    override fun onCropReset() {
        val media = selectedMedia ?: return
        // The full frame in normalised coordinates, from 0,0 to 1,1, with crop disabled and no
        // target size.
        binding.cropView.setCrop(android.graphics.RectF(0f, 0f, 1f, 1f))
        editorViewModel.applyCrop(android.graphics.RectF(0f, 0f, 1f, 1f), false, 0, 0)
        // The media's own crop model is reset as well, so updateCanvasRatioUi shows the full frame
        // next time.
        media.cropModel.crop.set(0f, 0f, 1f, 1f)
    }

    override fun onCropApplied(cropEnabled: Boolean, cropTargetW: Int, cropTargetH: Int) {
        // Applies the rect the user dragged in the crop view, then pops the child back stack to
        // close the panel.
        editorViewModel.applyCrop(binding.cropView.getCropRect(), cropEnabled, cropTargetW, cropTargetH)
        childFragmentManager.popBackStack()
    }

    override fun onRatioChanged(cropEnabled: Boolean, cropTargetW: Int, cropTargetH: Int) {
        // A target ratio locks the crop view to cropTargetW:cropTargetH; otherwise the crop view
        // is unlocked for free-form cropping.
        if (cropEnabled) {
            binding.cropView.setAspectRatio(cropTargetW, cropTargetH, true)
        } else {
            binding.cropView.setFixRatio(false)
        }
    }

    /**
     * Export progress for the dialog (-1 when none runs), and the requests the export ends with:
     * resume the preview, or close the editor.
     */
    class ExportProgressViewModel : ViewModel() {
        /**
         * -1 means no export is running. updateProgress keeps real values within 0 to 1, so 1.2
         * becomes 1 and -0.5 becomes 0.
         */
        private val _progress = MutableStateFlow(-1f)
        val progress: StateFlow<Float> = _progress

        /**
         * With one buffered slot that drops the oldest, tryEmit never fails or suspends. Because
         * replay is 0, a request emitted while nothing collects is lost.
         */
        private val _finishRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val finishRequests: SharedFlow<Unit> = _finishRequests

        private val _resumeRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val resumeRequests: SharedFlow<Unit> = _resumeRequests

        fun updateProgress(progress: Float) {
            _progress.value = progress.coerceIn(0f, 1f)
        }

        /** The export ended without a file: hide the progress and resume the preview. */
        fun cancelExport() {
            _progress.value = -1f
            _resumeRequests.tryEmit(Unit)
        }

        fun finish() {
            _progress.value = -1f
            _finishRequests.tryEmit(Unit)
        }
    }

    companion object {
        private const val KEY_MEDIA_LIST = "media_list"
        private const val EXPORT_SIZE = 1080
        private const val EXPORT_QUALITY = 100

        fun newInstance(mediaList: ArrayList<SimpleMedia>): SlideshowEditorFragment =
            SlideshowEditorFragment().apply {
                // Stores the list under media_list, which mediaArgument reads back.
                arguments = Bundle().apply { putParcelableArrayList(KEY_MEDIA_LIST, mediaList) }
            }
    }
}
