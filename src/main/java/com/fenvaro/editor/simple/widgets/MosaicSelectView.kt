package com.fenvaro.editor.simple.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import app.R

/**
 * The mosaic brushes in a scrolling row: the eraser (index 0), the grid mosaic (1), the
 * Gaussian mosaic (2), then the overlay textures. Tapping one marks it and tells the listener its
 * drawable and index; overlay brushes paint with that drawable.
 */
class MosaicSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnItemSelectListener {
        fun onItemSelected(drawableRes: Int, index: Int)
    }

    private val items = intArrayOf(
        R.drawable.sed_mosaic_erase,
        R.drawable.sed_mosaic_grid,
        R.drawable.sed_mosaic_gauss,
        R.drawable.sed_mosaic_overlay_a,
        R.drawable.sed_mosaic_overlay_b
    )
    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private var listener: OnItemSelectListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        val size = (44 * resources.displayMetrics.density).toInt()
        val pad = (6 * resources.displayMetrics.density).toInt()
        items.forEachIndexed { index, res ->
            val item = ImageView(context).apply {
                setImageResource(res)
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    setSelect(index)
                    listener?.onItemSelected(res, index)
                }
            }
            row.addView(item, LinearLayout.LayoutParams(size, size))
        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }

    /** Marks the item at index as chosen, without telling the listener. */
    fun setSelect(index: Int) {
        for (i in 0 until row.childCount) {
            val child = row.getChildAt(i)
            child.isSelected = i == index
            child.alpha = if (i == index) 1f else 0.5f
        }
    }
}
