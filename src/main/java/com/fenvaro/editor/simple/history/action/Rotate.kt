/*
 * History record of the rotation. The default crop frame spans 0 to 1 on both axes.
 */
package com.fenvaro.editor.simple.history.action

import android.graphics.RectF

data class Rotate(var rotate: Int = 0, var frameCrop: RectF = RectF(0f, 0f, 1f, 1f))
