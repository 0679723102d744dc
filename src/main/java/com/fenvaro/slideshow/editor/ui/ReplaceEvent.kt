package com.fenvaro.slideshow.editor.ui

/** Replacing a media's source. */
interface ReplaceEvent {
    object Finished : ReplaceEvent
}
