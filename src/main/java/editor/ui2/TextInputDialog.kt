/*
 * Shows a bottom-sheet dialog for typing a number and passes the parsed Float to an optional
 * callback. onCreate builds the view through createContentView, which wires the text field, its
 * input filter and the buttons, and stores the binding that showKeyboard and onClick later read.
 * Confirm parses the text; cancel and outside touches just dismiss.
 */
package editor.ui2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.res.DimenIds
import app.res.ViewIds
import app.ui.fragment.throttleClick
import ui.binding.InputDialogBinding

class TextInputDialog(context: Context, private val callback: ((Float) -> Unit)?) :
    BaseBottomSheetDialog(context), View.OnClickListener {

    private lateinit var binding: InputDialogBinding

    private fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.inputText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onClick(view: View) {
        // When throttleClick returns true the click is dropped, so rapid repeat taps do nothing.
        if (view.throttleClick()) {
            return
        }
        val id = view.id
        if (id == ViewIds.cancelButton) {
            dismiss()
            return
        }
        if (id == ViewIds.confirmButton) {
            val text = binding.inputText.text?.toString()
            if (!TextUtils.isEmpty(text)) {
                // Text that is not a valid float, for example ".", throws here; the error is
                // swallowed, the callback is skipped and the dialog still closes.
                try {
                    val value = text!!.toFloat()
                    callback?.invoke(value)
                } catch (_: NumberFormatException) {}
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val contentView = createContentView()
        setContentView(
            contentView,
            ViewGroup.LayoutParams(
                context.resources.getDimensionPixelSize(DimenIds.inputDialogWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val window = window
        if (window != null) {
            // The window itself is set to wrap content, so the dialog takes the width given to
            // setContentView above.
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        setOnCancelListener {
            dismiss()
        }
    }

    fun createContentView(): View {
        val inflate = InputDialogBinding.inflate(LayoutInflater.from(context), null, false)
        // Focus and keyboard are requested after 150 ms; the runnable runs after this method has
        // returned, by which time binding, read in showKeyboard, is assigned.
        inflate.inputText.postDelayed(
            {
                inflate.inputText.requestFocus()
                showKeyboard()
            },
            150L
        )
        inflate.inputText.filters = arrayOf(DecimalInputFilter(3, 1))
        // The confirm button is only enabled while the input is not empty.
        inflate.inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                inflate.confirmButton.isEnabled = !TextUtils.isEmpty(s)
            }
        })
        // Starts disabled because the field is empty before any text change fires.
        inflate.confirmButton.isEnabled = false
        inflate.confirmButton.setOnClickListener(this)
        inflate.cancelButton.setOnClickListener(this)
        binding = inflate
        return inflate.root
    }

    companion object
}
