package com.fenvaro.slideshow.editor.ui.transition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transition.TransitionSelectionListener
import com.fenvaro.camera.makeup.app.R
import com.fenvaro.slideshow.editor.data.Transitions

/**
 * One group of transitions: each cell shows the transition's icon and name. A click highlights
 * the cell and reports the name, with the list it was made in, to the listener.
 */
class TransitionAdapter(
    private val transitions: List<String>,
    private val listener: TransitionSelectionListener
) : RecyclerView.Adapter<TransitionAdapter.ViewHolder>() {

    private var selectedTransition: String? = null
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /** Highlights [transition] if this group holds it, without reporting it. */
    fun setSelectedTransition(transition: String) {
        selectedTransition = transition
        notifyDataSetChanged()
    }

    /** Removes the highlight from this group. */
    fun clearSelection() {
        if (selectedTransition != null) {
            selectedTransition = null
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slt_transition_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(transitions[position])
    }

    override fun getItemCount(): Int = transitions.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById<ImageView>(R.id.slt_transition_icon)!!
        private val name: TextView = view.findViewById<TextView>(R.id.slt_transition_name)!!

        fun bind(transition: String) {
            val iconRes = Transitions.TRANSITION_MAP[transition]
            if (iconRes != null) icon.setImageResource(iconRes) else icon.setImageDrawable(null)
            name.text = transition
            itemView.isSelected = transition == selectedTransition
            itemView.setOnClickListener {
                selectedTransition = transition
                notifyDataSetChanged()
                listener.onTransitionChanged(recyclerView, transition)
            }
        }
    }
}
