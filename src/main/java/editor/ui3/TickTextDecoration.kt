package editor.ui3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * Labels every tenth tick of the ruler with its share of the whole in percent (0, 25, 50, 75, 100
 * on a ruler of 41 ticks), drawn at the top of the ruler, over the tick.
 */
class TickTextDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = context.resources.getDimension(R.dimen.sed_calibration_text_size)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: return
        if (count < 2) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position % 10 != 0) continue
            val percent = position * 100 / (count - 1)
            val x = (child.left + child.right) / 2f
            c.drawText(percent.toString(), x, paint.textSize, paint)
        }
    }
}
