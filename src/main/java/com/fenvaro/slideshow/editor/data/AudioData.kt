/*
 * Pairs an amplitude value with a mutable selection flag that defaults to false.
 */
package com.fenvaro.slideshow.editor.data

data class AudioData(val amplitude: Float, var isSelect: Boolean = false)
