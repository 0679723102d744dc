/*
 * The slider of one adjustment: its title and value between the min and max that the host passes
 * in. Every move the user makes sends the new value to the host, which applies it; the host learns
 * that the user let go through ACTION_DONE with the final value.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.panel.ItemPanel
import com.fenvaro.camera.makeup.app.R

class AdjustSliderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.panel_slider_pan, container, false)
        val args = requireArguments()
        val key = args.getString(ItemPanel.KEY_KEY).orEmpty()
        val min = args.getInt(ARG_MIN, 0)
        val max = args.getInt(ARG_MAX, 100)
        ViewCompat.requireViewById<TextView>(root, R.id.pan_title).text = args.getString(ItemPanel.ARG_TITLE)
        val valueText = ViewCompat.requireViewById<TextView>(root, R.id.pan_value)
        val slider = ViewCompat.requireViewById<SeekBar>(root, R.id.pan_slider)
        slider.max = max - min
        slider.progress = args.getInt(ItemPanel.KEY_VALUE, min) - min
        valueText.text = (slider.progress + min).toString()
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                valueText.text = (progress + min).toString()
                if (fromUser) send(ItemPanel.ACTION_VALUE, key, progress + min)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = send(ACTION_DONE, key, seekBar.progress + min)
        })
        return root
    }

    private fun send(action: String, key: String, value: Int) {
        // Kept in the arguments so that a recreated slider starts where the user left it.
        requireArguments().putInt(ItemPanel.KEY_VALUE, value)
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(ItemPanel.KEY_ACTION to action, ItemPanel.KEY_KEY to key, ItemPanel.KEY_VALUE to value),
        )
    }

    companion object {
        const val REQUEST_KEY = "adjust_slider"
        const val ARG_MIN = "min"
        const val ARG_MAX = "max"
        const val ACTION_DONE = "done"

        fun newInstance(key: String, title: String, min: Int, max: Int, value: Int): AdjustSliderFragment =
            AdjustSliderFragment().apply {
                arguments = bundleOf(
                    ItemPanel.KEY_KEY to key,
                    ItemPanel.ARG_TITLE to title,
                    ARG_MIN to min,
                    ARG_MAX to max,
                    ItemPanel.KEY_VALUE to value,
                )
            }
    }
}
