/*
 * Collects collageViewModel.exportResults into ActionEventCollector until the calling coroutine is
 * cancelled.
 */
package com.fenvaro.photo.simple.collage.ui

suspend fun SimpleCollageActivity.actionEventCoroutine(){
    collageViewModel.exportResults.collect(ActionEventCollector(this))
}
