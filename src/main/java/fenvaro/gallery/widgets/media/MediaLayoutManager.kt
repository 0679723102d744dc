package fenvaro.gallery.widgets.media

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The gallery grids' layout manager: a vertical grid whose span count can change when the user
 * picks another column count, keeping the first visible item in place.
 */
class MediaLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    fun changeSpanCount(count: Int) {
        if (count == spanCount || count <= 0) return
        val first = findFirstVisibleItemPosition()
        spanCount = count
        if (first >= 0) scrollToPosition(first)
    }
}
