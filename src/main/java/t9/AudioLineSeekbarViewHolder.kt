/*
 * Binds one audio data item to a row whose item view is itself the seekbar, copying amplitude and
 * selection into it.
 */
package t9

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.template.editor.data.AudioData

class AudioLineSeekbarViewHolder(
    item: View
) : RecyclerView.ViewHolder(item) {
    /**
     * The cast throws if the item view is not an AudioLineSeekbarItem.
     */
    val lineSeekbar: AudioLineSeekbarItem = itemView as AudioLineSeekbarItem

    fun bind(audioData: AudioData) {
        lineSeekbar.apply {
            setAmplitude(audioData.amplitude)
            setSelect(audioData.isSelect)
        }
    }
}
