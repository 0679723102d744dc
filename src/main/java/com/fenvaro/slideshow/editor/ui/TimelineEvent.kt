package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/** Media of the strip being selected, changed or played to their end. */
interface TimelineEvent {
    /** Opens the panel for [simpleMedia]. */
    class Selected(val simpleMedia: SimpleMedia) : TimelineEvent

    /** The preview of [simpleMedia] reached its end. */
    class Ended(val simpleMedia: SimpleMedia) : TimelineEvent

    /** [media] changed and its row must be redrawn. */
    class MediaChanged(val media: SimpleMedia) : TimelineEvent

    /** [media] became the selected item. */
    class SelectedMedia(val media: SimpleMedia) : TimelineEvent
}
