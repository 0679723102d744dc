/*
 * Displays LayoutEntity covers in a RecyclerView. Each cover is loaded as a bitmap, and the item's
 * width is resized to match the bitmap's aspect ratio. onBindViewHolder goes through bindItem to
 * the holder's bind4, which starts a Glide load into that holder's own CustomTarget. Failed loads
 * are retried from the holder while its view stays attached. A click reports the clicked item to
 * the one listener registered through setOnLayoutSelectedListener.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di2.DimenRes
import app.di2.DrawableRes
import app.di2.LayoutIds
import app.ui.binding2.ShapeImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.fenvaro.photo.simple.collage.model.LayoutEntity

class CollageLayoutAdapter(private val context: Context) :
    ListAdapter<LayoutEntity, CollageLayoutAdapter.CollageViewHolder>(DIFF_CALLBACK) {

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private var listener: OnLayoutSelectedListener? = null

    /**
     * Only called from onClick after the position is checked against NO_POSITION, so getItem gets
     * an index inside the current list.
     */
    private fun notifyLayoutSelected(position: Int) {
        listener?.onLayoutSelected(getItem(position))
    }

    fun setOnLayoutSelectedListener(listener: OnLayoutSelectedListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: CollageViewHolder, position: Int) =
        bindItem(holder, position)

    /**
     * Rebinding an item that equals the previous one keeps the holder's retry count, while a
     * different item resets it in bind4.
     */
    fun bindItem(holder: CollageViewHolder, position: Int) =
        holder.bind4(getItem(position))


    /**
     * Inflating against the parent without attaching gives the view layout params, which the
     * target later edits to set the width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.shape_image_item, parent, false)

        return CollageViewHolder(view)
    }

    inner class CollageViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val binding = ShapeImageItemBinding.bind(itemView)
        /**
         * Counts failed loads for layoutItem and is only reset when bind4 receives an item unequal
         * to the last one.
         */
        private var retryCount = 0
        /**
         * A dimension in pixels that serves as the base for the computed width, not as a cap.
         */
        val maxWidth = context.resources.getDimension(DimenRes.shape_item_max_width)
        private var layoutItem: LayoutEntity? = null
        /**
         * One target per holder, so a new into(target) from bind4 replaces the holder's previous
         * request instead of adding a second one.
         */
        private val target = object : CustomTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Runs on each failure, so the error icon also appears before a retry replaces it.
                binding.imageView.setImageResource(DrawableRes.ic_error)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // Width scales by the bitmap's width-to-height ratio; with maxWidth 300 px and a
                // 360×240 bitmap, 300 × 1.5 gives 450 px.
                val width = maxWidth * (resource.width.toFloat() / resource.height)
                val layoutParams = itemView.layoutParams
                layoutParams.width = width.toInt()
                // Assigning the params back makes the view request a new layout with the new
                // width.
                itemView.layoutParams = layoutParams
                binding.imageView.setImageBitmap(resource)
            }
        }

        init {
            itemView.setOnClickListener(this)
        }

        fun bind4(item: LayoutEntity) {
            if (item != layoutItem) {
                retryCount = 0
                layoutItem = item
            }
            // Requests item.cover as a bitmap resized to 360 pixels wide and delivers it to the
            // shared target.
            Glide.with(context)
                .asBitmap()
                .load("https://photos.example/SimpleCollage/" + item.cover + "?x-oss-process=image/resize,w_360")
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A detached view neither retries nor counts the failure.
                        if (itemView.isAttachedToWindow) {
                            // Failures one through four each schedule another bind4; the fifth
                            // fails the check, so an item gets at most five attempts unless a
                            // different item resets the count.
                            retryCount++
                            if (retryCount < 5) {
                                // Posting defers the retry out of Glide's failure callback;
                                // attachment is checked again because the view may be detached by
                                // the time it runs.
                                itemView.post {
                                    if (itemView.isAttachedToWindow) {
                                        bind4(item)
                                    }
                                }
                            }
                        }
                        // Returning false lets Glide go on to the target's onLoadFailed.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ) = false
                })
                .into(target)

        }

        /**
         * adapterPosition is NO_POSITION while the holder's item is being removed or updated, so
         * that click is dropped.
         */
        override fun onClick(v: View) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) notifyLayoutSelected(position)
        }
    }

    interface OnLayoutSelectedListener {
        fun onLayoutSelected(item: LayoutEntity)
    }

    companion object {
        /**
         * Any old and new item count as the same entry; whether a holder is rebound depends only
         * on equals in areContentsTheSame.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LayoutEntity>() {
            override fun areItemsTheSame(oldItem: LayoutEntity, newItem: LayoutEntity): Boolean =
                true

            override fun areContentsTheSame(oldItem: LayoutEntity, newItem: LayoutEntity): Boolean =
                oldItem == newItem

        }
    }
}
