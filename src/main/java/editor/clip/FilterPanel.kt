/*
 * Trims one video clip of the timeline. A range view shows the source video with two handles, and
 * the chosen start and end are kept as microsecond offsets within the source; estimate is added to
 * them whenever they go to the shared PreviewViewModel. onCreate loads state from newInstance
 * arguments or a saved bundle, and onViewCreated builds the range, labels and clip range from it.
 * Touches on the playhead or a handle are wrapped in startScrub and stopScrub. Releasing a handle
 * recomputes the range and pushes it with updateClip. Two flows keep the play icon and progress
 * marker in step with playback, and the final range goes to a parent implementing
 * ClipVideoCallback.
 */
package editor.clip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.res.DrawableIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.fenvaro.slideshow.editor.ui.widget.cut.CutRangeView
import kotlinx.coroutines.launch
import preview.PreviewState
import preview.PreviewViewModel
import ui.binding.CutRangeBinding
import util.TimeFormatter
import kotlin.math.roundToLong

class FilterPanel : Fragment(), CutRangeView.RangeCutListener, View.OnClickListener {

 private var _binding: CutRangeBinding? = null
    private val currentBinding get() = _binding!!

 /**
  * Set in onAttach only when the parent fragment implements ClipVideoCallback; otherwise it stays
  * null and every callback call is skipped.
  */
 private var callback: ClipVideoCallback? = null
    private val viewModel: PreviewViewModel by activityViewModels()

 // Times are in microseconds; estimate is the clip's offset in the whole timeline.
 private var clipStart = 0L
    private var clipEnd = 0L
    private var duration = 0L
    private var path: String? = null
    private var estimate = 0L

 /**
  * The start and end passed to onClipConfirmed are offsets within the source video, without
  * estimate added.
  */
 interface ClipVideoCallback {
        fun onClipConfirmed(start: Long, end: Long)
        fun onClipCancelled()
    }

