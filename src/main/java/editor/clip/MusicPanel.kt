/*
 * Edits how long a still image stays on screen, from 1s to 10s, either with a seek bar or by
 * typing seconds into a text dialog. duration is the only state: onCreate restores it, the seek
 * bar listener rewrites it, and onSaveInstanceState keeps it across recreation. Closing or
 * confirming reports it through ImageClipCallback to a parent fragment that implements it, then
 * pops the panel.
 */
package editor.clip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.res.ViewIds
import editor.ui2.TextInputDialog
import ui.binding.BubbleSeekBarPanelBinding
import kotlin.math.roundToLong

class MusicPanel : Fragment(), View.OnClickListener {

    
 private var _binding: BubbleSeekBarPanelBinding? = null
    private val currentBinding get() = _binding!!

    
 // Durations are in microseconds; the seek bar covers 1s to 10s.
 private val maxDuration = 9000000f
    private var duration = 0L
    /**
     * Stays null unless the parent fragment implements ImageClipCallback, in which case reports
     * are skipped.
     */
    private var callback: ImageClipCallback? = null

    
 interface ImageClipCallback {
        fun onDurationChanged(durationMicros: Long)
    }

    
 override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment.let { if (it is ImageClipCallback) callback = it }
    }

    
 override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle takes precedence over the arguments; with neither, duration stays 0.
        savedInstanceState?.let { duration = it.getLong("duration") } ?: arguments?.let {
            duration = it.getLong("duration")
        }
    }

    
 override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("duration", duration)
    }

    
 override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BubbleSeekBarPanelBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    
 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume clicks so they don't reach the views below the panel.
        currentBinding.root.setOnClickListener { }
        currentBinding.playIcon.setOnClickListener(this)
        currentBinding.closeIcon.setOnClickListener(this)
        currentBinding.previewIcon.setOnClickListener(this)
        // Maps duration onto a 0..100 scale: 5,500,000 gives (4,500,000 / 9,000,000) * 100 = 50.
        // The listener is attached only afterwards, so this first setProgress leaves duration
        // untouched.
        val progress = ((duration - 1000000L) / maxDuration * 100).toInt()
        currentBinding.seekBar.setProgress(progress)
        updateMarkerText()
        currentBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Inverse mapping using the bar's max: progress 50 of 100 gives 0.5 * 9,000,000 +
                // 1,000,000 = 5,500,000.
                duration = (progress.toFloat() / currentBinding.seekBar.getMax() * maxDuration).toLong() + 1000000L
                updateMarkerText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    
 override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    
 override fun onClick(v: View?) {
        when (v?.id) {
            // Close and confirm behave the same: the current duration is always reported before
            // the panel is popped.
            ViewIds.close, ViewIds.confirm -> {
                callback?.onDurationChanged(duration)
                parentFragmentManager.popBackStack()
            }

            // The dialog hands its number to applyBubbleValue, read as seconds.
            ViewIds.editDuration -> TextInputDialog(v!!.context) { applyBubbleValue(it) }.show()
        }
    }

    
 // Takes seconds from the input dialog, clamped to 1s..10s.
 private fun applyBubbleValue(value: Float) {
        // 12.3 becomes 12,300,000 and is clamped down to 10,000,000; 0.4 clamps up to 1,000,000.
        var d = (value * 1000000).roundToLong()
        if (d > 10000000L) d = 10000000L
        if (d < 1000000L) d = 1000000L
        // Long division truncates: 4.0s on a max of 100 gives 3,000,000 * 100 / 9,000,000 = 33. d
        // itself is never stored; duration changes only through the seek bar's change listener.
        currentBinding.seekBar.setProgress(((d - 1000000L) * currentBinding.seekBar.getMax() / 9000000L).toInt())
        currentBinding.seekBar.setBubbleText("%.1fs".format((d) / 1000000f))
        currentBinding.seekBar.showBubble(true, 50)
    }

    
 /**
  * Microseconds to seconds with one decimal: 5,500,000 shows as "5.5s".
  */
 private fun updateMarkerText() {
        currentBinding.seekBar.markerTextView.text =
            "%.1fs".format(duration / 1000f / 1000f)
    }

    
 companion object {
        
 
/**
 * Stores the value under the "duration" key that onCreate reads.
 */
fun newInstance(duration: Long) = MusicPanel().apply {
            arguments = Bundle().apply { putLong("duration", duration) }
        }
    }
}
