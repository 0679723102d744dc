/*
 * Plays one video from a "path" or "uri" intent extra in a looping VideoView once it is prepared.
 * A main-thread Handler drives two timers. A TIME_PERIOD message refreshes the time text and the
 * seek bar and then posts itself again. A HIDE_CONTROL_BAR message slides the control bar away 3 s
 * after the last interaction. Button handlers call showControls to cancel a pending hide and then
 * schedule a new one, and seek bar drags pause playback and restore it when the drag ends.
 */
package com.fenvaro.slideshow.editor.ui.player

import utils.TimeFormatter
import androidx.core.content.IntentCompat
import android.animation.Animator
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import language.LanguageHelper
import app.res.DrawableIds
import app.res.ViewIds
import ui.binding.VideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity(), View.OnClickListener,
    MediaPlayer.OnPreparedListener {

    companion object {
        /**
         * These are message codes; TIME_PERIOD is a code and not the polling interval. All three
         * differ, so removeMessages can cancel each kind separately.
         */
        private const val HIDE_CONTROL_BAR = 101
        private const val SHOW_CONTROL_BAR = 102
        private const val TIME_PERIOD = 100
        /**
         * Milliseconds the control bar stays up before a HIDE_CONTROL_BAR message hides it.
         */
        private const val FADE_DELAY = 3000L
    }

    private lateinit var binding: VideoPlayerBinding
    var videoPath: String? = null
    var videoUri: Uri? = null
    private var seeking = false
    /**
     * Playback state captured when a drag starts, so the drag's end knows whether to resume.
     */
    private var wasPlaying = false

    private val handler = Handler(Looper.getMainLooper()) { msg: Message -> handleMessage(msg) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        setupControls()

        binding.videoView.setOnPreparedListener(this)

        // path is checked first, so if both extras are present the uri is ignored; with neither
        // extra, no source is set on the VideoView.
        if (this.intent.hasExtra("path")) {
            videoPath = this.intent.getStringExtra("path")
            binding.videoView.setVideoPath(videoPath!!)
        } else if (this.intent.hasExtra("uri")) {
            videoUri =
                IntentCompat.getParcelableExtra(this.intent, "uri", Uri::class.java)
            binding.videoView.setVideoURI(videoUri!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the self-posting progress message would keep firing after the activity is
        // destroyed.
        handler.removeMessages(TIME_PERIOD)
        handler.removeMessages(HIDE_CONTROL_BAR)
        handler.removeMessages(SHOW_CONTROL_BAR)
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
        binding.playButton.setImageResource(DrawableIds.iconPaused)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.back -> finish()

            ViewIds.controlsToggle -> {
                // Pending hide and show messages are dropped so that a queued one cannot undo this
                // toggle.
                handler.removeMessages(HIDE_CONTROL_BAR)
                handler.removeMessages(SHOW_CONTROL_BAR)
                if (binding.controlBar.visibility == View.VISIBLE) {
                    hideControls()
                } else {
                    fadeInControls()
                }
            }

            ViewIds.playPause -> {
                // showControls cancels any pending hide; the delayed message below restarts the 3
                // s timer from this press.
                showControls()
                if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                    binding.playButton.setImageResource(DrawableIds.iconPaused)
                } else {
                    binding.videoView.start()
                    binding.playButton.setImageResource(DrawableIds.iconPlaying)
                }
                handler.sendEmptyMessageDelayed(HIDE_CONTROL_BAR, FADE_DELAY)
            }

            ViewIds.fastForward -> {
                showControls()
                val shouldContinuePlaying: Boolean = binding.videoView.isPlaying
                // Positions are in milliseconds, so at 12,000 ms this seeks to 17,000 ms.
                // isPlaying is read before the seek, and playback is restarted only if it was
                // running.
                binding.videoView.seekTo(
                    binding.videoView.currentPosition
                            + 5000
                )
                if (shouldContinuePlaying) {
                    binding.videoView.start()
                }
                handler.sendEmptyMessageDelayed(HIDE_CONTROL_BAR, FADE_DELAY)
            }

            ViewIds.rewind -> {
                showControls()
                val shouldContinuePlaying: Boolean = binding.videoView.isPlaying
                binding.videoView.seekTo(
                    binding.videoView.currentPosition - 5000
                )
                if (shouldContinuePlaying) {
                    binding.videoView.start()
                }
                handler.sendEmptyMessageDelayed(HIDE_CONTROL_BAR, FADE_DELAY)
            }
        }
    }

    /**
     * A null player does nothing, so neither playback nor the progress loop starts.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.let {
            it.isLooping = true
            it.start()
            // titleView shows the total length, while startProgressUpdates writes the current
            // position to durationView.
            binding.titleView.text = TimeFormatter.format(binding.videoView.duration.toLong())
            startProgressUpdates()
        }
    }

    /**
     * Returning true for every what, including unknown ones, marks each message as handled by this
     * callback.
     */
    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            HIDE_CONTROL_BAR -> {
                hideControls()
                return true
            }

            TIME_PERIOD -> {
                startProgressUpdates()
                return true
            }

            SHOW_CONTROL_BAR -> {
                fadeInControls()
                return true
            }
        }
        return true
    }

    /**
     * Each call updates the time text and the seek bar and then posts the next TIME_PERIOD message
     * 100 ms later. This forms a loop that only onDestroy's removeMessages stops. Example: 30,000
     * ms into a 120,000 ms video gives progress 25.
     */
    private fun startProgressUpdates() {
        binding.durationView.text = TimeFormatter.format(binding.videoView.currentPosition.toLong())
        binding.progressBar.progress =
            (binding.videoView.currentPosition.toFloat() / binding.videoView.duration.toFloat() * 100f).toInt()
        handler.sendEmptyMessageDelayed(TIME_PERIOD, 100L)
    }

    private fun setupControls() {
        binding.playButton.setImageResource(DrawableIds.iconPlaying)
        binding.thumbnailView.setOnClickListener(this)
        binding.overlayContainer.setOnClickListener(this)
        binding.timelineContainer.setOnClickListener(this)
        binding.previewContainer.setOnClickListener(this)
        binding.videoContainer.setOnClickListener(this)
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags seek here, since the loop's own progress writes arrive with
                // fromUser false. Example: progress 40 on a 90,000 ms video seeks to 36,000 ms.
                if (fromUser) {
                    binding.videoView.seekTo((progress / 100.0f * binding.videoView.duration).toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                showControls()
                seeking = true
                // Read before pause, because pausing would make isPlaying false.
                wasPlaying = binding.videoView.isPlaying
                binding.videoView.pause()
                binding.playButton.setImageResource(DrawableIds.iconPaused)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                handler.sendEmptyMessageDelayed(HIDE_CONTROL_BAR, FADE_DELAY)
                seeking = false
                seekBar?.let {
                    // Seeks again to the final thumb position so that playback continues from
                    // where the drag ended.
                    binding.videoView.seekTo((it.progress / 100.0f * binding.videoView.duration).toInt())
                }
                if (wasPlaying) {
                    seekBar?.let {
                        binding.videoView.start()
                        binding.playButton.setImageResource(DrawableIds.iconPlaying)
                    }
                }
                binding.durationView.text =
                    TimeFormatter.format(binding.videoView.currentPosition.toLong())
            }
        })
        // Controls start visible and first hide 3 s after creation.
        handler.sendEmptyMessageDelayed(HIDE_CONTROL_BAR, FADE_DELAY)
    }

    private fun showControls() {
        handler.removeMessages(HIDE_CONTROL_BAR)
        binding.controlBar.visibility = View.VISIBLE
        binding.controlBar.alpha = 1.0f
    }

    private fun hideControls() {
        // Slides the bar down by its own height while fading it out. It is set to GONE at the end,
        // so it no longer takes space or touches.
        binding.controlBar.alpha = 1.0f
        binding.controlBar.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.controlBar.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }).translationY(
            binding.controlBar.height.toFloat()
        ).alpha(0.0f).start()
    }

    private fun fadeInControls() {
        // Starting from alpha 0 gives a visible fade even if the bar is already shown.
        // translationY 0 undoes the slide from hideControls, and the end listener schedules the
        // next automatic hide.
        binding.controlBar.alpha = 0.0f
        binding.controlBar.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.controlBar.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                handler.sendEmptyMessageDelayed(HIDE_CONTROL_BAR, FADE_DELAY)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }).translationY(0.0f).alpha(1.0f).start()
    }

    override fun attachBaseContext(context: Context) {
        // Runs before onCreate, so the language is applied before the layout is inflated.
        super.attachBaseContext(context)
        LanguageHelper.applyLanguage(this)
    }
}
