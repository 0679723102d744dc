/*
 * Shows crop aspect-ratio choices as a strip of tiles and tracks which one is selected. Each tile
 * is sized from its option's width and height in dp and aligned to the bottom of a fixed row. A
 * tile is highlighted when its position equals selectedIndex. A click stores the new index and
 * passes the option to onSelected. selectRatio moves the selection from code and refreshes only
 * the old and new rows with payload 0, which the payload-aware bind handles by updating the
 * selected flags alone.
 */
package app.slideshow.crop

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.slideshow.editor.data.CropRatio
import ui.binding.ImageTextItemBinding

internal class CropRatioAdapter(
    private val canvasList: List<CropRatio>,
    private val onSelected: (CropRatio) -> Unit,
) : RecyclerView.Adapter<CropRatioAdapter.CropRatioViewHolder>() {
    /**
     * Starts at 0, so the first option looks selected until a click or selectRatio changes it;
     * nothing else writes it.
     */
    var selectedIndex = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropRatioViewHolder {
        val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CropRatioViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CropRatioViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means a full bind, which the base class sends to the two-argument
        // onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                // Payload 0 refreshes only the selection state
                when (payload as Int) {
                    0 -> {
                        holder.binding.container.isSelected = selectedIndex == position
                        holder.binding.canvasRatioImageView.isSelected = selectedIndex == position
                        holder.binding.canvasRatioTextView.isSelected = selectedIndex == position
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(
        holder: CropRatioViewHolder,
        position: Int,
    ) {
        // bind also reads selectedIndex, so a full rebind keeps the highlight in step with the
        // selection.
        holder.bind(canvasList[position])
    }

    override fun getItemCount(): Int {
        return canvasList.size
    }

    inner class CropRatioViewHolder(
        val binding: ImageTextItemBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private val context = binding.root.context

        init {
            binding.container.setOnClickListener(this)
        }

        internal fun bind(canvas: CropRatio) {
            val params = binding.container.layoutParams as RecyclerView.LayoutParams

            // Tile size comes straight from the option in dp. For example, at density 2.0 a
            // 40dp-high option becomes 80px, and the top margin below is 140 − 80 = 60px; options
            // taller than 70dp get a negative margin.
            params.width = context.dpToPx(canvas.width.toFloat())
            params.height = context.dpToPx(canvas.height.toFloat())
            // Aligns the item to the bottom of a 70dp row
            params.setMargins(0, context.dpToPx(70f) - params.height, 0, 0)
            binding.container.setLayoutParams(params)

            // Selection is compared against the holder's current adapter position, not the
            // position passed to onBindViewHolder.
            binding.container.isSelected = selectedIndex == bindingAdapterPosition
            binding.canvasRatioImageView.isSelected = selectedIndex == bindingAdapterPosition
            binding.canvasRatioTextView.isSelected = selectedIndex == bindingAdapterPosition

            // A negative iconResId marks an option without an icon, so the image view is hidden.
            if (canvas.iconResId < 0) {
                binding.canvasRatioImageView.visibility = View.GONE
            } else {
                binding.canvasRatioImageView.visibility = View.VISIBLE
                binding.canvasRatioImageView.setImageResource(canvas.iconResId)
            }
            // A 0 in either part marks a free-form option with no label; otherwise, for example,
            // 16 and 9 show "16:9".
            if (canvas.ratioW == 0 || canvas.ratioH == 0) {
                binding.canvasRatioTextView.visibility = View.GONE
            } else {
                binding.canvasRatioTextView.visibility = View.VISIBLE
                binding.canvasRatioTextView.text = "${canvas.ratioW}:${canvas.ratioH}"
            }
        }

        override fun onClick(v: View) {
            // Only records the index without notifying, so rows refresh only if the onSelected
            // handler rebinds them.
            selectedIndex = this.bindingAdapterPosition
            onSelected.invoke(canvasList[this.bindingAdapterPosition])
        }
    }

    /**
     * Uses the display density and truncates the result toward zero.
     */
    private fun Context.dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            this.resources.displayMetrics
        ).toInt()
    }

    fun selectRatio(ratioW: Int, ratioH: Int) {
        // Falls back to index 0 when nothing matches, so an unknown ratio selects the first tile.
        val ratioIndex = canvasList.indexOfFirst { it.ratioW == ratioW && it.ratioH == ratioH }
        val newIndex = ratioIndex.takeIf { it >= 0 } ?: 0
        val oldIndex = selectedIndex
        // An unchanged index skips the redraw; payload 0 updates only the selected flags of the
        // two rows.
        if (newIndex != oldIndex) {
            selectedIndex = newIndex
            notifyItemChanged(oldIndex,0)
            notifyItemChanged(selectedIndex,0)
        }
    }
}
