package com.fenvaro.slideshow.editor.ui

/** Loading of the picked media into the engine. */
interface MediaLoadEvent {
    /** Media are being added. */
    object Loading : MediaLoadEvent

    /** The added media are in the engine. */
    object Loaded : MediaLoadEvent

    /** A transition could not be added; the load state must be shown again. */
    object LoadState : MediaLoadEvent
}
