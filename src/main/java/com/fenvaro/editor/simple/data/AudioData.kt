/*
 * Pairs an amplitude value with a mutable flag marking it selected.
 */
package com.fenvaro.editor.simple.data

data class AudioData(
    val amplitude: Float, var isSelect: Boolean = false
)
