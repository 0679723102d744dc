/*
 * Reports a load result: success calls onAdLoaded on the listener, and an error reports all
 * maxWidth ads as failed with the error text.
 */
package app.nativead

import app.ads.listener.AdViewListener

class SingleLoadCallback(
    private val listener: AdViewListener?,
    private val failedBlock: (String, Int) -> Unit,
    private val maxWidth: Int
) : Db.d_2() {

  override fun f(error: Db.n_2) {
    super.f(error)
    failedBlock(
        error.toString(), maxWidth
    )
  }

  override fun k() {
    super.k()
    listener?.onAdLoaded()
  }
}
