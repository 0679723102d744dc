/*
 * Closes the host activity for each Unit signal.
 */
package com.fenvaro.slideshow.editor.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit

internal class FinishActivityEmitter(private val fragment: SlideshowEditorFragment) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The ?. call does nothing when the fragment has no activity.
        fragment.activity?.finish()
    }
}
