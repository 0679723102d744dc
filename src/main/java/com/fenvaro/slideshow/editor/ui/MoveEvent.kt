package com.fenvaro.slideshow.editor.ui

/** Reordering a media in the strip. */
interface MoveEvent {
    object Started : MoveEvent

    object Finished : MoveEvent
}
