/*
 * Lets the user choose a time window and a crop of a replacement video for a template image, then
 * reports the choice through ClipCallback. Factory.create sets the image, callback and start
 * position, and onViewCreated builds a ClipPlayer, wires the controls and timeline, and loads the
 * file. Once loading succeeds, the surface is sized, the timeline is bound, and after the crop
 * view's layout applySurfaceSize matches the surface to the crop rect and restores the saved zoom
 * and offset. The scale field is shared state: applySurfaceSize seeds it, the SurfaceController
 * listener updates it, and confirm reads it when computing the normalized crop.
 */
package editor.template

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import com.fenvaro.media.matrix.editor_v2.data.TemplateImage
import databinding.EditorBinding
import helper.SeekbarHelper
import app.music.callback.DownloadListener
import app.editor3.ClipPlayer
import res.ControlIds
import res.DrawableIds
import surface.SurfaceController
import app.media.util.SizeCalculator

class TemplateClipFragment : Fragment(), View.OnClickListener {
    companion object Factory {
        /**
         * Fields are set directly on the new instance rather than through arguments;
         * mTemplateVideoClipCallback is lateinit and is read on confirm, so it must be set here.
         */
        fun create(templateImage: TemplateImage, templateVideoClipCallback: ClipCallback, position: Long): TemplateClipFragment {
            val fragment = TemplateClipFragment()
            fragment.templateImage = templateImage
            fragment.mTemplateVideoClipCallback = templateVideoClipCallback
            fragment.position = position
            return fragment
        }
    }

    private var _binding: EditorBinding? = null
    /**
     * Throws if used while _binding is null, so it is only valid from onCreateView onward.
     */
    private val binding get() = _binding!!
    private var templateImage: TemplateImage? = null
    private var player: ClipPlayer? = null
    private lateinit var mTemplateVideoClipCallback: ClipCallback
    /**
     * Start of the window on the timeline, in the same unit as image.duration; it is the first
     * seek target once the video loads.
     */
    private var position: Long = 0
    /**
     * Crop as fractions of the scaled surface size; it stays null until computeClipRect runs on
     * confirm.
     */
    private var clipRect: RectF? = null
    /**
     * Current zoom of the surface: seeded from image.scale, updated by the controller's scale
     * listener, and sent on confirm.
     */
    private var scale = 1f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Consumes clicks so they do not reach the views below this fragment.
    private fun ignoreClick(v: View) {

    }

