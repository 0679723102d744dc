package com.fenvaro.slideshow.editor.ui

/** The selected transition's duration changed, in microseconds. */
interface TransitionDurationEvent {
    class Changed(val duration: Long) : TransitionDurationEvent
}
