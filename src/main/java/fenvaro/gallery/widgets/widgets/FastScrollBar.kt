package fenvaro.gallery.widgets.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * The fast-scroll handle at the right edge of a gallery grid. The controller moves the bar; the
 * bar shows its handle while the list scrolls or is dragged and hides it again shortly after.
 */
class FastScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The draggable handle. */
    val scrollbar: View = View(context).apply {
        background = GradientDrawable().apply {
            cornerRadius = 4 * resources.displayMetrics.density
            setColor(0x99000000.toInt())
        }
    }

    private val hideRunnable = Runnable { scrollbar.animate().alpha(0f).setDuration(200).start() }

    init {
        val density = resources.displayMetrics.density
        addView(scrollbar, LayoutParams((8 * density).toInt(), (48 * density).toInt(), Gravity.END or Gravity.TOP))
        scrollbar.alpha = 0f
    }

    fun show() {
        removeCallbacks(hideRunnable)
        scrollbar.animate().cancel()
        scrollbar.alpha = 1f
    }

    /** The list moved: show the handle and hide it after a pause. */
    fun onListScrolled() {
        show()
        postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    fun onDragReleased() {
        postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    /** Puts the handle at the given fraction (0..1) of the bar's height. */
    fun setProgress(fraction: Float) {
        val range = (height - scrollbar.height).coerceAtLeast(0)
        scrollbar.translationY = range * fraction.coerceIn(0f, 1f)
    }

    companion object {
        private const val HIDE_DELAY_MS = 1500L
    }
}
