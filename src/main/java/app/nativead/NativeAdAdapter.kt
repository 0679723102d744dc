/*
 * Requests several native ads in one call and hands each loaded ad to the listener wrapped in
 * NativeAdWrapper. The loader is built with request options and a RetryLoadCallback, and is kept
 * in nativeAdLoader so that callback can query it after every load. A two-slot counter array is
 * created on each call and shared with the callback to track loaded and missing ads. showAd and
 * removeAd do nothing here, and the three text methods fall back to buildText through the
 * application context.
 */
package app.nativead

import Db.y_2
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import app.ads.adapter.BaseAdAdapter
import app.ads.listener.AdViewListener
import app.ads.wrapper.NativeAdWrapper

class NativeAdAdapter : BaseAdAdapter() {

  var nativeAdLoader: Db.f_2? = null
  private val tag = javaClass.simpleName

  override fun adapterName(): String {
    return tag
  }

  /**
   * @param failedBlock failedBlock's first parameter is failed message
   * failedBlock's second parameter means count of the failed load.
   */
  override fun loadNativeAds(
    context: Context,
    viewGroup: ViewGroup?,
    adUnitId: String,
    maxWidth: Int,
    scenario: String,
    placement: Int,
    closeIconRes: Int,
    listener: AdViewListener?,
    failedBlock: (String, Int) -> Unit
  ) {
    // The number of ads to request is taken from maxWidth; zero or less returns before any loader
    // is built, so nativeAdLoader keeps its previous value.
    val count = maxWidth
    if (count <= 0) {
      return
    }
    // Slot 0 counts loaded ads and slot 1 the missing ones; RetryLoadCallback updates this array
    // in place, and each call starts a fresh tally.
    val failedCounts = arrayOf(0, 0)
    val adOptions = y_2.a_2()
        .b(true)
        .a()
    val requestOptions = Ub.c_2.a_2()
        .c(placement)
        .d(2)
        .h(adOptions)
        .a()
    // The loader is stored in the field before loading starts because RetryLoadCallback reads
    // adapter.nativeAdLoader on each load.
    nativeAdLoader = Db.f_2.a_2(context, adUnitId)
        .d(requestOptions)
        .c(RetryLoadCallback(failedCounts, this, count, failedBlock))
        .b { nativeAd ->
          listener?.onAdReady(NativeAdWrapper(nativeAd))
        }.a()

    val g = Db.g_2.a_2().g()
    // The !! relies on the assignment just above; count goes with the request.
    nativeAdLoader!!.c(g, count)
  }

  override fun removeAd(viewGroup: ViewGroup) {
  }

  override fun getAdType(): Int {
    return 305
  }

  override fun showAd(
    context: Context,
    count: Int,
    viewGroup: ViewGroup,
    scenario: String,
    placementId: Int,
    closeIconRes: Int,
    listener: AdViewListener?
  ) {
  }

  override fun primaryText(context: Context, maxHeight: Int): String {
    var ret = ""
    // Each of the three text methods returns an empty string when the application context is not
    // an Application.
    if (context.applicationContext is Application) {
      ret = buildText(context.applicationContext as Application, maxHeight, 6328)
    }
    return ret
  }

  override fun secondaryText(context: Context, maxHeight: Int): String {
    var ret = ""
    if (context.applicationContext is Application) {
      ret = buildText(context.applicationContext as Application, maxHeight, 6328)
    }
    return ret
  }

  override fun tertiaryText(context: Context, maxHeight: Int): String {
    var ret = ""
    if (context.applicationContext is Application) {
      ret = buildText(context.applicationContext as Application, maxHeight, 6328)
    }
    return ret
  }
}
