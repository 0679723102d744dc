package com.fenvaro.media.matrix.editor_v2.data

/**
 * The engine's adjustment filters. The native side keys each filter by the ordinal, so the order
 * is fixed. default is the neutral slider intensity (0..1); min and max are the engine values that
 * the slider range maps onto, for the types whose adjustment maps through them.
 */
enum class AdjustType(val default: Float, val min: Float = 0f, val max: Float = 1f) {
    ADJUST_BRIGHTNESS(0.5f),
    ADJUST_BLUR(0f),
    ADJUST_SHARPEN(0f),
    ADJUST_HUE(0f),
    ADJUST_SATURATION(0.5f),
    ADJUST_CONTRAST(0.5f),
    ADJUST_HIGH_LIGHT(1f),
    ADJUST_SHADOW(0f),
    ADJUST_RGB(0.5f, 0f, 2f),
    ADJUST_GAMMA(0.5f),
    ADJUST_EXPOSURE(0.5f),
    ADJUST_COLOR_TEMPERATURE(0.5f),
    ADJUST_VIVIDNESS(0.5f),
    ADJUST_BLACK_WHITE(0f),
    ADJUST_GRAIN(0f)
}
