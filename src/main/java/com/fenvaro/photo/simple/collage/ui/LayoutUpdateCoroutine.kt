/*
 * Suspends while itemLayout emits and passes each event to LayoutCollector.
 */
package com.fenvaro.photo.simple.collage.ui

// 监听视图布局变化

suspend fun SimpleCollageActivity.layoutUpdateCoroutine(){
    editViewModel.itemLayout.collect(LayoutCollector(this))
}
