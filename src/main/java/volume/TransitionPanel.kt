/*
 * Shows a volume held as a 0 to 1 float on a 0 to 100 slider and sends each change the user makes
 * straight to the activity-scoped EditorViewModel through setMediaVolume. The starting value comes
 * from saved state when the fragment is recreated, otherwise from the argument set by newInstance,
 * and otherwise defaults to 1, which is full volume. onSaveInstanceState writes the slider
 * position back under the same key, so recreation restores the last position. The confirm button
 * pops the parent fragment manager's back stack to close the panel.
 */
package volume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenvaro.camera.makeup.app.R
import com.fenvaro.slideshow.editor.ui.EditorViewModel

/**
 * The slideshow's volume panel for the selected video: a 0–100 % slider that sets the volume at
 * once, and a button that closes the panel.
 */
class TransitionPanel : Fragment() {

    /**
     * activityViewModels returns the EditorViewModel scoped to the host activity, so the volume
     * set here reaches the same editor state that the activity's other fragments use.
     */
    private val editorViewModel: EditorViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.slt_volume_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is checked first because it holds the slider position at the moment of
        // recreation, which can differ from the argument the panel was created with.
        val volume = savedInstanceState?.getFloat(KEY_VOLUME) ?: requireArguments().getFloat(KEY_VOLUME, 1f)
        val label = view.findViewById<TextView>(R.id.slt_volume_value)!!
        val seekBar = view.findViewById<SeekBar>(R.id.slt_volume_seek)!!
        seekBar.max = 100
        // toInt truncates, so a volume of 0.555 gives 55.5 and the slider shows 55; a volume above
        // 1 is clamped by the SeekBar to its max of 100.
        seekBar.progress = (volume * 100).toInt()
        label.text = "${seekBar.progress}%"
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                label.text = "$progress%"
                // Changes made in code report fromUser as false and only refresh the label, so the
                // view model hears only the user's drags; for example, progress 40 sends 0.4.
                if (fromUser) editorViewModel.setMediaVolume(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        view.findViewById<ImageView>(R.id.slt_volume_confirm)!!.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Consumes taps on the panel so they don't reach the preview below.
        view.setOnClickListener { }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The position is stored as the same 0 to 1 float that onViewCreated reads back, so
        // progress 75 is saved as 0.75.
        view?.findViewById<SeekBar>(R.id.slt_volume_seek)?.let { outState.putFloat(KEY_VOLUME, it.progress / 100f) }
    }

    companion object {
        private const val KEY_VOLUME = "volume"

        /** [volume] is the media's current volume, 0 to 1. */
        fun newInstance(volume: Float): TransitionPanel = TransitionPanel().apply {
            // This argument is the volume from before the panel opened, and onViewCreated reads it
            // with 1 as the default.
            arguments = Bundle().apply { putFloat(KEY_VOLUME, volume) }
        }
    }
}
