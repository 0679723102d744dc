package com.fenvaro.media.matrix.editor_v2.data

/**
 * Sent to the engine as the ordinal.
 */
enum class FlipType {
    FLIP_NONE,
    HORIZONTAL,
    VERTICAL,
    FLIP_ALL
}
