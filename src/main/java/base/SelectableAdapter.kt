package base

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose items can be selected by a click. A click asks the listener what to do with
 * the item; SELECT makes it the selected item, and onItemStateChanged then hears of the item that
 * lost the selection and of the one that gained it. The listener also supplies the inflater for
 * the item views.
 */
abstract class SelectableAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val listener: OnLabelSelectedListener<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    enum class State { SELECTED, UNSELECTED }

    /** What a click does to the selection. */
    enum class SelectionResult { NOTHING, SELECT }

    interface OnLabelSelectedListener<T> {
        fun onLookSelected(item: T, labelPosition: Int, stylePosition: Int): SelectionResult

        val layoutInflater: LayoutInflater
    }

    /** Hands out the listener's inflater for the item views. */
    class InflaterHolder(private val listener: OnLabelSelectedListener<*>) {
        val inflater: LayoutInflater get() = listener.layoutInflater
    }

    protected val inflaterHolder = InflaterHolder(listener)

    /** Adapter position of the selected item, or NO_POSITION. */
    var selectedPosition: Int = RecyclerView.NO_POSITION
        private set

    /**
     * Called from an item click. Positions outside the current list (NO_POSITION while the list
     * changes) are ignored.
     */
    fun notifyItemClick(adapterPos: Int, layoutPos: Int) {
        if (adapterPos < 0 || adapterPos >= itemCount) return
        val item = getItem(adapterPos)
        if (listener.onLookSelected(item, adapterPos, layoutPos) == SelectionResult.SELECT) {
            val previous = selectedPosition
            selectedPosition = adapterPos
            if (previous != adapterPos && previous in 0 until itemCount) {
                onItemStateChanged(getItem(previous), previous, previous, State.UNSELECTED)
            }
            onItemStateChanged(item, adapterPos, layoutPos, State.SELECTED)
        }
    }

    abstract fun onItemStateChanged(item: T, adapterPos: Int, layoutPos: Int, state: State)
}
