/*
 * Suspends collecting progress state, passing each value to a ProgressDialogCollector for this
 * fragment.
 */
package com.fenvaro.slideshow.editor.ui

suspend fun SlideshowEditorFragment.collectProgressDialog() {
    editorViewModel.progressState.collect(ProgressDialogCollector(this))
}
