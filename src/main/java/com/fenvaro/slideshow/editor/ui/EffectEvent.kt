package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/** Results sent on the view model's effect channel, which the media strip reads as MediaAddResult. */
object EffectEvent {
    /** [media] (a duplicate with its transition) now stands at [index]. */
    @Suppress("FunctionName")
    fun TransitionUpdated(media: SimpleMedia, index: Int): MediaAddResult = MediaAddResult.Success(media, index)
}
