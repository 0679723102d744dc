/*
 * Writes a filter's parameters into a CoBundle under fixed keys: either one intensity, or red,
 * green and blue as three entries.
 */
package com.fenvaro.media.matrix.editor_v2.data

const val KEY_INTENSITY = "intensity"
const val KEY_RED = "red"
const val KEY_GREEN = "green"
const val KEY_BLUE = "blue"

fun CoBundle.putIntensity(intensity: Float) {
    putFloat(KEY_INTENSITY, intensity)
}

fun CoBundle.putRGB(red: Float, green: Float, blue: Float) {
    putFloat(KEY_RED, red)
    putFloat(KEY_GREEN, green)
    putFloat(KEY_BLUE, blue)
}
