/*
 * Connects a trim range view to two activity-scoped view models. TrimViewModel state sets the
 * handle positions and thumbnails, while EditorViewModel preview and playback events move the
 * playhead. Touch callbacks from the range view pause or stop playback, seek the player and send
 * the final handle fractions back through setTrimRange. The dragging flag is set on touch and
 * cleared by a Stopped event or by handler message 1 two seconds after a handle is released. While
 * it is set, playback updates do not move the playhead. The binding is non-null only between
 * onCreateView and onDestroyView.
 */
package clip.state

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.CutRangeBinding
import app.editor.PlaybackListener
import com.fenvaro.editor.simple.ui.EditorViewModel
import com.fenvaro.editor.simple.ui.PlayEvent
import com.fenvaro.editor.simple.widgets.cut.CutRangeView
import kotlinx.coroutines.launch

class CutFragment : Fragment(), CutRangeView.RangeCutListener, PlaybackListener {
    private val editorViewModel by activityViewModels<TrimViewModel>()

    private val cutViewModel by activityViewModels<EditorViewModel>()

    // Clears the dragging flag once the delayed message fires after a drag ends.
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        dragging = false
        true
    })

    /**
     * Only touch start, handle down, a Stopped play event or handler message 1 change this flag.
     * onPlaybackUpdate reads it.
     */
    private var dragging = false

    private var binding: CutRangeBinding? = null
    private val requireBinding get() = binding!!

    /**
     * This is the last clip applied. It is compared by file path, so thumbnails reload only when
     * the file changes, not on every range change.
     */
    private var cutState: CutState.ClipData? = null
    private var dragListener: DragListener? = null

    companion object {
        fun create() = CutFragment()
    }

    /**
     * A parent fragment implements this to hear when drags start and end and how the range
     * changes.
     */
    interface DragListener {
        fun onDragStart()
        fun onDragEnd(handle: Int)
        fun onRangeChanged(left: Float, right: Float)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked. When no parent implements it, dragListener stays
        // null and the ?. calls below do nothing.
        if (parentFragment is DragListener) dragListener = parentFragment as DragListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CutRangeBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    // Moves playback to the start or near the end, depending on which handle was released.
    private fun finishSeek(handle: Int) {
        // Handle 0 seeks to 0 and sets progress 0. Any other handle seeks 10 units before
        // duration2 and sets progress 1. For example, duration2 = 5000 gives a seek to 4990.
        when (handle) {
            0 -> {
                cutViewModel.seekTo(0L)
                requireBinding.cutRange.progress = 0F
            }
            else -> {
                cutViewModel.seekTo(cutViewModel.duration2 - 10)
                requireBinding.cutRange.progress = 1F
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editorViewModel.state.collect {
                    if (it is CutState.ClipData) {
                        // The listener waits for the next layout pass, so setRange runs after the
                        // view is laid out. It removes itself on its first call.
                        requireBinding.cutRange.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                requireBinding.cutRange.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )

                                // Clip bounds become fractions of the duration. For example,
                                // clipStart 1000, clipEnd 3000 and duration 4000 give l = 0.25 and
                                // r = 0.75.
                                val l = it.clipStart.toFloat() / it.duration
                                val r = it.clipEnd.toFloat() / it.duration
                                requireBinding.cutRange.setRange(l, r)

                                if (cutState == null || !TextUtils.equals(cutState?.filePath, it.filePath)) {
                                    cutState = it
                                    requireBinding.cutRange.loadThumbnails(
                                        it.filePath,
                                        it.duration
                                    )
                                    // The playhead is restored from the player's current time only
                                    // when a new file is loaded.
                                    requireBinding.cutRange.progress =
                                        cutViewModel.currentTime.toFloat() / cutViewModel.duration2
                                }
                            }
                        })
                    }
                }
            }
        }

        lifecycleScope.launch {
            // This collector runs from CREATED, not STARTED, so a Stopped event clears dragging
            // even when the view is not started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                cutViewModel.playEventsFlow.collect {
                    when (it) {
                        is PlayEvent.Stopped -> {
                            dragging = false
                        }
                        else -> {}
                    }
                }
            }
        }

        requireBinding.cutRange.rangeCutListener = this

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cutViewModel.previewEventsFlow.collect {
                    requireBinding.cutRange.progress =
                        it.progress.toFloat() / cutViewModel.duration2
                }
            }
        }

        editorViewModel.saveComponent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops a pending reset of dragging so it cannot fire after the view is destroyed.
        handler.removeMessages(1)
        binding = null
    }

    override fun onPlaybackUpdate() {
        // While dragging, the progress set by touch is kept instead of the player's time.
        if (!dragging) {
            val progress = cutViewModel.currentTime.toFloat() / cutViewModel.duration2
            requireBinding.cutRange.progress = progress
        }
    }

    override fun onTouchStart() {
        handler.removeMessages(1)
        dragging = true
        cutViewModel.pause()
    }

    override fun onTouchEnd() {
        cutViewModel.stop()
    }

    override fun onHandleDown(handle: Int) {
        super.onHandleDown(handle)
        handler.removeMessages(1)
        dragging = true
        cutViewModel.pause()
        dragListener?.onDragStart()
    }

    override fun onLongPressEnd() {
        super.onLongPressEnd()
    }

    override fun onProgressChanged(progress: Float) {
        // Progress is a fraction from 0 to 1. With duration2 = 8000 and progress 0.5, both
        // setPosition and seek get 4000.
        val sp = cutViewModel.duration2 * progress
        cutViewModel.setPosition(sp.toLong())
        cutViewModel.seek(sp.toLong())
    }

    /**
     * Left handle moves only set the position and do not seek. Both current handle fractions are
     * reported to the parent.
     */
    override fun onLeftProgressChanged(progress: Float) {
        val sp = cutViewModel.duration2 * progress
        cutViewModel.setPosition(sp.toLong())
        dragListener?.onRangeChanged(requireBinding.cutRange.mPLeft, requireBinding.cutRange.mPRight)
    }

    override fun onHandleUp(handle: Int) {
        cutViewModel.stop()
        dragListener?.onDragEnd(handle)
        handler.removeMessages(1)
        // The handle fractions read once the drag has ended become the committed trim range.
        val l = requireBinding.cutRange.mPLeft
        val r = requireBinding.cutRange.mPRight
        editorViewModel.setTrimRange(l, r)
        // finishSeek runs 100 ms after stop() has been issued.
        requireBinding.cutRange.postDelayed(
            {
                finishSeek(handle)
            }, 100
        )
        // Message 1 clears dragging after 2000 ms, so playback updates move the playhead again. A
        // new touch before then cancels the message.
        handler.sendEmptyMessageDelayed(1, 2_000)
    }
}
