/*
 * Wraps a list flow in a cold flow that drops empty lists; each collect starts a fresh collection
 * of upstream.
 */
package com.fenvaro.camera.makeup.cam

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the non-empty lists of [upstream]. */
internal class NonEmptyListFlow<T>(
    private val upstream: Flow<List<T>>
) : Flow<List<T>> {
  /**
   * If upstream emits [], [a], [], the collector receives only [a].
   */
  override suspend fun collect(collector: FlowCollector<List<T>>) {
    upstream.collect {
      if (it.isNotEmpty())
        collector.emit(it)
    }
  }
}
