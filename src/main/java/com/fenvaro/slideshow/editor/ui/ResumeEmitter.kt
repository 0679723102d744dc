/*
 * Turns each Unit signal into a call to the editor ViewModel's resume, and the value itself is
 * ignored.
 */
package com.fenvaro.slideshow.editor.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit

internal class ResumeEmitter(private val fragment: SlideshowEditorFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.editorViewModelOf().resume()
    }
}
