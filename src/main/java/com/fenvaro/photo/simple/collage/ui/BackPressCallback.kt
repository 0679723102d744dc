/*
 * Turns each back press into one step of unwinding the editor: the edit layout closes first, then
 * the operation list, and the activity finishes only when neither is visible.
 */
package com.fenvaro.photo.simple.collage.ui

import android.view.View
import androidx.activity.OnBackPressedCallback
import app.collage.render.showOperationPanel
import app.collage.render.switchToCollage
import com.fenvaro.ads.proxy.AdsService

class BackPressCallback(private val activity: SimpleCollageActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(activity.binding) {
            // The edit layout is checked first, so when both panels show, only the edit layout
            // closes on this press.
            when {
                collageEditLayout.visibility == View.VISIBLE -> {
                    switchToCollage(activity, this, this@BackPressCallback)
                }
                operationRecyclerView.visibility == View.VISIBLE -> {
                    showOperationPanel(this, this@BackPressCallback)
                }
                else -> {
                    val adsService: AdsService? = activity.adsService
                    adsService?.showInterstitialAdsNow(activity, null)
                    activity.finish()
                }
            }
        }
    }
}
