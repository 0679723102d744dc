package com.fenvaro.media.matrix.editor_v2.data

/**
 * An opaque colour, each channel 0..255.
 */
data class Color(val r: Int, val g: Int, val b: Int)
