package com.fenvaro.slideshow.editor.ui

/** Replacing a media's source. */
interface ReplaceEvent {
    object Finished : ReplaceEvent

    /** The new source could not join the engine. */
    object Failed : ReplaceEvent
}
