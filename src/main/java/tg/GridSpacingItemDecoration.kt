/*
 * Sets grid cell offsets so every gap between columns is the same width, giving each column a
 * share of the spacing on its left and right sides. With includeEdge the outer edges also get full
 * spacing, and every item gets bottom spacing; without it only the gaps between cells are spaced.
 * Items that span the whole row keep outRect unchanged, and left and right are swapped when the
 * default locale reads right to left.
 */
package tg

import androidx.core.text.TextUtilsCompat
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        // Both casts throw unless the list uses a GridLayoutManager.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

        val spanSize: Int = layoutParams.spanSize
        val gridSize: Int = layoutParams.spanIndex
        val position = parent.getChildAdapterPosition(view) // item position
        if (spanSize != spanCount) {
            // With spacing 30 and spanCount 3, columns get left/right 30/10, 20/20 and 10/30, so
            // each inner gap sums to 30.
            if (includeEdge) {
                // spacing - column * ((1f / spanCount) * spacing)
                outRect.left = spacing - gridSize * spacing / spanCount
                // (column + 1) * ((1f / spanCount) * spacing)
                outRect.right = (gridSize + 1) * spacing / spanCount

                // Treats the first spanCount adapter positions as the top row.
                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // column * ((1f / spanCount) * spacing)
                outRect.left = gridSize * spacing / spanCount
                // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                outRect.right = spacing - (gridSize + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
            if (isRTL) {
                outRect.left = outRect.right.also {
                    outRect.right = outRect.left
                }
            }
        }
    }
}
