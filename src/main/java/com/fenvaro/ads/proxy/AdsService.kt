/*
 * Declares the ad operations the app calls. Large banners, adaptive banners and black or white
 * in-app native ads each have a create call and a destroy call bound to a host ViewGroup. Two
 * interstitial calls take an Activity and an optional callback.
 */
package com.fenvaro.ads.proxy

import callback.AdsCallback
import android.app.Activity
import android.app.Application
import android.view.ViewGroup

interface AdsService {
    fun createLargeBanner(application: Application, viewGroup: ViewGroup)
    fun destroyLargeBanner(application: Application, viewGroup: ViewGroup)

    fun createAdaptiveBanner(application: Application, viewGroup: ViewGroup)
    fun destroyAdaptiveBanner(application: Application, viewGroup: ViewGroup)

    fun createInAppNativeAdsBlack(application: Application, viewGroup: ViewGroup)
    fun createInAppNativeAdsWhite(application: Application, viewGroup: ViewGroup)
    fun destroyInAppNativeAdsBlack(application: Application, viewGroup: ViewGroup)
    fun destroyInAppNativeAdsWhite(application: Application, viewGroup: ViewGroup)
    fun showInterstitialAds(activity: Activity, callback: AdsCallback?)
    fun showInterstitialAdsNow(activity: Activity, callback: AdsCallback?)
}
