/*
 * Turns a list of music models into RecyclerView rows, led by three fixed entries (a header, an
 * add entry and the current music) and followed by one row per model. All rows use the same item
 * layout, and the view type only picks which bind routine sets the image, selection overlay and
 * download views. Selection is held outside the adapter in a SelectionProvider: rows read
 * selectedIndex to highlight themselves, and a click writes its adapter position back. Download
 * payloads update only the progress views and do not rebind the whole row.
 */
package app.music.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvaro.slideshow.editor.data.MusicModel
import compat.DrawableLoader
import databinding.ItemMusicBinding
import display.DimensionUtils
import editor.R
import music.MusicUtils

/**
 * 音乐选择列表适配器。
 * 负责渲染音乐、添加、当前音乐和头部入口的展示与交互。
 */
class MusicSelectAdapter(
    private val items: List<MusicModel>,
    private val selectionProvider: SelectionProvider
) : RecyclerView.Adapter<MusicSelectAdapter.MusicViewHolder>() {

    /**
     * All four view types inflate the same layout, so each bind routine must reset every view it
     * relies on, because holders are recycled across types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_music, parent, false)
        return MusicViewHolder(view)
    }

    /**
     * Three fixed rows come before the models, so an empty list still gives three rows.
     */
    override fun getItemCount(): Int = items.size + 3

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            1 -> TYPE_ADD
            2 -> TYPE_CURRENT
            else -> TYPE_MUSIC
        }
    }

    /**
     * The name text and its colour come from the provider for every position, fixed rows included.
     * The progress label is hidden first so a recycled holder never shows a stale percentage.
     */
    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        holder.binding.tvName.setTextColor(
            if (selectionProvider.selectedIndex == position) {
                holder.binding.root.context.getColor(R.color.music_selected_text)
            } else {
                holder.binding.root.context.getColor(R.color.music_normal_text)
            }
        )
        val path = selectionProvider.getItemPath(position)
        holder.binding.tvName.text = path
        val tvProgress = holder.binding.tvProgress
        tvProgress.visibility = View.GONE

        // Music rows are offset by three: position 5 binds items[2].
        when (getItemViewType(position)) {
            TYPE_HEADER -> holder.bindHeaderItem()
            TYPE_ADD -> holder.bindAddItem()
            TYPE_CURRENT -> holder.bindCurrentItem()
            else -> holder.bindMusicItem(items[position - 3])
        }
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Otherwise each payload updates only the row's
        // download indicator, in arrival order.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        for (payload in payloads) {
            when (payload) {
                is DownloadPayload.ProgressPayload -> holder.showProgress("${payload.percent}%")
                is DownloadPayload.DownloadedPayload -> holder.showDownloadedState()
                is DownloadPayload.FailedPayload -> holder.showDownloadFailed()
                is DownloadPayload.IdlePayload -> holder.showProgress("0%")
            }
        }
    }

    /**
     * 音乐子项 ViewHolder。
     */
    inner class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * The item_music views are bound once per holder and reused for every later bind.
         */
        val binding: ItemMusicBinding = ItemMusicBinding.bind(itemView)

        init {
            binding.root.setOnClickListener(this)
        }

        private fun showIdleState() {
            binding.ivDownload.visibility = View.VISIBLE
            binding.tvProgress.visibility = View.GONE
        }

        /**
         * Leaves the label's current visibility as it is and only swaps its text.
         */
        fun showDownloadFailed() {
            binding.ivDownload.visibility = View.VISIBLE
            binding.tvProgress.text = itemView.context.getString(R.string.download_failed)
        }

        fun showDownloadedState() {
            binding.tvProgress.visibility = View.GONE
            binding.ivDownload.visibility = View.GONE
        }

        fun showProgress(progress: String) {
            binding.ivDownload.visibility = View.GONE
            binding.tvProgress.visibility = View.VISIBLE
            binding.tvProgress.text = progress
        }

        fun bindMusicItem(musicModel: MusicModel) {
            // The selected overlay compares selectedIndex with the holder's adapter position.
            val selected = selectionProvider.selectedIndex == absoluteAdapterPosition
            binding.layoutSelected.visibility = if (selected) View.VISIBLE else View.GONE
            binding.layoutImage.setBackgroundColor(android.graphics.Color.BLACK)
            val ivImage = binding.ivSrcImage
            // The inflated image must have layout params, or the elvis throws. Music and current
            // rows use a 60 dp image; header and add rows use 24 dp.
            val params = ivImage.layoutParams ?: throw NullPointerException()
            params.width = DimensionUtils.dpToPx(60)
            params.height = DimensionUtils.dpToPx(60)
            ivImage.layoutParams = params

            // The model's icon path is appended to a fixed base and loaded with a circle crop and
            // placeholder.
            Glide.with(itemView)
                .load("https://photo.example" + musicModel.iconUrl)
                .circleCrop()
                .placeholder(R.drawable.music_placeholder)
                .into(binding.ivSrcImage)

            binding.layoutSelected.setBackgroundResource(R.drawable.bg_music_selected)

            // 0 未下载，1 下载中，2 已下载，3 下载失败
            when (musicModel.downloadState) {
                // A state value outside 0..3 matches no branch and leaves the download views as
                // earlier steps of this bind set them.
                0 -> showIdleState()
                1 -> showProgress("${musicModel.downloadProgress}%")
                2 -> showDownloadedState()
                3 -> showDownloadFailed()
            }

            // Whether the editing badge is shown is decided by MusicUtils for each model.
            binding.imgEditing.visibility = if (MusicUtils.shouldHideEditing(musicModel)) View.GONE else View.VISIBLE
        }

        fun bindAddItem() {
            binding.ivDownload.visibility = View.GONE
            binding.layoutImage.background = DrawableLoader.getDrawable(itemView.context, R.drawable.bg_music_icon)
            val ivImage = binding.ivSrcImage
            val params = ivImage.layoutParams ?: throw NullPointerException()
            params.width = DimensionUtils.dpToPx(24)
            params.height = DimensionUtils.dpToPx(24)
            ivImage.layoutParams = params

            Glide.with(itemView)
                .load(R.drawable.ic_add_music)
                .into(binding.ivSrcImage)

            binding.imgEditing.visibility = View.VISIBLE
            binding.layoutSelected.setBackgroundResource(R.drawable.bg_item_selected)
            binding.layoutSelected.visibility = if (selectionProvider.selectedIndex == absoluteAdapterPosition) View.VISIBLE else View.GONE
            // On the add row, the icon and the selection overlay are exclusive: exactly one of
            // them is visible.
            binding.ivSrcImage.visibility = if (binding.layoutSelected.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        fun bindHeaderItem() {
            binding.ivDownload.visibility = View.GONE
            binding.layoutImage.background = DrawableLoader.getDrawable(itemView.context, R.drawable.bg_music_icon)
            val ivImage = binding.ivSrcImage
            val params = ivImage.layoutParams ?: throw NullPointerException()
            params.width = DimensionUtils.dpToPx(24)
            params.height = DimensionUtils.dpToPx(24)
            ivImage.layoutParams = params

            Glide.with(itemView)
                .load(R.drawable.ic_music_header)
                .into(binding.ivSrcImage)

            binding.imgEditing.visibility = View.GONE
            binding.layoutSelected.setBackgroundResource(R.drawable.bg_item_selected)
            binding.layoutSelected.visibility = if (selectionProvider.selectedIndex == absoluteAdapterPosition) View.VISIBLE else View.GONE
        }

        /**
         * “当前音乐”项，封面取自 SelectionProvider 的当前路径。
         */
        fun bindCurrentItem() {
            binding.ivDownload.visibility = View.GONE
            binding.layoutImage.setBackgroundColor(android.graphics.Color.BLACK)
            val ivImage = binding.ivSrcImage
            val params = ivImage.layoutParams ?: throw NullPointerException()
            params.width = DimensionUtils.dpToPx(60)
            params.height = DimensionUtils.dpToPx(60)
            ivImage.layoutParams = params

            // The provider's path is read at bind time, so the cover changes only when this row is
            // rebound.
            val musicUrl = selectionProvider.getCurrentPath()

            Glide.with(itemView)
                .load(musicUrl)
                .circleCrop()
                .placeholder(R.drawable.music_placeholder)
                .into(binding.ivSrcImage)

            binding.layoutSelected.setBackgroundResource(R.drawable.bg_item_selected)
            binding.layoutSelected.visibility = if (selectionProvider.selectedIndex == absoluteAdapterPosition) View.VISIBLE else View.GONE
            binding.imgEditing.visibility = View.GONE
        }

        /**
         * Only records the new index and does not notify the adapter, so highlights change only
         * when rows are rebound. An unattached holder writes NO_POSITION (-1).
         */
        override fun onClick(v: View?) {
            if (v != null) {
                selectionProvider.selectedIndex = absoluteAdapterPosition
            }
        }
    }

    /**
     * Implemented by the host. It supplies the current cover path, each row's label and the shared
     * selected position, which counts the three fixed rows.
     */
    interface SelectionProvider {
        fun getCurrentPath(): String
        fun getItemPath(position: Int): String
        var selectedIndex: Int
    }

    companion object {
        /**
         * The view types match fixed positions 0, 1 and 2; every later position is TYPE_MUSIC.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ADD = 1
        private const val TYPE_CURRENT = 2
        private const val TYPE_MUSIC = 3
    }
}
