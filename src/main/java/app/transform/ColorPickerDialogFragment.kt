/*
 * Bottom-sheet dialog that shows a color picker seeded with an HSV triple and sends choices back
 * through the fragment result API. show stores a copy of the caller's array, or a placeholder
 * triple, in the arguments. onCreate reads that array and onViewCreated pushes the supplied
 * components into the picker. Live changes, done, cancel and a dialog cancel each post a float
 * array under arg_hsv with their own request key. The cancel paths return the starting values.
 * Live changes and done return the picker's pickedHsv.
 */
package app.transform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.res.ids.StringIds
import app.res.ids.ViewIds
import app.resources3.IdIds
import app.transform.databinding.ColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ColorPickerDialogFragment : BottomSheetDialogFragment(), TransformListener, View.OnClickListener {
    private lateinit var hsv: FloatArray
    private val resultBundle = Bundle()

    private lateinit var binding: ColorPickerBinding

    companion object {
        val TAG: String = ColorPickerDialogFragment::class.java.canonicalName ?: ColorPickerDialogFragment::class.java.simpleName

        fun show(fm: FragmentManager, hsv: FloatArray? = null, tag: String = TAG) {
            val fragment = ColorPickerDialogFragment()
            // Float.MIN_VALUE marks each component as absent. The array is cloned so later edits
            // by the caller can't change the arguments.
            val defValue = floatArrayOf(Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE)

            fragment.arguments = Bundle().apply { putFloatArray("arg_hsv", hsv?.clone() ?: defValue) }
            fragment.show(fm, tag)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // A tap outside or a back press cancels the dialog, which returns the starting values
            // just like the cancel button.
            setOnCancelListener { sendResult("request_key_cancel", hsv) }

            setCanceledOnTouchOutside(true)

            val bottomSheet = findViewById<FrameLayout>(IdIds.designBottomSheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The sheet opens fully expanded and can't be dragged down to hide.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Float.MIN_VALUE marks a component that was not supplied.
        if (hsv.size == 3) {
            hsv[0].takeIf { it != Float.MIN_VALUE }?.also {
                binding.colorPicker.setHue(it)
            }

            // Saturation and value are applied only as a pair. Example: [120f, MIN_VALUE, 0.5f]
            // sets only hue 120.
            hsv[1].takeIf { it != Float.MIN_VALUE }?.also {
                hsv[2].takeIf { it != Float.MIN_VALUE }?.also {
                    binding.colorPicker.setSv(hsv[1], hsv[2])
                }
            }
        }

        binding.colorPicker.setOnColorChangedListener(this)

        binding.cancelButton.setOnClickListener(this)
        binding.doneButton.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hsv = it.getFloatArray("arg_hsv") ?: floatArrayOf(Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE)
        }

        setStyle(STYLE_NORMAL, StringIds.colorPickerDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * One bundle is reused for every result, so each call overwrites arg_hsv before posting.
     */
    fun sendResult(key: String, hsv: FloatArray) {
        resultBundle.putFloatArray("arg_hsv", hsv)

        setFragmentResult(key, resultBundle)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.cancelButton -> {
                sendResult("request_key_cancel", hsv)
                dismiss()
            }
            ViewIds.doneButton -> {
                sendResult("request_key_done", binding.colorPicker.pickedHsv)
                dismiss()
            }
        }
    }

    /**
     * The hue, saturation and value arguments are ignored, and the picker's pickedHsv is sent
     * instead.
     */
    override fun onTransform(hue: Float, saturation: Float, value: Float) {
        sendResult("request_key_color_picked", binding.colorPicker.pickedHsv)
    }
}
