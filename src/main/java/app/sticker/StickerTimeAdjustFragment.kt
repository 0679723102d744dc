/*
 * Lets the user adjust a sticker's time range on a thumbnail strip and reports it to the parent
 * fragment. onAttach takes a StickerTimeAdjustCallback from the parent fragment. onViewCreated
 * wires the handles, thumbnail loading and the range view's touch events, which pause, seek and
 * preview through the activity-scoped EditorViewModel. setTimeRange stores start and end times and
 * applies them as fractions of the duration once the view has laid out, while updateProgress moves
 * the cursor to the playback position. Releasing a handle or ending a long press reports the new
 * range through the callback.
 */
package app.sticker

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
import app.binding.CutRangeBinding2
import com.fenvaro.editor.simple.ui.EditorViewModel
import com.fenvaro.editor.simple.ui.LoadResult
import com.fenvaro.editor.simple.widgets.cut.CutRangeView
import kotlinx.coroutines.launch

class StickerTimeAdjustFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView; every !! access below requires the view to exist.
     */
    private var binding: CutRangeBinding2? = null
    private val viewModel: EditorViewModel by activityViewModels()

    /**
     * Kept so updateCutRange can apply the range later, after the first layout or on the next
     * setTimeRange call.
     */
    private var startUs: Long = 0
    private var endUs: Long = 0

    interface StickerTimeAdjustCallback {
        fun onTimeRangeChanged(startUs: Long, endUs: Long)
        fun onConfirm()
    }

    /**
     * Stays null when the parent fragment does not implement the interface, and every callback
     * call is then skipped.
     */
    private var callback: StickerTimeAdjustCallback? = null

    companion object {
        fun newInstance() = StickerTimeAdjustFragment().apply { arguments = Bundle() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is StickerTimeAdjustCallback) {
            callback = parent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CutRangeBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping either handle does the same thing, confirming through the callback.
        binding!!.startHandle.setOnClickListener(this)
        binding!!.endHandle.setOnClickListener(this)

        // Reloads the thumbnails from that result's path each time the play state emits
        // SuccessWithSize.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playStateFlow.collect {
                    if (it is LoadResult.SuccessWithSize) {
                        binding!!.cutRangeView.loadThumbnails(it.path, viewModel.duration)
                    }
                }
            }
        }

        // Waits for the first layout so the range view has its size before the range and cursor
        // are set; the listener removes itself, so this runs once per view.
        binding!!.cutRangeView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding!!.cutRangeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateCutRange()
            }
        })

        binding!!.cutRangeView.setRangeCutListener(object : CutRangeView.RangeCutListener {
            override fun onProgressChanged(progress: Float) {
                // Progress is a fraction of the duration; for example, 0.25 of a duration of
                // 8,000,000 seeks to 2,000,000.
                val time = (viewModel.duration * progress).toLong()
                viewModel.seek(time)
                viewModel.updatePreview(time)
            }

            override fun onHandleDown(index: Int) {
                super.onHandleDown(index)
                viewModel.pausePlayback()
            }

            // Dragging the left handle moves the cursor with it and updates the preview without
            // seeking.
            override fun onLeftProgressChanged(progress: Float) {
                val time = viewModel.duration * progress
                binding!!.cutRangeView.setProgress(progress)
                viewModel.updatePreview(time.toLong())
            }

            // Both ends are read from the view because only one handle moved. For example, mpLeft
            // 0.1 and mpRight 0.6 with a duration of 10,000,000 give 1,000,000 and 6,000,000. The
            // seek runs 100 ms later, to leftTime for handle 0 and otherwise to 10 before
            // rightTime, while the callback is notified at once.
            override fun onHandleUp(index: Int) {
                super.onHandleUp(index)
                viewModel.resumePlayback()
                val leftProgress = binding!!.cutRangeView.mpLeft
                val rightProgress = binding!!.cutRangeView.mpRight
                val leftTime = (leftProgress * viewModel.duration).toLong()
                val rightTime = (rightProgress * viewModel.duration).toLong()
                binding!!.cutRangeView.postDelayed({
                    if (index == 0) {
                        viewModel.seekForCut(leftTime)
                    } else {
                        viewModel.seekForCut(rightTime - 10)
                    }
                }, 100L)
                // 主动通知时间范围变化
                callback?.onTimeRangeChanged(leftTime, rightTime)
            }

            // Puts the cursor back at the left end, seeks and previews there, then reports the
            // whole range.
            override fun onLongPressEnd() {
                val leftProgress = binding!!.cutRangeView.mpLeft
                val rightProgress = binding!!.cutRangeView.mpRight
                binding!!.cutRangeView.setProgress(leftProgress)
                val time = (leftProgress * viewModel.duration).toLong()
                viewModel.seek(time)
                viewModel.updatePreview(time)
                // 主动通知时间范围变化
                callback?.onTimeRangeChanged((leftProgress * viewModel.duration).toLong(), (rightProgress * viewModel.duration).toLong())
            }

            override fun onTouchStart() {
                viewModel.pausePlayback()
            }

            override fun onTouchEnd() {
                viewModel.resumePlayback()
            }
        })
    }

    /**
     * Only hides the cursor; the range and the stored times stay as they are.
     */
    fun resetCutRange() {
        binding!!.cutRangeView.hideCursor()
    }

    fun updateProgress() {
        // Returns early before the fragment is added. The clamp keeps the cursor within 0 to 1, so
        // position 12 of duration 10 gives 1.
        if (!isAdded) return
        val p = viewModel.position / viewModel.duration.toFloat()
        val currentP = if (p < 0) 0f else if (p > 1) 1f else p
        binding!!.cutRangeView.setProgress(currentP)
    }

    /**
     * Before the fragment is added the times are only stored, and the layout listener in
     * onViewCreated applies them later.
     */
    fun setTimeRange(startUS: Long, endUS: Long) {
        startUs = startUS
        endUs = endUS
        if (isAdded) {
            updateCutRange()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding!!.startHandle.id -> {
                callback?.onConfirm()
            }
            binding!!.endHandle.id -> {
                callback?.onConfirm()
            }
        }
    }

    /**
     * Only start is clamped from below and only end from above; for example, start -500 and end
     * 12,000 with a duration of 10,000 become 0 and 1. The cursor is then moved to the clamped
     * playback position.
     */
    private fun updateCutRange() {
        val duration = viewModel.duration.toFloat()
        val startProgress = startUs.toFloat() / duration
        val endProgress = endUs.toFloat() / duration

        binding!!.cutRangeView.setRange(
            if (startProgress < 0) 0f else startProgress,
            if (endProgress > 1) 1f else endProgress
        )

        val p = viewModel.position / duration
        val currentP = if (p < 0) 0f else if (p > 1) 1f else p
        binding!!.cutRangeView.setProgress(currentP)
    }
}
