package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/** Opens the selected media for editing. */
interface EditEvent {
    class Open(val media: SimpleMedia) : EditEvent
}
