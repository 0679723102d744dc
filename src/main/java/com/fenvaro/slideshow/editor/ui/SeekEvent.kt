package com.fenvaro.slideshow.editor.ui

/** Asks the preview to seek again. */
interface SeekEvent {
    /** A media was removed; the preview replays the selected transition. */
    object MediaRemoved : SeekEvent
}
