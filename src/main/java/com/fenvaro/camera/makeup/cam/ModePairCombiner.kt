/*
 * Pairs the current mode with the possibly null pending mode, leaving both unchanged.
 */
package com.fenvaro.camera.makeup.cam

internal class ModePairCombiner {
  suspend operator fun invoke(mode: Int, pendingMode: Int?) = Pair(
      mode, pendingMode
  )
}
