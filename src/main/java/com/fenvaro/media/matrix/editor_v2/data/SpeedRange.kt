/*
 * Groups mutable time bounds, speed bounds, amplitude, offset and average speed; only cycle is
 * read-only, defaulting to PI.
 */
package com.fenvaro.media.matrix.editor_v2.data

import kotlin.math.PI

class SpeedRange(
    var timeLower: Float, var timeUpper: Float,
    var speedLower: Float, var speedUpper: Float,
    var amplitude: Float, var yOffset: Float,
    var avgSpeed: Float, val cycle: Double = PI
)
