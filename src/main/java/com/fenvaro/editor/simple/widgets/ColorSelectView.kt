package com.fenvaro.editor.simple.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A scrolling row of colour swatches for the pen and text colours. Tapping a swatch selects it
 * and tells the listener its colour and position.
 */
class ColorSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnColorChangeListener {
        fun onColorChanged(color: Int, position: Int)
    }

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val items = ArrayList<ColorItem>()
    private var listener: OnColorChangeListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        val size = (36 * resources.displayMetrics.density).toInt()
        val pad = (4 * resources.displayMetrics.density).toInt()
        PALETTE.forEachIndexed { index, color ->
            val item = ColorItem(context).apply {
                this.color = color
                setPadding(pad, pad, pad, pad)
                setOnClickListener { select(index, true) }
            }
            items.add(item)
            row.addView(item, LinearLayout.LayoutParams(size, size))
        }
    }

    fun setColorChangeListener(listener: OnColorChangeListener?) {
        this.listener = listener
    }

    /** Selects the swatch of that colour, if the palette has it, without telling the listener. */
    fun selectColor(color: Int) {
        val index = PALETTE.indexOf(color)
        items.forEachIndexed { i, item -> item.isSelected = i == index }
    }

    private fun select(index: Int, notify: Boolean) {
        items.forEachIndexed { i, item -> item.isSelected = i == index }
        if (notify) listener?.onColorChanged(PALETTE[index], index)
    }

    companion object {
        private val PALETTE = intArrayOf(
            Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, Color.parseColor("#FF9800"),
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.parseColor("#9C27B0"),
            Color.MAGENTA
        )
    }
}
