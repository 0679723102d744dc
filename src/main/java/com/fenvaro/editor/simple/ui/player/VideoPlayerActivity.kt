/*
 * Plays a single video full screen from a file path or Uri passed in the launching intent, looping
 * it once it is prepared. Tapping the overlay toggles a control bar with close, rewind, play/pause
 * and forward buttons, a seek bar and time labels. A main-looper handler drives the whole UI
 * timeline: it refreshes progress every 100 ms after preparation and hides the controls 3 seconds
 * after the last interaction. Each control action first cancels any pending hide through
 * showControls and then schedules a new one, so the bar stays up while the user works with it.
 */
package com.fenvaro.editor.simple.ui.player

import android.animation.Animator
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityVideoPlayerBinding
import app.resources6.DrawableIds
import app.resources6.ViewIds
import app.util2.TimeFormatter
import compat.IntentExtras
import locale.LanguageHelper

class VideoPlayerActivity : AppCompatActivity(), View.OnClickListener, MediaPlayer.OnPreparedListener {

    private lateinit var binding: ActivityVideoPlayerBinding

    private var videoUri: Uri? = null
    private var videoPath: String? = null
    private var isSeeking = false
    /**
     * Records whether playback was running when a seek-bar drag began, so that onStopTrackingTouch
     * resumes only in that case.
     */
    private var wasPlaying = false