 override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment.let { if (it is ClipVideoCallback) callback = it }
    }

 override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle wins over the arguments, so a recreated panel keeps the last trimmed
        // range rather than the one it opened with; with neither, all times stay 0 and path stays
        // null.
        savedInstanceState?.let {
            clipStart = it.getLong(KEY_CLIP_START)
            clipEnd = it.getLong(KEY_CLIP_END)
            duration = it.getLong(KEY_DURATION)
            estimate = it.getLong(KEY_EST)
            path = it.getString(KEY_PATH)
        } ?: arguments?.let {
            clipStart = it.getLong(KEY_CLIP_START); clipEnd = it.getLong(KEY_CLIP_END); duration = it.getLong(
                KEY_DURATION)
            path = it.getString(KEY_PATH)
            estimate = it.getLong(KEY_EST)
        }
    }

 override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_CLIP_START, clipStart)
        outState.putLong(KEY_CLIP_END, clipEnd)
        outState.putLong(KEY_DURATION, duration)
        outState.putLong(KEY_EST, estimate)
        outState.putString(KEY_PATH, path)
    }

 override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CutRangeBinding.inflate(inflater, container, false)
        return _binding?.rootLayout
    }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume clicks so they don't reach the views below the panel.
        currentBinding.rootLayout.setOnClickListener { }
        // Without a path the video is not loaded, and the handles and centre icon get no click or
        // range listeners.
        path?.let { p ->
            currentBinding.cutRangeView.setRangeCutListener(this)
            currentBinding.cutRangeView.loadVideo(p, duration)
            currentBinding.leftHandle.setOnClickListener(this)
            currentBinding.centerIcon.setOnClickListener(this)
            currentBinding.rightHandle.setOnClickListener(this)
        }
        // The listener removes itself, so setRange runs once, on the first layout pass. It takes
        // fractions of the source: clipStart 1,000,000 and clipEnd 3,000,000 of duration
        // 10,000,000 give 0.1 and 0.3.
        currentBinding.cutRangeView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                currentBinding.cutRangeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                currentBinding.cutRangeView.setRange(clipStart.toFloat() / duration, clipEnd.toFloat() / duration)
            }
        })
        updateLabels(); updateClip()
        // Both collectors run only while the view lifecycle is at least CREATED, and they restart
        // if it returns there.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Playing and Paused swap the image in rightHandle; Completed seeks to estimate,
                // the clip's timeline offset, without clipStart added.
                viewModel.clipState.collect {
                    when (it) {
                        is PreviewState.Playing -> Glide.with(this@FilterPanel).load(DrawableIds.playingIcon).into(currentBinding.rightHandle)
                        is PreviewState.Paused -> Glide.with(this@FilterPanel).load(DrawableIds.pausedIcon).into(currentBinding.rightHandle)
                        is PreviewState.Completed -> viewModel.seekTo(estimate)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.clipProgress.collect {
                    // Maps the playback position into the cut range: position 7,000,000 with
                    // estimate 5,000,000 and range 1,000,000..3,000,000 gives (7,000,000 -
                    // 6,000,000) / 2,000,000 = 0.5.
                    val progress = (it.position - (estimate + clipStart)).toFloat() / (clipEnd - clipStart).toFloat()
                    currentBinding.cutRangeView.setProgress(progress)
                    // Elapsed time since the cut start, divided by 1000 to go from microseconds to
                    // milliseconds.
                    currentBinding.labelStart.text = TimeFormatter.format(((it.position - (estimate + clipStart))) / 1000)
                }
            }
        }
    }

 /**
  * Close and confirm both pop this panel off the back stack after notifying the callback; only
  * confirm hands over the range.
  */
 override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.close -> {
                callback?.onClipCancelled(); parentFragmentManager.popBackStack()
            }
            ViewIds.confirm -> {
                callback?.onClipConfirmed(clipStart, clipEnd); parentFragmentManager.popBackStack()
            }
            ViewIds.playPause -> {
                if (viewModel.isPlaying) viewModel.pause() else viewModel.play()
            }
        }
    }

 override fun onProgressChanged(progress: Float) {
        // Progress is a fraction of the cut range: 0.25 with estimate 5,000,000 and range
        // 1,000,000..3,000,000 scrubs to 6,500,000.
        val target = estimate + clipStart + (clipEnd - clipStart) * progress
        viewModel.scrubTo(target.toLong())
    }

 override fun onRangeChanged(progress: Float) {
        // Here progress is a fraction of the whole source, not of the cut range: 0.3 of duration
        // 10,000,000 with estimate 5,000,000 scrubs to 8,000,000.
        val target = estimate + duration * progress
        viewModel.scrubTo(target.toLong())
    }

 override fun onProgressUp() {
        viewModel.stopScrub()

    }

 /**
  * Pairs with onProgressUp, so every playhead drag is bracketed by startScrub and stopScrub.
  */
 override fun onProgressDown() {
        viewModel.startScrub()
    }

 override fun onHandleDown(side: Int) {
        viewModel.startScrub()
    }

 override fun onHandleUp(side: Int) {
        viewModel.stopScrub()
        // Handle positions come back as fractions of the source: left 0.1 and right 0.6 with
        // duration 10,000,000 give clipStart 1,000,000 and clipEnd 6,000,000, pushed to the view
        // model before the delayed seek.
        val left = currentBinding.cutRangeView.getMPLeft()
        val right = currentBinding.cutRangeView.getMPRight()
        clipStart = (duration * left).roundToLong()
        clipEnd = (duration * right).roundToLong()
        updateClip()
        // Seek to the edge of the handle that was moved.
        currentBinding.cutRangeView.postDelayed({
            // Side 0 seeks to the new start with the marker at 0. Any other side seeks 5
            // microseconds before the new end, so the position stays inside the range, with the
            // marker at 1.
            if (side == 0) {
                viewModel.seekTo(estimate + clipStart)
                currentBinding.cutRangeView.setProgress(0f)
            } else {
                viewModel.seekTo(estimate + clipEnd - 5)
                currentBinding.cutRangeView.setProgress(1f)
            }
        }, 10)
        updateLabels()
    }

 override fun onDestroyView() {
        super.onDestroyView()
        // currentBinding throws once this is null, so nothing may touch it after the view is gone.
        _binding = null
    }

 private fun updateLabels() {
        // labelEnd gets the clip length in milliseconds; labelHint and labelDuration read together
        // as "2.5s / 10.0s" for a 2,500,000 clip of a 10,000,000 source.
        currentBinding.labelEnd.text = TimeFormatter.format((clipEnd - clipStart) / 1000)
        currentBinding.labelHint.text = "%.1fs / ".format((clipEnd - clipStart) / 1000f / 1000f)
        currentBinding.labelDuration.text = "%.1fs".format(duration / 1000f / 1000f)
    }

 private fun updateClip() {
        // Converts the source-relative range to timeline times: estimate 5,000,000 with
        // 1,000,000..3,000,000 sends 6,000,000..8,000,000.
        val start = estimate + clipStart
        val dur = clipEnd - clipStart
        val end = start + dur
        viewModel.setClipRange(start, end)
    }

 companion object {
        private const val KEY_CLIP_START = "clip_start"
        private const val KEY_CLIP_END = "clip_end"
        private const val KEY_DURATION = "duration"
        private const val KEY_EST = "est"
        private const val KEY_PATH = "path"

        /**
         * Writes the same keys onCreate reads; all times are in microseconds.
         */
        fun newInstance(path: String, clipStart: Long, clipEnd: Long, duration: Long, estimate: Long) = FilterPanel().apply {
            arguments = Bundle()
                .apply {
                    putString(KEY_PATH, path)
                    putLong(KEY_CLIP_START, clipStart)
                    putLong(KEY_DURATION, duration)
                    putLong(KEY_CLIP_END, clipEnd)
                    putLong(KEY_EST, estimate)
                }
        }
    }
}