    // Crop area relative to the scaled and translated surface.
    private fun computeClipRect() {
        // The crop is taken as centered on the surface and shifted by its translation. Example:
        // surface 1000x800 at scale 1.5 gives 1500x1200; with crop 600x400 and translation (50,
        // -20), left=400, top=420, right=1000, bottom=820, which gives the clip (0.267, 0.35,
        // 0.667, 0.683).
        val translationX = binding.surfaceView.translationX
        val translationY = binding.surfaceView.translationY
        val surfaceWidth = binding.surfaceView.width * scale
        val surfaceHeight = binding.surfaceView.height * scale
        val cropView = binding.cropView.cropRect()
        val cropViewWidth = cropView.right - cropView.left
        val cropViewHeight = cropView.bottom - cropView.top
        // Pixel edges are truncated to whole numbers before they are normalized.
        val left = ((surfaceWidth - cropViewWidth) / 2 - translationX).toInt().toFloat()
        val top = ((surfaceHeight - cropViewHeight) / 2 - translationY).toInt().toFloat()
        val right = (left + cropViewWidth).toInt().toFloat()
        val bottom = (top + cropViewHeight).toInt().toFloat()
        val clipLeft = left / surfaceWidth
        val clipTop = top / surfaceHeight
        val clipRight = right / surfaceWidth
        val clipBottom = bottom / surfaceHeight
        clipRect = RectF(clipLeft, clipTop, clipRight, clipBottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks on the root reach ignoreClick, which does nothing.
        view.setOnClickListener { ignoreClick(it) }
        val image = templateImage
        if (image != null) {
            // With no template image, none of the wiring below runs and player stays null.
            player = ClipPlayer()
            binding.surfaceView.setOnClickListener(this)
            binding.cancelButton.setOnClickListener(this)
            binding.confirmButton.setOnClickListener(this)
            binding.playButton.setOnClickListener(this)
            // Puts this surface above other SurfaceViews in the window.
            binding.surfaceView.setZOrderMediaOverlay(true)
            player!!.setSurface(binding.surfaceView)
            // Duration is divided by a million and shown with one decimal; for example, 2,500,000
            // shows "2.5s".
            binding.durationText.text = String.format("%.1fs", image.duration / 1000f / 1000f)
            // Dragging the timeline plays on start, seeks to each reported position, and pauses,
            // stops and resets the icon on finish.
            binding.timeLineSeekbar.setOnTimeLineProgressChangeListener(object : DownloadListener {
                override fun onStart() {
                    player!!.play()
                }

                override fun onFinish() {
                    player!!.pause()
                    player!!.stop()
                    binding.playButton.setImageResource(DrawableIds.icPause)
                }

                override fun onProgress(pos: Long) {
                    player!!.position = pos
                }
            })
            player!!.setFrameUpdateCallback(object : FrameUpdateCallback {
                override fun onFrameUpdate() {
                    // The position is clamped to image.duration. If total ≥ image.duration +
                    // progress, or total equals the clamped position, playback rewinds to
                    // progress, stops, and the animation resets to 0. Example with no reset: total
                    // 4,000,000, duration 3,000,000, progress 2,000,000, position 1,500,000 gives
                    // animProgress ≈ 1.33.
                    val total = player!!.duration
                    val position = if (player!!.position < image.duration) {
                        player!!.position
                    } else {
                        image.duration
                    }
                    val progress = binding.timeLineSeekbar.getTimeLineProgress()
                    var animProgress = (total.toFloat() - progress) / position
                    if (total >= image.duration + progress || total == position) {
                        player!!.refresh()
                        player!!.seekTo(progress)
                        player!!.stop()
                        animProgress = 0f
                    }
                    binding.timeLineSeekbar.setTemplateClipProgress(animProgress)
                }
            })
            // The crop box takes the size of the layer's parent bounds, so its aspect matches the
            // slot in the template.
            val bounds = image.materialLayer.parent().bounds
            binding.cropView.setCropSize(bounds.width(), bounds.height())
            // replaceFilePath must be non-null here.
            player!!.setDataSource(image.replaceFilePath!!,
                    callback = object : ComponentCallback {
                override fun onAddSuccess() {
                    // Deferred with post so that it runs on the UI thread after the surface view's
                    // pending work.
                    binding.surfaceView.post {
                        val component = player!!.currentComponent
                        if (component != null) {
                            val videoClip = component as AVVideo
                            val rotate = videoClip.sourceRotate
                            // For rotations of 90 or 270 the width and height swap, so 1920x1080
                            // becomes 1080x1920.
                            val videoWidth = if (rotate == 90 || rotate == 270) videoClip.height()
                            else videoClip.width()
                            val videoHeight = if (rotate == 90 || rotate == 270) videoClip.width()
                            else videoClip.height()
                            player!!.setSurfaceSize(videoWidth, videoHeight)
                        }
                        // The template window length on the timeline is the smaller of the player
                        // position and image.duration.
                        binding.timeLineSeekbar.setTemplateDurationUs(if (player!!.position < image.duration) {
                            player!!.position
                        } else {
                            image.duration
                        })
                        SeekbarHelper.bindTemplate(
                            binding.timeLineSeekbar,
                            image.replaceFilePath!!,
                            player!!.position
                        )
                        // The timeline and the player both move to the start position given to
                        // create.
                        binding.timeLineSeekbar.setTimeLineProgress(position)
                        player!!.seekTo(position)
                        // The listener removes itself first so it runs once, after the crop view
                        // has laid out and cropRect has real dimensions.
                        binding.cropView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding.cropView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                applySurfaceSize()
                                // After 50 ms, the player seeks and stops again so the resized
                                // surface shows the frame at position.
                                binding.surfaceView.postDelayed({
                                    player!!.seekTo(position)
                                    player!!.stop()
                                }, 50)
                            }
                        })
                    }
                }

                override fun onAddFailed() {

                }
            })
        }
    }

    /**
     * The surface is sized to the crop rect with SizeCalculator.fit when scaleMode is 3 and with
     * fill otherwise. A SurfaceController is attached at the crop's top-left for touch pan and
     * zoom, and the image's saved scale and translation are applied to both the view and the
     * controller.
     */
    private fun applySurfaceSize() {
        val component = player!!.currentComponent
        if (component != null) {
            val videoClip = component as AVVideo
            val bounds = binding.cropView.cropRect()
            val rotate = videoClip.sourceRotate
            val videoWidth = if (rotate == 90 || rotate == 270) {
                videoClip.height()
            } else {
                videoClip.width()
            }
            val videoHeight = if (rotate == 90 || rotate == 270) {
                videoClip.width()
            } else {
                videoClip.height()
            }
            val boundsWidth = bounds.right - bounds.left
            val boundsHeight = bounds.bottom - bounds.top
            val size = if (templateImage != null && templateImage?.scaleMode == 3) {
                SizeCalculator.fit(Size(boundsWidth.toInt(), boundsHeight.toInt()),
                        Size(videoWidth, videoHeight))
            } else {
                SizeCalculator.fill(Size(boundsWidth.toInt(), boundsHeight.toInt()),
                        Size(videoWidth, videoHeight))
            }
            val params = binding.surfaceView.layoutParams
            params.width = size.width
            params.height = size.height
            binding.surfaceView.requestLayout()

            // The controller reports pinch zoom through onScale, which keeps the scale field
            // current for computeClipRect.
            val controller = SurfaceController.create(
                requireActivity(),
                binding.surfaceContainer,
                binding.surfaceView
            )
            controller.setAutoFit(false)
            controller.setTouchable(true)
            controller.setOffset(bounds.left.toInt(), bounds.top.toInt())
            controller.setScaleListener(object : SurfaceController.ScaleListener {
                override fun onScale(scale: Float) {
                    this@TemplateClipFragment.scale = scale
                }
            })
            val image = templateImage
            if (image != null) {
                scale = image.scale
                // A stored scale of 0 is treated as 1.
                if (scale == 0f) {
                    scale = 1f
                }
                binding.surfaceView.scaleX = scale
                binding.surfaceView.scaleY = scale
                binding.surfaceView.translationX = image.translationX
                binding.surfaceView.translationY = image.translationY

                controller.setScale(scale)
                controller.setTranslation(image.translationX, image.translationY)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle; the first back press pops this
        // fragment and disables the callback, so later presses go to the other handlers.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                    isEnabled = false
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen calls refresh on the player and resets the play icon.
        player!!.refresh()
        binding.playButton.setImageResource(DrawableIds.icPause)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ControlIds.surfaceView, ControlIds.playButton -> {
                // The toggle only acts while isReady is false: if playing it calls refresh and
                // shows icPlay, otherwise it calls stop and shows icPause.
                if (!player!!.isReady) {
                    if (player!!.isPlaying) {
                        player!!.refresh()
                        binding.playButton.setImageResource(DrawableIds.icPlay)
                    } else {
                        player!!.stop()
                        binding.playButton.setImageResource(DrawableIds.icPause)
                    }
                }
            }
            ControlIds.cancelButton -> {
                parentFragmentManager.popBackStack()
            }
            // The end is start + image.duration; for example, progress 1,000,000 with duration
            // 3,000,000 reports 1,000,000 to 4,000,000. The fragment pops whether or not an image
            // exists.
            ControlIds.confirmButton -> {
                val image = templateImage
                if (image != null) {
                    computeClipRect()
                    val translationX = binding.surfaceView.translationX
                    val translationY = binding.surfaceView.translationY
                    val position = binding.timeLineSeekbar.getTimeLineProgress()
                    mTemplateVideoClipCallback.onClipUpdated(position, position + image.duration,
                        clipRect, scale, translationX, translationY)
                }
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call skips release when player was never created.
        player?.release()
    }

    /**
     * As a fun interface, callers can pass a lambda to create.
     */
    fun interface ClipCallback {
        fun onClipUpdated(start: Long, end: Long,
                          clipRect: RectF?, scale: Float, translationX: Float, translationY:Float)
    }
}
