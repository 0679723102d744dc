/*
 * History record of the vertical and horizontal flip flags and the crop frame.
 */
package com.fenvaro.editor.simple.history.action

import android.graphics.RectF

data class Flip(var flipVertical: Boolean, var flipHorizontal: Boolean, var frameCrop: RectF)
