/*
 * Binds a list of effect types to tiles in a RecyclerView. onCreateViewHolder inflates one tile
 * and onBindViewHolder fills its cover and label from the type at that position. The holder's
 * click listener looks the type up again by the holder's current position and passes it to the
 * listener. The adapter only reads the list, so a position always maps straight to an index in
 * types.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.di2.DrawableRes
import app.di2.LayoutIds
import app.di2.ViewIds
import com.fenvaro.camera.makeup.aieffect.AiEffect

/**
 * The home screen's row of AI effect tiles: each shows the effect's cover and label, and a tap
 * reports the effect's type to the listener.
 */
class AiEffectAdapter(
    context: Context,
    private val types: List<AiEffect.Type>,
    private val listener: OnEffectClickListener
) : RecyclerView.Adapter<AiEffectAdapter.EffectViewHolder>() {

    /**
     * Built once from the given context and reused for every tile that onCreateViewHolder
     * inflates.
     */
    private val inflater = LayoutInflater.from(context)

    interface OnEffectClickListener {
        fun onEffectClick(type: AiEffect.Type)
    }

    inner class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cover: ImageView = ViewCompat.requireViewById(itemView, ViewIds.ai_effect_cover)
        private val label: TextView = ViewCompat.requireViewById(itemView, ViewIds.ai_effect_label)

        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not kept from bind, so a recycled
                // holder reports the item it shows now; NO_POSITION (holder removed or not yet
                // laid out) is skipped, so types is never indexed with -1.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onEffectClick(types[position])
            }
        }

        fun bind(type: AiEffect.Type) {
            cover.setImageResource(coverOf(type))
            label.text = type.label
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the tile itself; parent is passed only
     * so the tile's layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder =
        EffectViewHolder(inflater.inflate(LayoutIds.home_ai_effect_item, parent, false))

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) =
        holder.bind(types[position])

    override fun getItemCount(): Int = types.size

    /**
     * A when expression over the enum with no else branch must be exhaustive, so adding a new Type
     * without a cover here fails to compile.
     */
    private fun coverOf(type: AiEffect.Type): Int = when (type) {
        AiEffect.Type.THREE_D_CARTOON -> DrawableRes.home_ai_three_d_cartoon
        AiEffect.Type.HAND_DRAWN -> DrawableRes.home_ai_hand_drawn
        AiEffect.Type.SKETCH -> DrawableRes.home_ai_sketch
        AiEffect.Type.ART_STYLE -> DrawableRes.home_ai_art_style
        AiEffect.Type.AI_SKETCH -> DrawableRes.home_ai_ai_sketch
        AiEffect.Type.COLORIZE -> DrawableRes.home_ai_colorize
        AiEffect.Type.FACE_STUDIO -> DrawableRes.home_ai_face_studio
    }
}
