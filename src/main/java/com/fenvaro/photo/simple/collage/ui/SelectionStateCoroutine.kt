/*
 * Sends every editViewModel.enabled value to SelectionStateCollector until the calling coroutine
 * is cancelled.
 */
package com.fenvaro.photo.simple.collage.ui

suspend fun SimpleCollageActivity.selectionStateCoroutine() {
    editViewModel.enabled.collect(SelectionStateCollector(this))
}
