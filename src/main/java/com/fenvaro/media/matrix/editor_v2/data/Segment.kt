package com.fenvaro.media.matrix.editor_v2.data

/**
 * A span of a source clip, in the clip's own time.
 */
data class Segment(val clipStartTime: Long, val clipEndTime: Long)
