package com.fenvaro.media.matrix.editor_v2.data

/**
 * Motion effect of a still image on the timeline, sent to the engine as the ordinal.
 */
enum class EffectType {
    NONE,
    ZOOM_IN,
    ZOOM_OUT
}
