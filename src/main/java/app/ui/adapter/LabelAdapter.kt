/*
 * Shows LabelItem entries as icon-and-text cells, each a quarter of the screen wide, on top of
 * SelectableAdapter. That base class receives the selection callback and DIFF_CALLBACK.
 * onBindViewHolder goes through bindHolder to bind5, which loads the icon and sets the label's
 * tint and text. Clicks pass both the adapter and the layout position to notifyItemClick. Item
 * state changes are routed from onItemStateChanged to bindItem.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.di2.LayoutIds
import app.makeup.look.LabelItem
import app.ui.binding2.ImageTextItemBinding
import base.SelectableAdapter
import com.bumptech.glide.Glide

class LabelAdapter(private val context: Context, callback: SelectableAdapter.OnLabelSelectedListener<LabelItem>) :
    SelectableAdapter<LabelItem, LabelAdapter.LabelViewHolder>(callback, DIFF_CALLBACK) {
    private val screenWidth = context.resources.displayMetrics.widthPixels
    /**
     * Integer division drops the remainder: a 1080 px screen gives 270 px, and so does 1081 px.
     */
    private val itemWidth = screenWidth / 4

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val binding = ImageTextItemBinding.bind(itemView)

        /**
         * The cast holds because the view is inflated against the RecyclerView parent; the width
         * is set once here since every cell shares it.
         */
        init {
            itemView.setOnClickListener(this)
            val layoutParams =
                itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemWidth
            itemView.layoutParams = layoutParams
        }

        fun bind5(item: LabelItem) {
            Glide.with(context).load(item.icon).into(binding.imageView)
            // Uses the item's own color when hasColor is set, otherwise a fixed fallback tint.
            if (item.hasColor) binding.textView.backgroundTintList = ColorStateList.valueOf(
                item.color
            )
            else binding.textView.backgroundTintList = ColorStateList.valueOf(
                Color.toArgb(
                    0xFFC8C5C5
                )
            )
            // A nameRes of 0 is not a valid resource id, so the plain name string is shown
            // instead.
            if (item.nameRes != 0) binding.textView.setText(
                item.nameRes
            )
            else binding.textView.text = item.name
        }

        override fun onClick(v: View) = notifyItemClick(
            adapterPosition,
            layoutPosition
        )
    }

    /**
     * Uses the inflater held by SelectableAdapter's inflaterHolder rather than one built from the
     * parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelAdapter.LabelViewHolder =
        LabelViewHolder(
            inflaterHolder.inflater.inflate(LayoutIds.image_text_item, parent, false)
        )


    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) = bindHolder(holder, position)

    fun bindHolder(holder: LabelViewHolder, position: Int) =
        holder.bind5(getItem(position))

    fun bindItem(
        item: LabelItem,
        adapterPos: Int,
        layoutPos: Int,
        state: SelectableAdapter.State
    ) {
    }


    override fun onItemStateChanged(
        item: LabelItem,
        adapterPos: Int,
        layoutPos: Int,
        state: SelectableAdapter.State
    ) =
        bindItem(item, adapterPos, layoutPos, state)


    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<LabelItem> =
            object : DiffUtil.ItemCallback<LabelItem>() {
                override fun areItemsTheSame(
                    oldItem: LabelItem,
                    newItem: LabelItem
                ): Boolean {
                    // Labels with the same name count as the same entry even when other fields
                    // differ.
                    return oldItem.name == newItem.name
                }

                override fun areContentsTheSame(
                    oldItem: LabelItem,
                    newItem: LabelItem
                ): Boolean {
                    // A matched entry is only rebound when its content changes.
                    return oldItem.content == newItem.content
                }
            }
    }
}
