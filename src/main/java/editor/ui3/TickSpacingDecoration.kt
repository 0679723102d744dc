package editor.ui3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shortens the minor ticks of the ruler: every tick but each fifth is inset by inset pixels at
 * the top and the bottom.
 */
class TickSpacingDecoration(private val inset: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position % 5 != 0) {
            outRect.top = inset.toInt()
            outRect.bottom = inset.toInt()
        }
    }
}
