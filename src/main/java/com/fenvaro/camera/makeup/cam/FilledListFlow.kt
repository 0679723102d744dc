/*
 * Wraps a list flow in a cold flow; every collect re-collects upstream and skips empty lists.
 */
package com.fenvaro.camera.makeup.cam

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the non-empty lists of [upstream]. */
internal class FilledListFlow<T>(
    private val upstream: Flow<List<T>>
) : Flow<List<T>> {
  /**
   * If upstream emits [x], [], [y], the collector receives [x] and then [y].
   */
  override suspend fun collect(collector: FlowCollector<List<T>>) {
    upstream.collect {
      if (it.isNotEmpty())
        collector.emit(it)
    }
  }
}
