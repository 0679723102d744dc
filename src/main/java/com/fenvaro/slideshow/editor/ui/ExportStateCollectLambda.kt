/*
 * Suspends collecting export state, handing each music load state to an ExportStateCollector.
 */
package com.fenvaro.slideshow.editor.ui

suspend fun SlideshowEditorFragment.collectExportState() {
    editorViewModel.exportState.collect(ExportStateCollector(this))
}
