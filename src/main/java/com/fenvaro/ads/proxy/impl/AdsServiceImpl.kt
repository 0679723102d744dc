/*
 * Implements AdsService by forwarding every call to the AdsHelper instance obtained for the given
 * Application. Banner and native create calls pass the container's own context and the container
 * itself. Destroy calls pass only the container, so a destroy should receive the same ViewGroup
 * its create got. The two interstitial calls look up the helper through the activity's
 * application. Each hands it a listener built from the caller's optional callback.
 */
package com.fenvaro.ads.proxy.impl

import callback.AdsCallback
import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.fenvaro.ads.proxy.AdsService
import com.fenvaro.promotion.ads.helper.AdsHelper
import listener.InterstitialListener

class AdsServiceImpl : AdsService {
    override fun createLargeBanner(application: Application, viewGroup: ViewGroup) {
        // The context comes from viewGroup rather than from application, so the ad view is built
        // with the container's context.
        AdsHelper.getInstance(application).createLargeBanner(viewGroup.context, viewGroup)
    }

    override fun destroyLargeBanner(application: Application, viewGroup: ViewGroup) {
        AdsHelper.getInstance(application).destroyLargeBanner(viewGroup)
    }

    override fun createAdaptiveBanner(application: Application, viewGroup: ViewGroup) {
        AdsHelper.getInstance(application).createAdaptiveBanner(viewGroup.context, viewGroup)
    }

    override fun destroyAdaptiveBanner(application: Application, viewGroup: ViewGroup) {
        AdsHelper.getInstance(application).destroyAdaptiveBanner(viewGroup)
    }

    override fun createInAppNativeAdsBlack(application: Application, viewGroup: ViewGroup) {
        AdsHelper.getInstance(application).createInAppNativeAdsBlack(viewGroup.context, viewGroup)
    }

    override fun createInAppNativeAdsWhite(application: Application, viewGroup: ViewGroup) {
        AdsHelper.getInstance(application).createInAppNativeAdsWhite(viewGroup.context, viewGroup)
    }

    override fun destroyInAppNativeAdsBlack(application: Application, viewGroup: ViewGroup) {
        AdsHelper.getInstance(application).destroyInAppNativeAdsBlack(viewGroup)
    }

    override fun destroyInAppNativeAdsWhite(application: Application, viewGroup: ViewGroup) {
        AdsHelper.getInstance(application).destroyInAppNativeAdsWhite(viewGroup)
    }

    override fun showInterstitialAds(activity: Activity, callback: AdsCallback?) {
        AdsHelper.getInstance(activity.application)
            .showInterstitialAds(activity, listener = InterstitialAdapter(callback))
    }

    /**
     * Differs from showInterstitialAds only in which helper method it calls and which adapter
     * class wraps the callback.
     */
    override fun showInterstitialAdsNow(activity: Activity, callback: AdsCallback?) {
        AdsHelper.getInstance(activity.application)
            .showInterstitialAdsNow(activity, listener = InterstitialNowAdapter(callback))
    }

    /**
     * A new adapter is created for each show call from the caller's nullable AdsCallback. It
     * serves as the InterstitialListener that the helper reports onAdShown and onAdClosed to.
     */
    class InterstitialAdapter(
        callback: AdsCallback?
    ) : InterstitialListener {
        override fun onAdShown() {
        }

        override fun onAdClosed() {
        }
    }

    class InterstitialNowAdapter(
        callback: AdsCallback?
    ) : InterstitialListener {
        override fun onAdShown() {
        }

        override fun onAdClosed() {
        }
    }
}
