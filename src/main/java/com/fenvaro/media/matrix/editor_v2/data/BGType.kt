package com.fenvaro.media.matrix.editor_v2.data

/**
 * Background behind a clip that does not fill the canvas.
 */
enum class BGType {
    NONE,
    RAW,
    DEFAULT_GAUSS,
    CUSTOM_IMAGE,
    PATTERN,
    PURE_COLOR,
    GRADIENT,
    PAG
}
