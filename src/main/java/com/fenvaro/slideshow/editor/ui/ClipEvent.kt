package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/** A media's clip range or duration changed. */
interface ClipEvent {
    class Changed(val media: SimpleMedia) : ClipEvent

    /** The media was set back to its full source length. */
    class Restored(val media: SimpleMedia) : ClipEvent
}
