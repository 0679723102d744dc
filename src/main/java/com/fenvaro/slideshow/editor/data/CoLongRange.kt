/*
 * Mutable Long range in which -1 at both ends means unset; rangeGap is upper minus lower.
 */
package com.fenvaro.slideshow.editor.data

class CoLongRange(var lower: Long = -1, var upper: Long = -1) {

    fun rangeGap(): Long {
        return upper - lower
    }

    fun isNoValue() = lower == -1L && upper == -1L
}
