/*
 * The list part shared by the camera's and the editor's panel fragments: a horizontal list of
 * items (key, title, optional icon, pro flag, value) read from the fragment's arguments, an
 * optional title and an optional 0..100 slider for the picked item's value. A pick and every
 * slider move made by the user are sent to the parent as a fragment result under requestKey, so
 * the screen that hosts the panel applies them. The fragments that use it keep only their own
 * hooks: which picks are allowed (premium items) and what a pick reports.
 */
package app.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvaro.camera.makeup.app.R

class ItemPanel(
    private val fragment: Fragment,
    private val requestKey: String,
    private val withSlider: Boolean = false,
) {

    /** One entry of the list; value is the entry's slider position, 0..100. */
    data class Item(
        val key: String,
        val title: String,
        val icon: String?,
        val pro: Boolean,
        var value: Int,
    )

    /** Returns false to refuse a pick (a premium item without premium); the pick is not sent. */
    var canPick: (Item) -> Boolean = { true }

    /** Called after each accepted pick, before the result is sent. */
    var onPicked: (Item) -> Unit = {}

    /** Turns an item's icon (a path or URL from the arguments) into what Glide loads. */
    var iconUrl: (String) -> String = { it }

    val items: List<Item> by lazy { readItems(fragment.arguments) }

    var selected: Item? = null
        private set

    private var slider: SeekBar? = null
    private var valueText: TextView? = null
    private val adapter = Adapter()

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.panel_list_pan, container, false)
        val title = ViewCompat.requireViewById<TextView>(root, R.id.pan_title)
        val titleText = fragment.arguments?.getString(ARG_TITLE)
        title.text = titleText
        title.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE

        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.pan_list)
        list.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter

        slider = ViewCompat.requireViewById(root, R.id.pan_slider)
        valueText = ViewCompat.requireViewById(root, R.id.pan_value)
        slider?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                valueText?.text = progress.toString()
                val item = selected ?: return
                if (!fromUser) return
                item.value = progress
                remember()
                send(bundleOf(KEY_ACTION to ACTION_VALUE, KEY_KEY to item.key, KEY_VALUE to progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })

        val start = fragment.arguments?.getString(ARG_SELECTED)
        selected = items.firstOrNull { it.key == start }
        showSlider()
        return root
    }

    fun pick(position: Int) {
        val item = items.getOrNull(position) ?: return
        if (!canPick(item)) return
        val old = items.indexOf(selected)
        selected = item
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(position)
        showSlider()
        remember()
        onPicked(item)
        send(bundleOf(KEY_ACTION to ACTION_PICK, KEY_KEY to item.key, KEY_INDEX to position, KEY_VALUE to item.value))
    }

    /**
     * Lets premium items through only while isPremium answers true; a refused pick sends
     * ACTION_PRO with the item's key, so the screen can offer premium.
     */
    fun gatePremium(isPremium: () -> Boolean) {
        canPick = { item ->
            val allowed = !item.pro || isPremium()
            if (!allowed) send(bundleOf(KEY_ACTION to ACTION_PRO, KEY_KEY to item.key))
            allowed
        }
    }

    fun send(result: Bundle) {
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
    }

    /** Writes the pick and the values back into the arguments, so a recreated panel shows them. */
    private fun remember() {
        val args = fragment.arguments ?: return
        args.putString(ARG_SELECTED, selected?.key)
        args.putIntArray(ARG_VALUES, items.map { it.value }.toIntArray())
    }

    private fun showSlider() {
        val row = slider?.parent as? View ?: return
        val item = selected
        row.visibility = if (withSlider && item != null) View.VISIBLE else View.GONE
        if (item != null) slider?.progress = item.value
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.panel_item_pan, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.pro.visibility = if (item.pro) View.VISIBLE else View.GONE
            holder.itemView.isSelected = item == selected
            if (item.icon.isNullOrEmpty()) {
                holder.icon.visibility = View.GONE
            } else {
                holder.icon.visibility = View.VISIBLE
                Glide.with(holder.icon).load(iconUrl(item.icon)).into(holder.icon)
            }
            holder.itemView.setOnClickListener { pick(holder.bindingAdapterPosition) }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.pan_item_icon)
        val title: TextView = ViewCompat.requireViewById(view, R.id.pan_item_title)
        val pro: View = ViewCompat.requireViewById(view, R.id.pan_item_pro)
    }

    companion object {
        const val ARG_KEYS = "keys"
        const val ARG_TITLES = "titles"
        const val ARG_ICONS = "icons"
        const val ARG_PRO = "pro"
        const val ARG_VALUES = "values"
        const val ARG_SELECTED = "selected"
        const val ARG_TITLE = "title"

        const val KEY_ACTION = "action"
        const val KEY_KEY = "key"
        const val KEY_INDEX = "index"
        const val KEY_VALUE = "value"
        const val ACTION_PICK = "pick"
        const val ACTION_VALUE = "value"
        const val ACTION_PRO = "pro"

        /** Arguments for a panel; titles, icons, pro flags and values line up with keys. */
        fun args(
            keys: Array<String>,
            titles: Array<String> = keys,
            icons: Array<String>? = null,
            pro: BooleanArray? = null,
            values: IntArray? = null,
            selected: String? = null,
            title: String? = null,
        ): Bundle = bundleOf(
            ARG_KEYS to keys,
            ARG_TITLES to titles,
            ARG_ICONS to icons,
            ARG_PRO to pro,
            ARG_VALUES to values,
            ARG_SELECTED to selected,
            ARG_TITLE to title,
        )

        fun readItems(args: Bundle?): List<Item> {
            val keys = args?.getStringArray(ARG_KEYS) ?: return emptyList()
            val titles = args.getStringArray(ARG_TITLES)
            val icons = args.getStringArray(ARG_ICONS)
            val pro = args.getBooleanArray(ARG_PRO)
            val values = args.getIntArray(ARG_VALUES)
            return keys.mapIndexed { i, key ->
                Item(
                    key = key,
                    title = titles?.getOrNull(i) ?: key,
                    icon = icons?.getOrNull(i),
                    pro = pro?.getOrNull(i) ?: false,
                    value = values?.getOrNull(i) ?: 0,
                )
            }
        }
    }
}
