package com.fenvaro.media.matrix.editor_v2.data

import android.graphics.RectF
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.libpag.PAGTextLayer

/**
 * One editable text of a template. timeTag is the layer's marker comment when it names Time,
 * Month or Location; its number, if any, is the index of the image slot whose media the text
 * follows, and without one the text follows the system clock.
 */
class TemplateText(
    var materialLayer: PAGTextLayer,
    var duration: Long,
    var startTime: Long,
    var layerName: String,
    var bounds: RectF,
    var text: String = materialLayer.text() ?: "",
    var timeTag: String? = null,
    var shouldWaitForLocation: Boolean = false
) {

    fun isFromSystem(): Boolean = getFromLayerIndex() < 0 && !shouldWaitForLocation

    /**
     * The first number in timeTag, or -1 when there is none.
     */
    fun getFromLayerIndex(): Int {
        val tag = timeTag ?: return -1
        return Regex("-?\\d+").find(tag)?.value?.toIntOrNull() ?: -1
    }

    /**
     * Writes the date into the text and the PAG layer: the month name for a Month tag, otherwise
     * the day.
     */
    fun setTextFromDate(date: Date) {
        val pattern = if (timeTag?.contains("Month", true) == true) "MMMM" else "yyyy.MM.dd"
        updateText(SimpleDateFormat(pattern, Locale.getDefault()).format(date))
    }

    fun setLocation(location: String) {
        updateText(location)
    }

    private fun updateText(value: String) {
        text = value
        materialLayer.setText(value)
    }
}
