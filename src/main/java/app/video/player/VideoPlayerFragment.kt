/*
 * Plays one video file in a full-screen surface with overlay controls for play, 5,000,000-unit
 * skips, seeking and back. The file path and Uri come from the fragment arguments or saved state,
 * and onViewCreated hands the path to a ClipPlayer bound to the surface. Each frame update from
 * the player drives the seek bar and time text through updateProgress. A main-thread Handler hides
 * the controls 3000 ms after the last interaction, and each control handler re-arms that delay.
 * onDestroyView detaches the frame callback and clears pending messages before releasing the
 * player and dropping the binding.
 */
package app.video.player

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import util.TimeFormatter
import resources.ControlIds
import resources.DrawableIds
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import databinding.PlayerBinding
import app.editor3.ClipPlayer

class VideoPlayerFragment : Fragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so late callbacks read this field with
     * safe calls instead of using binding.
     */
    private var _binding: PlayerBinding? = null
    /**
     * Throws once the view is destroyed, so it is only for code that runs while the view exists.
     */
    private val binding get() = _binding!!
    private var videoUri: Uri? = null
    /**
     * Created in onViewCreated, so the click, back and lifecycle handlers assume the view has been
     * created before they run.
     */
    private lateinit var videoPlayer: ClipPlayer
    // Hides or reveals the playback controls on request
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            MSG_HIDE_CONTROL -> {
                fadeOutControls()
            }
            MSG_SHOW_CONTROL -> {
                fadeInControls()
            }
        }
        // Returning true tells the Handler the message was consumed, so handleMessage is not also
        // called.
        return@Handler true
    }
    /**
     * True while the user drags the seek bar, so only drags, and not progress set by
     * updateProgress, move the player position.
     */
    private var seeking = false
    /**
     * Records isPlaying at drag start so onStopTrackingTouch can decide what state to leave the
     * player in.
     */
    private var wasPlaying = false

    private var filePath: String? = null

    private fun showControls() {
        // Cancels a pending auto-hide so the controls stay up while the user is acting on them.
        handler.removeMessages(MSG_HIDE_CONTROL)
        binding.controlLayout.visibility = View.VISIBLE
        binding.controlLayout.alpha = 1f
    }

    private fun fadeOutControls() {
        // Starting from full opacity keeps the fade smooth even if an earlier animation left alpha
        // partway.
        binding.controlLayout.alpha = 1f
        binding.controlLayout.animate()
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Uses the nullable binding because the animation can end after onDestroyView
                    // has cleared it.
                    _binding?.controlLayout?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            .translationY(binding.controlLayout.height.toFloat()).alpha(0f).start()
    }

    private fun fadeInControls() {
        binding.controlLayout.alpha = 0f
        binding.controlLayout.animate()
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Arms the next auto-hide only after the panel is fully visible.
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, HIDE_DELAY)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.controlLayout.visibility = View.VISIBLE
                }

            })
            .translationY(0f).alpha(1f).start()
    }

    /**
     * Formats position divided by 1000 and maps position over duration onto the 0 to 100 seek bar,
     * for example 30,000 of 120,000 gives a ratio of 0.25 and progress 25.
     */
    private fun updateProgress() {
        _binding?.let { binding ->
            binding.currentTimeText.text = TimeFormatter.format((videoPlayer.position / 1000))
            val ratio = videoPlayer.position.toFloat() / videoPlayer.duration.toFloat()
            binding.seekBar.progress = (100 * ratio).toInt()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys that onCreate reads back and newInstance writes.
        videoUri?.let { outState.putParcelable("uri", it) }
        filePath?.let { outState.putString("filePath", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoPlayer = ClipPlayer()
        // Draws the surface as a media overlay, above a normal surface view but below the window.
        binding.surfaceView.setZOrderMediaOverlay(true)
        videoPlayer.bindSurface(binding.surfaceView)
        videoPlayer.frameUpdateCallback = object : FrameUpdateCallback {
            override fun onFrameUpdate() {
                updateProgress()
                _binding?.let {
                    // Restart from the beginning once the end is reached
                    if (it.seekBar.progress == 100) {
                        videoPlayer.seekTo(0)
                        videoPlayer.stop()
                        it.playIcon.setImageResource(DrawableIds.play)
                    }
                }
            }
        }
        // With no file path, no component is added and the player has nothing to play.
        filePath?.let {
            videoPlayer.addComponent(
                it,
                callback = object : ComponentCallback {
                    override fun onAddSuccess() {
                        if (Q2() && !R2()) {
                            try {
                                // Posted to the surface's message queue so the sizing runs on the
                                // main thread after the add callback returns.
                                _binding?.surfaceView?.post { applyVideoSize() }
                            } catch (_: Exception) {
                            }
                        }
                    }

                    override fun onAddFailed() {
                    }
                })
        }
        binding.playIcon.setImageResource(DrawableIds.play)
        binding.backButton.setOnClickListener(this)
        binding.rewindButton.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        binding.forwardButton.setOnClickListener(this)
        binding.surfaceContainer.setOnClickListener(this)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, progress 40 with a duration of 120,000 sets the position to 48,000.
                if (seeking) {
                    val ratio = progress.toFloat() / 100f
                    videoPlayer.position =
                        (ratio * (videoPlayer.duration.toFloat())).toLong()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                showControls()
                seeking = true
                wasPlaying = videoPlayer.isPlaying
                // The refresh and play calls let the picture follow the thumb while the drag is in
                // progress.
                videoPlayer.refresh()
                videoPlayer.play()
                binding.playIcon.setImageResource(DrawableIds.pause)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Restarts the 3000 ms hide countdown that showControls cancelled when the drag
                // began.
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, HIDE_DELAY)
                seeking = false
                if (wasPlaying) {
                    videoPlayer.pause()
                    videoPlayer.stop()
                    binding.playIcon.setImageResource(DrawableIds.play)
                }
                // Shows the final drag position right away instead of waiting for the next frame
                // update.
                binding.currentTimeText.text = TimeFormatter.format((videoPlayer.position / 1000))
            }
        })
        // Hides the controls 3000 ms after the screen opens unless a click cancels or re-arms the
        // delay.
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, HIDE_DELAY)
    }

    /**
     * Runs after the component is added; it sets the duration text, then passes the
     * rotation-corrected frame size to the player.
     */
    private fun applyVideoSize() {
        val media = videoPlayer.getCurrentComponent()
        media?.let {
            try {
                // Set before the cast, so the duration appears even when the component is not an
                // AVVideo.
                _binding?.durationText?.text = TimeFormatter.format((videoPlayer.duration / 1000))
                // A component that is not an AVVideo throws here, and the catch below then skips
                // the sizing.
                val firstVideo = media as AVVideo
                val rotate = firstVideo.sourceRotate
                // Sources rotated by 90 or 270 degrees have width and height swapped
                val actualWidth =
                    if (rotate != 90 && rotate != 270) firstVideo.width() else firstVideo.height()
                val actualHeight =
                    if (rotate != 90 && rotate != 270) firstVideo.height() else firstVideo.width()
                // The binding can be cleared between the post and this run, and the view is then
                // gone.
                if (_binding != null) {
                    videoPlayer.setVideoSize(actualWidth, actualHeight)
                    videoPlayer.stop()
                }
            } catch (ignore: Exception) {
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so system back always runs this handler instead of the default
        // pop.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                videoPlayer.frameUpdateCallback = null
                videoPlayer.refresh()
                val activity: Activity? = this@VideoPlayerFragment.activity
                activity?.finish()
            }
        }
        // Tied to this fragment's lifecycle, so the dispatcher removes the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so values from onSaveInstanceState are used after
        // recreation.
        savedInstanceState?.let {
            videoUri = savedInstanceState.getParcelable("uri")
            filePath = savedInstanceState.getString("filePath")
        } ?: let {
            videoUri = arguments?.getParcelable("uri")
            filePath = arguments?.getString("filePath")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the fragment manager adds the root view to the container.
        _binding = PlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ControlIds.backButton -> {
                // Clears the frame callback first so no update touches views while the activity
                // finishes.
                videoPlayer.frameUpdateCallback = null
                videoPlayer.refresh()
                this@VideoPlayerFragment.activity?.finish()
            }
            ControlIds.playButton -> {
                showControls()
                if (videoPlayer.isPlaying) {
                    videoPlayer.refresh()
                    binding.playIcon.setImageResource(DrawableIds.pause)
                } else {
                    videoPlayer.stop()
                    binding.playIcon.setImageResource(DrawableIds.play)
                }
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, HIDE_DELAY)
            }
            ControlIds.rewindButton -> {
                showControls()
                val pause = videoPlayer.isPlaying
                // Moves back by 5,000,000 units of position, the same unit that updateProgress
                // divides by 1000 for display.
                videoPlayer.seekTo(videoPlayer.position - 5 * 1000 * 1000)
                if (pause) videoPlayer.stop()
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, HIDE_DELAY)
            }
            ControlIds.forwardButton -> {
                showControls()
                val pause = videoPlayer.isPlaying
                videoPlayer.seekTo(videoPlayer.position + 5 * 1000 * 1000)
                if (pause) videoPlayer.stop()
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, HIDE_DELAY)
            }
            // The surface container is the only other view with this fragment as its click
            // listener.
            ControlIds.tabSelectedViews -> {
                // Clears both queued messages so a pending hide cannot undo this toggle.
                handler.removeMessages(MSG_HIDE_CONTROL)
                handler.removeMessages(MSG_SHOW_CONTROL)
                if (binding.controlLayout.visibility == View.VISIBLE) {
                    fadeOutControls()
                } else {
                    fadeInControls()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is nulled so a late frame cannot reach the destroyed views.
        videoPlayer.frameUpdateCallback = null
        // A hide message left queued would call fadeOutControls, whose binding access throws once
        // _binding is null.
        handler.removeMessages(MSG_HIDE_CONTROL)
        handler.removeMessages(MSG_SHOW_CONTROL)
        // Releases the player while the surface is still attached.
        videoPlayer.release()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.refresh()
        binding.playIcon.setImageResource(DrawableIds.pause)
    }

    companion object Factory {
        private const val MSG_HIDE_CONTROL = 101
        private const val MSG_SHOW_CONTROL = 102
        private const val HIDE_DELAY = 3000L

        /**
         * The argument keys match the ones onCreate and onSaveInstanceState use.
         */
        fun newInstance(videoUri: Uri, filePath: String): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()

            val bundle = Bundle().apply {
                putParcelable("uri", videoUri)
                putString("filePath", filePath);
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
