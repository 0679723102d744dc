/*
 * Supplies a horizontal, always left-to-right RecyclerView padded so either end can scroll to the
 * centre, and which skips any scroll listener already present in its public list.
 */
package com.fenvaro.media.matrix.ui.track

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    // Listeners in this list are not registered again by addOnScrollListener.
    @JvmField
    val scrollListeners = mutableListOf<OnScrollListener>()

    init {
        // A second pointer goes to whichever child the first pointer touched.
        isMotionEventSplittingEnabled = false
        // Half a screen of padding on each side, so both ends of the track can reach the middle.
        val padding = (resources.displayMetrics.widthPixels * 0.5F).toInt()
        // On a 1080-pixel-wide screen each side gets 540 pixels, and turning off clipToPadding
        // lets items draw inside that space.
        setPadding(padding, 0, padding, 0)
        clipToPadding = false
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {}
    }

    override fun removeOnScrollListener(listener: OnScrollListener) {
        super.removeOnScrollListener(listener)
        scrollListeners.remove(listener)
    }

    override fun addOnScrollListener(listener: OnScrollListener) {
        // Membership in scrollListeners decides whether the listener is skipped, not whether it
        // was registered before.
        if (scrollListeners.contains(listener)) return
        super.addOnScrollListener(listener)
    }
}
