/*
 * History record of a music clip. Duration and clip bounds default to -1.
 */
package com.fenvaro.editor.simple.history.action

data class Music(
    var position: Int = 0,
    var path: String? = null,
    var duration: Long = -1,
    var clipStart: Long = -1,
    var clipEnd: Long = -1,
    var volume: Float = 1f,
)
