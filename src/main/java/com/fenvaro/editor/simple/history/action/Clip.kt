/*
 * History record of a trimmed clip: its start and end in the source, in engine time.
 */
package com.fenvaro.editor.simple.history.action

data class Clip(
    val startTime: Long,
    val endTime: Long
)