    /**
     * Runs on the main looper, so every message handled here can touch views directly; returning
     * true marks each message as consumed.
     */
    private val handler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            MSG_UPDATE_PROGRESS -> {
                updateProgress()
            }
            MSG_AUTO_HIDE -> {
                fadeOutControls()
            }
            MSG_AUTO_SHOW -> {
                fadeInControls()
            }
        }
        true
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LanguageHelper.applyLanguage(this)
    }


    /**
     * Cancels any queued auto-hide so the bar cannot vanish mid-interaction; callers that want it
     * to hide later post a fresh MSG_AUTO_HIDE.
     */
    private fun showControls() {
        handler.removeMessages(MSG_AUTO_HIDE)
        binding.controls.visibility = View.VISIBLE
        binding.controls.alpha = 1f
    }


    private fun setupListeners() {
        // Starts with the pause icon because onPrepared begins playback automatically.
        binding.playPauseIcon.setImageResource(DrawableIds.PAUSE)
        binding.closeButton.setOnClickListener(this)
        binding.rewindButton.setOnClickListener(this)
        binding.playPauseButton.setOnClickListener(this)
        binding.forwardButton.setOnClickListener(this)
        binding.overlayView.setOnClickListener(this)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress is a percentage of the video duration
                    val seekPercentage = progress / 100f
                    // For example, progress 25 on a 120000 ms video seeks to 30000 ms.
                    binding.videoView.seekTo((seekPercentage * binding.videoView.duration).toInt())
                }
            }

            // Pauses during the drag so playback does not move the position while the user scrubs;
            // the prior state is restored on release.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                showControls()
                isSeeking = true
                wasPlaying = binding.videoView.isPlaying
                binding.videoView.pause()
                binding.playPauseIcon.setImageResource(DrawableIds.PLAY)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                handler.sendEmptyMessageDelayed(
                    MSG_AUTO_HIDE,
                    AUTO_HIDE_DELAY
                )
                isSeeking = false
                // Seeks once more to the final thumb position, then restarts playback only if it
                // was running before the drag.
                seekBar?.let {
                    val seekPercentage = it.progress / 100f
                    binding.videoView.seekTo((seekPercentage * binding.videoView.duration).toInt())
                }
                if (wasPlaying) {
                    seekBar?.let {
                        binding.videoView.start()
                        binding.playPauseIcon.setImageResource(DrawableIds.PAUSE)
                    }
                }

                // Updates the time label at once instead of waiting for the next 100 ms progress
                // tick.
                binding.currentTime.text = TimeFormatter.instance.formatDuration(binding.videoView.currentPosition.toLong())
            }
        })

        // Hides the controls 3 seconds after the screen opens unless an interaction cancels this
        // first.
        handler.sendEmptyMessageDelayed(
            MSG_AUTO_HIDE,
            AUTO_HIDE_DELAY
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.CLOSE -> {
                finish()
            }

            ViewIds.REWIND -> {
                showControls()
                // The play state is captured before seeking so playback is restarted only if it
                // was running; a jump is 5000 ms back, or forward in the next branch.
                val isPlaying = binding.videoView.isPlaying
                binding.videoView.seekTo(binding.videoView.currentPosition - 5000)
                if (isPlaying) {
                    binding.videoView.start()
                }
                handler.sendEmptyMessageDelayed(
                    MSG_AUTO_HIDE,
                    AUTO_HIDE_DELAY
                )
            }

            ViewIds.PLAY_PAUSE -> {
                showControls()
                if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                    binding.playPauseIcon.setImageResource(DrawableIds.PLAY)
                } else {
                    binding.videoView.start()
                    binding.playPauseIcon.setImageResource(DrawableIds.PAUSE)
                }
                handler.sendEmptyMessageDelayed(
                    MSG_AUTO_HIDE,
                    AUTO_HIDE_DELAY
                )
            }

            ViewIds.FORWARD -> {
                showControls()
                val isPlaying = binding.videoView.isPlaying
                binding.videoView.seekTo(binding.videoView.currentPosition + 5000)
                if (isPlaying) {
                    binding.videoView.start()
                }
                handler.sendEmptyMessageDelayed(
                    MSG_AUTO_HIDE,
                    AUTO_HIDE_DELAY
                )
            }

            // Clears queued hide and show messages first so a pending one cannot undo this toggle.
            ViewIds.OVERLAY -> {
                handler.removeMessages(MSG_AUTO_HIDE)
                handler.removeMessages(MSG_AUTO_SHOW)

                if (binding.controls.visibility == View.VISIBLE) {
                    fadeOutControls()
                } else {
                    fadeInControls()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        binding.videoView.setOnPreparedListener(this)
        // A path extra takes precedence over a Uri extra; if the intent has neither, no video
        // source is set.
        if (intent.hasExtra(EXTRA_PATH)) {
            videoPath = intent.getStringExtra(EXTRA_PATH)
            binding.videoView.setVideoPath(videoPath!!)
        } else if (intent.hasExtra(EXTRA_URI)) {
            videoUri = IntentExtras.getParcelable(intent, EXTRA_URI, Uri::class.java) as Uri?
            binding.videoView.setVideoURI(videoUri!!)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending message so the progress loop and fade callbacks stop after the
        // activity is gone.
        handler.removeMessages(MSG_UPDATE_PROGRESS)
        handler.removeMessages(MSG_AUTO_HIDE)
        handler.removeMessages(MSG_AUTO_SHOW)
    }


    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
        // Keeps the icon consistent with the paused video when the screen leaves the foreground.
        binding.playPauseIcon.setImageResource(DrawableIds.PLAY)
    }


    /**
     * Playback loops and starts here, and the first updateProgress call starts the
     * self-rescheduling progress loop.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.let {
            it.isLooping = true
            it.start()
            binding.durationText.text = TimeFormatter.instance.formatDuration(binding.videoView.duration.toLong())
            updateProgress()
        }
    }


    /**
     * Slides the bar down by its own height while fading it out, and only sets it to GONE when the
     * animation ends so it stays visible during the fade.
     */
    private fun fadeOutControls() {
        binding.controls.alpha = 1f
        binding.controls.animate()
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.controls.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .translationY(binding.controls.height.toFloat())
            .alpha(0f)
            .start()
    }

    /**
     * Starts from full transparency and returns the bar to its resting position; visibility is set
     * at animation start so the fade is seen, and auto-hide is scheduled only once it finishes.
     */
    private fun fadeInControls() {
        binding.controls.alpha = 0f
        binding.controls.animate()
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.controls.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, AUTO_HIDE_DELAY)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .translationY(0f)
            .alpha(1f)
            .start()
    }

    private fun updateProgress() {
        binding.currentTime.text = TimeFormatter.instance.formatDuration(binding.videoView.currentPosition.toLong())
        // Converts the position to a percentage of the duration; for example, 45000 ms of 180000
        // ms gives 25.
        binding.seekBar.progress =
            ((binding.videoView.currentPosition.toFloat() / binding.videoView.duration) * 100).toInt()
        // Reposts itself, so after the first call the loop runs every 100 ms until onDestroy
        // removes the message.
        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100)
    }

    companion object {
        private const val EXTRA_PATH = "path"
        private const val EXTRA_URI = "uri"
        /**
         * Delay in milliseconds before the controls hide after the last interaction.
         */
        private const val AUTO_HIDE_DELAY = 3000L
        /**
         * Message codes for the handler; each is only compared against message.what.
         */
        private const val MSG_UPDATE_PROGRESS = 100
        private const val MSG_AUTO_HIDE = 101
        private const val MSG_AUTO_SHOW = 102
    }
}
