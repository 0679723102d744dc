/*
 * Shows StickerItem2 images in cells a quarter of the screen wide, loading each one with Glide
 * from imagePath. onBindViewHolder goes through bindItem to the holder's bind3. A click on a
 * holder with a valid adapter position goes through dispatchClick to the single listener set by
 * setOnItemClickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di2.LayoutIds
import app.ui.binding2.SquareImageBinding
import com.bumptech.glide.Glide
import sticker.StickerItem2

class StickerAdapter(private val context: Context) :
    ListAdapter<StickerItem2, StickerAdapter.StickerViewHolder>(DIFF_CALLBACK) {
    /**
     * Built once from the adapter's context and reused for every holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val screenWidth = context.resources.displayMetrics.widthPixels
    /**
     * Integer division, so a 1080 px screen gives 270 px cells.
     */
    private val itemWidth = screenWidth / 4
    private var listener: OnItemClickListener? = null

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val binding = SquareImageBinding.bind(itemView)

        init {
            itemView.setOnClickListener(this)
            // The cast holds because onCreateViewHolder inflates against the RecyclerView parent.
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemWidth
            itemView.layoutParams = layoutParams
        }

        fun bind3(sticker: StickerItem2) {
            // Loading into the same ImageView replaces any earlier request for it when the holder
            // is rebound.
            Glide.with(context).load(sticker.imagePath).into(binding.imageView)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // Clicks on a holder whose item is being removed or updated report NO_POSITION and are
            // ignored.
            if (position != RecyclerView.NO_POSITION) dispatchClick(position)
        }
    }

    /**
     * Callers must pass a position inside the current list, since getItem indexes it directly.
     */
    fun dispatchClick(position: Int) {
        listener?.onItemClick(getItem(position))
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) = bindItem(holder, position)
    fun bindItem(holder: StickerViewHolder, position: Int) =
        holder.bind3(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder =
        StickerViewHolder(inflater.inflate(LayoutIds.square_image, parent, false))

    // 外部设置监听器
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Replaces any earlier listener; null stops click callbacks.
        this.listener = listener
    }

    // 点击事件接口
    interface OnItemClickListener {
        fun onItemClick(sticker: StickerItem2)
    }

    companion object {
        /**
         * Entries match only when the whole StickerItem2 objects are equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StickerItem2>() {
            override fun areItemsTheSame(oldItem: StickerItem2, newItem: StickerItem2): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: StickerItem2, newItem: StickerItem2): Boolean =
                oldItem.status != newItem.status
        }
    }
}
