package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/** Changes of the transitions between media. */
interface TransitionEvent {
    /** [transition] was set between every pair of media. */
    class AppliedToAll(val transition: String) : TransitionEvent

    /** [transition] was set after [media]; [showDuration] is false for a silent preview. */
    class Applied(val media: SimpleMedia, val transition: String, val showDuration: Boolean) : TransitionEvent

    /** The transition marker after [media] was selected. */
    class Selected(val media: SimpleMedia) : TransitionEvent

    /** A transition joined the engine. */
    object TransitionAdded : TransitionEvent
}
