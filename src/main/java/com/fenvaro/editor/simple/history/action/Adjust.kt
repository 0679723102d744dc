/*
 * History record of an adjustment type with an optional intensity.
 */
package com.fenvaro.editor.simple.history.action

import com.fenvaro.editor.simple.data.AdjustType

data class Adjust(val adjustType: AdjustType, val intensity: Float?)
