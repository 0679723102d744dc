/*
 * Collects editViewModel.blurParams into BlurParamsCollector until the calling coroutine is
 * cancelled.
 */
package com.fenvaro.photo.simple.collage.ui

// 监听模糊参数改变

suspend fun SimpleCollageActivity.blurParamsCoroutine(){
    editViewModel.blurParams.collect(BlurParamsCollector(this))
}
