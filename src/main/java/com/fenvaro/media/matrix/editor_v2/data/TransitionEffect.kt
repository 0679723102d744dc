package com.fenvaro.media.matrix.editor_v2.data

/**
 * Transition between two clips, sent to the engine as the ordinal. Callers look effects up by
 * name with valueOf; "None" is handled by callers as a zero-length transition.
 */
enum class TransitionEffect {
    Fade,
    Dissolve,
    WipeLeft,
    WipeRight,
    WipeUp,
    WipeDown,
    SlideLeft,
    SlideRight,
    SlideUp,
    SlideDown,
    ZoomIn,
    ZoomOut,
    Circle,
    Blur
}
