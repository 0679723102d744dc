/*
 * Builds a horizontal row of round, white-outlined text buttons, one per DoodleShape value except
 * ERASE, in enum order and labelled with the lowercased name. A click marks that button and passes
 * its shape to the OnItemSelectListener. The first button starts marked without any listener call.
 */
package com.fenvaro.editor.simple.widgets.doodle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import imaging.DoodleShape

/**
 * The row of doodle pens to choose from (every DoodleShape but the eraser, which has its own
 * button). The chosen pen is marked and handed to the listener.
 */
class DoodleShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The host that applies a chosen pen to the canvas. */
    interface Listener {
        fun setDoodleShape(imgDoodleShape: DoodleShape)
    }

    interface OnItemSelectListener {
        fun onItemSelect(imgDoodleShape: DoodleShape)
    }

    private var listener: OnItemSelectListener? = null
    /**
     * Child view i and shapes[i] stand for the same pen, which select and markSelected rely on.
     */
    private val shapes = DoodleShape.values().filter { it != DoodleShape.ERASE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 40 dp in pixels: at density 2.0 each button is 80 by 80 px.
        val size = (40 * resources.displayMetrics.density).toInt()
        shapes.forEachIndexed { index, pen ->
            val item = TextView(context).apply {
                text = pen.name.lowercase()
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
                }
                // Captures the loop index, which is also this button's child index.
                setOnClickListener { select(index) }
            }
            addView(item, LayoutParams(size, size))
        }
        // Marks the first pen at start-up without calling the listener, which cannot have been set
        // yet.
        if (shapes.isNotEmpty()) markSelected(0)
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }

    private fun select(index: Int) {
        markSelected(index)
        listener?.onItemSelect(shapes[index])
    }

    private fun markSelected(index: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i == index
            // The chosen button stays fully opaque; every other one is dimmed to half.
            child.alpha = if (i == index) 1f else 0.5f
        }
    }
}
