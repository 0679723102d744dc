/*
 * Updates the counter array it shares with NativeAdAdapter and reports to failedBlock how many
 * requested ads are still missing.
 */
package app.nativead

/**
 * Counts loaded ads and reports the ones still missing to [failedBlock].
 */
class RetryLoadCallback(
    private val failedCounts: Array<Int>,
    private val adapter: NativeAdAdapter,
    private val maxWidth: Int,
    private val failedBlock: (String, Int) -> Unit
) : Db.d_2() {

  override fun f(error: Db.n_2) {
    super.f(error)
    // On error the missing count is maxWidth minus the loads so far, e.g. 5 requested and 2 loaded
    // reports 3.
    failedCounts[1] = maxWidth - failedCounts[0]
    failedBlock(error.toString(), failedCounts[1])
  }

  override fun k() {
    super.k()

    failedCounts[0] += 1
    val loader = adapter.nativeAdLoader
    // Nothing is reported while the loader's a() returns true; otherwise a positive remainder,
    // e.g. 5 - 4 = 1, is passed with an empty message.
    if (loader == null || !loader.a()) {
      val failedCount = maxWidth - failedCounts[0]
      if (failedCount > 0) {
        failedBlock("", failedCount)
      }
    }
  }
}
