/*
 * Binds an AudioData to a row whose root must be an AudioItemView, pushing amplitude and selection
 * onto it.
 */
package editor.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.slideshow.editor.data.AudioData

class AudioViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    private val seekbar = itemView as AudioItemView

    fun bind(audioData: AudioData) {
        seekbar.setAmplitude(audioData.amplitude)
        seekbar.setSelect(audioData.isSelect)
    }
}
