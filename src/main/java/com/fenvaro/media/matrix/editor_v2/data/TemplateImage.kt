/*
 * Pairs a PAG image layer with timing, size, an optional replacement file and transform defaults.
 */
package com.fenvaro.media.matrix.editor_v2.data

import org.libpag.PAGImageLayer

data class TemplateImage(
    var materialLayer: PAGImageLayer,
    var duration: Long,
    var startTime: Long,
    var width: Int,
    var height: Int,
    var replaceFilePath: String? = null,
    var replaceFileMime: String? = null,
    var scale: Float = 1f,
    var translationX: Float = 0f,
    var translationY: Float = 0f,
    var scaleMode: Int = 3
) {
    /**
     * Adds duration to startTime, so startTime 1000 with duration 500 gives 1500.
     */
    fun endTime(): Long {
        return startTime + duration
    }
}
