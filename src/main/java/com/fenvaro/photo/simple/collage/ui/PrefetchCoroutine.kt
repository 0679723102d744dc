/*
 * Launches twelve child coroutines in the receiver scope, one for each prefetch method of the
 * given activity, so they run concurrently and this function returns without waiting for any of
 * them.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 在同一作用域中并发启动各个子任务
internal fun CoroutineScope.prefetch(activity: SimpleCollageActivity) {
    launch { activity.prefetchA() }
    launch { activity.prefetchE() }
    launch { activity.prefetchF() }
    launch { activity.prefetchG() }
    launch { activity.prefetchH() }
    launch { activity.prefetchI() }
    launch { activity.prefetchJ() }
    launch { activity.prefetchK() }
    launch { activity.prefetchL() }
    launch { activity.prefetchB() }
    launch { activity.prefetchC() }
    launch { activity.prefetchD() }
}
