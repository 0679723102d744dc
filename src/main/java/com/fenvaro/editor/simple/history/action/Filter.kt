/*
 * History record of a filter: the LUT's position in the filter list (0 for none) and its
 * intensity.
 */
package com.fenvaro.editor.simple.history.action

data class Filter(
    val lutPosition: Int,
    val intensity: Float
)
