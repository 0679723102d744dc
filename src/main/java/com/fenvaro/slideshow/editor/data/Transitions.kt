package com.fenvaro.slideshow.editor.data

import com.fenvaro.camera.makeup.app.R

/**
 * The slideshow's transitions. Every name except "None" is the name of a constant of the
 * engine's TransitionEffect, which the editor looks up with valueOf. TRANSITION_LIST holds the
 * groups shown in the transition panel, one per list; TRANSITION_MAP gives each name its icon.
 */
object Transitions {
    val TRANSITION_LIST: List<List<String>> = listOf(
        listOf("None", "Fade", "Dissolve", "FadeBlack", "FadeWhite"),
        listOf("SlideLeft", "SlideRight", "SlideUp", "SlideDown"),
        listOf("WipeLeft", "WipeRight", "WipeUp", "WipeDown"),
        listOf("ZoomIn", "ZoomOut", "CircleOpen", "CircleClose"),
        listOf("Rotate", "Flip", "Cube", "PageCurl"),
        listOf("Blur", "Pixelate", "Glitch", "Ripple")
    )

    val TRANSITION_MAP: Map<String, Int> =
        TRANSITION_LIST.flatten().associateWith { R.drawable.slt_transition_icon }
}
