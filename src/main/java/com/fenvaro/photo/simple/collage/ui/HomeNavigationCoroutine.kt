/*
 * Collects exportViewModel.homeEvents into HomeNavigationCollector until the flow ends or the
 * caller is cancelled.
 */
package com.fenvaro.photo.simple.collage.ui

// 跳转到主页
suspend fun SimpleCollageActivity.homeNavigationCoroutine() {
    exportViewModel.homeEvents.collect(HomeNavigationCollector(this))
}
