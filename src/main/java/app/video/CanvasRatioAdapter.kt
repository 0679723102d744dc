/*
 * RecyclerView adapter that lists CropRatio options and keeps a single selected index. A click
 * sets the index and hands the option to the owner's lambda. updateSelection moves the selection
 * to match an outside ratio and notifies the old and new rows with payload 0 so they refresh their
 * selected flags. Each item is sized from its option's dp dimensions and bottom-aligned in a 70dp
 * slot.
 */
package app.video

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRatioBinding
import com.fenvaro.editor.simple.data.CropRatio

class CanvasRatioAdapter(
    private val canvasList: List<CropRatio>,
    private val selected: (CropRatio) -> Unit
) : RecyclerView.Adapter<CanvasRatioAdapter.RatioViewHolder>() {

    /**
     * Starts on the first option and changes only through updateSelection or a row click.
     */
    var selectedIndex: Int = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioViewHolder {
        return RatioViewHolder(
            ItemRatioBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RatioViewHolder, position: Int) {
        holder.bindRatio(canvasList[position])
    }

    override fun onBindViewHolder(
        holder: RatioViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind; payload 0 only refreshes the selected flags
        // against selectedIndex.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                // Payload 0 marks a change of the selected item
                if ((it as Int) == 0) {
                    with(holder.binding) {
                        ratioContainer.isSelected = selectedIndex == position
                        canvasRatioImageView.isSelected = selectedIndex == position
                        canvasRatioTextView.isSelected = selectedIndex == position
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return canvasList.size
    }

    /**
     * The result is truncated to an int; for example, 30dp at density 2.625 gives 78.75, which
     * becomes 78.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    fun updateSelection(ratioW: Int, ratioH: Int) {
        // Takes the first option whose two sides both match. No match gives -1, which is coerced
        // to 0 and so selects the first option.
        var index = canvasList.indexOfFirst {
            it.ratioW == ratioW && it.ratioH == ratioH
        }
        index = index.coerceAtLeast(0)
        // An unchanged index returns early, with no redraw.
        if (index == selectedIndex) {
            return
        }
        val prev = selectedIndex
        selectedIndex = index
        notifyItemChanged(prev, 0)
        notifyItemChanged(index, 0)
    }

    inner class RatioViewHolder(val binding: ItemRatioBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private val context: Context = binding.root.context

        init {
            binding.ratioContainer.setOnClickListener(this)
        }

        fun bindRatio(canvas: CropRatio) {
            val layoutParams = binding.ratioContainer.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = dpToPx(context, canvas.width)
            layoutParams.height = dpToPx(context, canvas.height)
            // The top margin is 70dp minus the item height, so items of different heights share a
            // bottom edge. For example, a 40dp-tall item gets a 30dp margin, converted to px.
            layoutParams.setMargins(0, dpToPx(context, 70f) - layoutParams.height, 0, 0)
            binding.ratioContainer.layoutParams = layoutParams

            val selected = selectedIndex == bindingAdapterPosition
            binding.ratioContainer.isSelected = selected
            binding.canvasRatioImageView.isSelected = selected
            binding.canvasRatioTextView.isSelected = selected
            // A negative icon resource id means the option has no icon.
            if (canvas.iconResId < 0) {
                binding.canvasRatioImageView.visibility = View.GONE
            } else {
                binding.canvasRatioImageView.visibility = View.VISIBLE
                binding.canvasRatioImageView.setImageResource(canvas.iconResId)
            }
            // A zero side marks the free option, which has no label; other options show their
            // sides as W:H.
            if (canvas.ratioW == 0 || canvas.ratioH == 0) {
                binding.canvasRatioTextView.visibility = View.GONE
            } else {
                binding.canvasRatioTextView.visibility = View.VISIBLE
                binding.canvasRatioTextView.text = "${canvas.ratioW}:${canvas.ratioH}"
            }
        }

        override fun onClick(v: View) {
            // No rows are notified here; the owner's lambda must refresh the list, as CropFragment
            // does with notifyDataSetChanged.
            selectedIndex = bindingAdapterPosition
            selected.invoke(canvasList[bindingAdapterPosition])
        }
    }

    companion object
}
