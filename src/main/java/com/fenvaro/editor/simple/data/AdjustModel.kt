/*
 * Holds one adjustment type's current progress and whether it is switched on.
 */
package com.fenvaro.editor.simple.data

data class AdjustModel(
    var adjustType: AdjustType,
    var progress: Float,
    var isEnable: Boolean = true
)
