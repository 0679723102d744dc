/*
 * Shows a music picker list in which two fixed cells come before the data entries: position 0 is a
 * special cell, position 1 is an add cell, and every later position p shows dataSource[p - 2]. The
 * adapter stores no selection state. Each bind asks the SelectionListener for the current index
 * and the title, and each click goes back to it as an adapter position, so the listener must have
 * the list rebound before a highlight can move. Every cell uses one layout, and the view type only
 * chooses which holder bind method fills it. The holder also has helpers that switch a cell
 * between download icon, progress text and selected overlay.
 */
package app.music

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.MusicItemBinding
import app.editor.convert.DensityUtils
import app.resources6.DrawableIds
import app.resources6.LayoutIds
import app.resources6.StringIds

import com.bumptech.glide.Glide
import com.fenvaro.slideshow.editor.data.MusicModel

import compat.DrawableLoader

class MusicSelectAdapter(
    private val dataSource: List<MusicModel>,
    private val selectedProvider: SelectionListener
) : RecyclerView.Adapter<MusicSelectAdapter.MusicViewHolder>() {

    companion object

    interface SelectionListener {
        fun getCurrentIndex(): Int
        fun onItemClick(position: Int)
        fun getItemTitle(position: Int): String
    }

    /**
     * The +2 counts the two fixed cells, so an empty dataSource still gives two items.
     */
    override fun getItemCount(): Int = dataSource.size + 2

    /**
     * Example: position 5 gives type 2, which onBindViewHolder maps to dataSource[3].
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0 // Special Item
            1 -> 1 // Add Placeholder
            else -> 2  // Normal Items
        }
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        // The title appears only on the selected position; INVISIBLE still reserves its space,
        // unlike GONE.
        if (selectedProvider.getCurrentIndex()  == position) {
            holder.binding.tvTitle.visibility = View.VISIBLE
            holder.binding.tvTitle.text = selectedProvider.getItemTitle(position)
        } else {
            holder.binding.tvTitle.visibility = View.INVISIBLE
        }

        // Holders are recycled, so progress text left over from an earlier item is hidden on each
        // bind.
        holder.binding.tvProgress.visibility = View.GONE


        when (getItemViewType(position)) {
            0 -> holder.bindSpecialItem()
            1 -> holder.bindAddPlaceholder()
            else -> holder.bindMusic(dataSource[position - 2])
        }
    }

    /**
     * viewType is ignored because every cell inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.musicItem, parent, false)
        return MusicViewHolder(view)
    }

    inner class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val binding: MusicItemBinding = MusicItemBinding.bind(itemView)

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * Sets the progress text but leaves its visibility unchanged, so that text appears only if
         * something else shows it.
         */
        fun showDownloadIcon() {
            binding.ivDownload.visibility =
                View.VISIBLE
            binding.tvProgress.text = itemView.context.getString(StringIds.downloading)
        }


        fun showSelectedLayout() {
            binding.layoutSelected.visibility = View.VISIBLE
            binding.tvProgress.visibility =
                View.GONE
        }

        /**
         * Hides the download icon and the selected overlay so that only the progress text is
         * visible.
         */
        fun showProgress(progress: String) {
            binding.ivDownload.visibility =
                View.GONE
            binding.layoutSelected.visibility =
                View.GONE
            binding.tvProgress.visibility =
                View.VISIBLE
            binding.tvProgress.text = progress
        }

        fun bindMusic(musicModel: MusicModel) {

            // The download icon follows isDownloaded; recycled holders need both branches.
            if (musicModel.isDownloaded) {
                binding.ivDownload.visibility = View.GONE
            } else {
                binding.ivDownload.visibility = View.VISIBLE
            }

            binding.ivBackground.setBackgroundColor(Color.BLACK)

            // The params are changed in place and assigned back so the view lays out again. Music
            // thumbnails are 60dp, while the two fixed cells use 24dp, so each bind must reset the
            // size a recycled holder may carry.
            val buttonLayoutParams = binding.ivSrcImage.layoutParams
            buttonLayoutParams.width = DensityUtils.dpToPx(60f).toInt()
            buttonLayoutParams.height = DensityUtils.dpToPx(60f).toInt()
            binding.ivSrcImage.layoutParams = buttonLayoutParams

            // The image address is iconUrl with a fixed prefix; the placeholder shows until
            // loading finishes.
            Glide.with(itemView).load("https://photo.example" + musicModel.iconUrl)
                .placeholder(DrawableIds.placeholder).into(binding.ivSrcImage)
            binding.layoutSelected.setBackgroundResource(DrawableIds.selectedBackground)
            // The overlay uses absoluteAdapterPosition, while onBindViewHolder compares against
            // its position argument.
            binding.layoutSelected.visibility =
                if (selectedProvider.getCurrentIndex() == absoluteAdapterPosition) View.VISIBLE else View.GONE
            binding.imgEditing.visibility = View.VISIBLE
        }

        fun bindAddPlaceholder() {
            binding.ivDownload.visibility = View.GONE
            binding.ivBackground.background = DrawableLoader.getDrawable(itemView.context, DrawableIds.addBackground)

            val buttonLayoutParams = binding.ivSrcImage.layoutParams
            buttonLayoutParams.width = DensityUtils.dpToPx(24f).toInt()
            buttonLayoutParams.height = DensityUtils.dpToPx(24f).toInt()
            binding.ivSrcImage.layoutParams = buttonLayoutParams

            Glide.with(itemView).load(DrawableIds.addIcon)
                .into(binding.ivSrcImage)

            binding.imgEditing.visibility = View.VISIBLE
            binding.layoutSelected.setBackgroundResource(DrawableIds.unselectedBackground)
            // When the add cell is selected, the overlay replaces its icon; the icon shows only
            // while the overlay is GONE.
            binding.layoutSelected.visibility =
                if (selectedProvider.getCurrentIndex() == absoluteAdapterPosition) View.VISIBLE else View.GONE
            binding.ivSrcImage.visibility =
                if (binding.layoutSelected.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        fun bindSpecialItem() {
            binding.ivDownload.visibility = View.GONE
            binding.ivBackground.background = DrawableLoader.getDrawable(
                itemView.context,DrawableIds.addBackground
            )

            val buttonLayoutParams = binding.ivSrcImage.layoutParams
            buttonLayoutParams.width = DensityUtils.dpToPx(24f).toInt()
            buttonLayoutParams.height = DensityUtils.dpToPx(24f).toInt()
            binding.ivSrcImage.layoutParams = buttonLayoutParams

            Glide.with(itemView).load(DrawableIds.specialIcon)
                .into(binding.ivSrcImage)

            // Unlike the other two kinds, the special cell hides the editing mark.
            binding.imgEditing.visibility = View.GONE
            binding.layoutSelected.setBackgroundResource(DrawableIds.unselectedBackground)
            binding.layoutSelected.visibility =
                if (selectedProvider.getCurrentIndex() == absoluteAdapterPosition) View.VISIBLE else View.GONE
        }

        /**
         * A click reports only the holder's position; the listener decides what it means,
         * including the two fixed cells.
         */
        override fun onClick(view: View?) {
            view?.let { selectedProvider.onItemClick(absoluteAdapterPosition) }
        }
    }
}
