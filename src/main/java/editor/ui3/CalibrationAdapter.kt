package editor.ui3

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * The ticks of the calibration ruler, one thin bar per value. The tick of the default value is
 * drawn white, the others grey.
 */
class CalibrationAdapter(private val values: List<Int>) :
    RecyclerView.Adapter<CalibrationAdapter.TickHolder>() {

    private var defaultIndex = -1

    class TickHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Marks the tick at index as the default one. */
    fun setDefaultIndex(index: Int) {
        val old = defaultIndex
        defaultIndex = index
        if (old in values.indices) notifyItemChanged(old)
        if (index in values.indices) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TickHolder {
        val width = parent.resources.getDimensionPixelSize(R.dimen.sed_calibration_item_width)
        val view = View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        return TickHolder(view)
    }

    override fun onBindViewHolder(holder: TickHolder, position: Int) {
        holder.itemView.setBackgroundColor(if (position == defaultIndex) Color.WHITE else Color.GRAY)
    }

    override fun getItemCount(): Int = values.size
}
