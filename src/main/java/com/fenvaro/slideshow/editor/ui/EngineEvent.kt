package com.fenvaro.slideshow.editor.ui

/** The engine being filled with the slideshow's media. */
interface EngineEvent {
    object Preparing : EngineEvent

    object Prepared : EngineEvent
}
