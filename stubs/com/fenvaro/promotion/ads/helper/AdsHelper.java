/*
 * Stand-in for the ad network's helper (ads host, not served). It has no ad to show: banner and
 * native slots stay empty, a banner load reports an error, and a full-screen ad answers false at
 * once, so every caller goes on without one.
 */
package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import adcallback.AdLoadCallback;
import adcallback.AdShowCallback;
import admodel.AdResult;

public final class AdsHelper {

    private static AdsHelper instance;

    private AdsHelper() {
    }

    public static synchronized AdsHelper getInstance(Application application) {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    /** No banner to load: the slot stays empty and the callback hears why. */
    public void loadBannerAd(Context context, ViewGroup container, String adUnitId, int adType,
                             AdLoadCallback<AdResult> callback) {
        container.removeAllViews();
        if (callback != null) {
            callback.onError("no ad available");
        }
    }

    public void destroyBannerAd(ViewGroup container) {
        container.removeAllViews();
    }

    /** Returns false: no interstitial was shown, so the callback is never called. */
    public boolean showInterstitialAd(Activity activity, String adUnitId, boolean showLoading,
                                      AdShowCallback callback) {
        return false;
    }

    /** Returns false: no rewarded ad was shown, so the callback is never called. */
    public boolean showRewardedAd(Activity activity, String adUnitId, boolean showLoading,
                                  AdShowCallback callback) {
        return false;
    }

    public void createLargeBanner(Context context, ViewGroup container) {
        container.removeAllViews();
    }

    public void destroyLargeBanner(ViewGroup container) {
        container.removeAllViews();
    }

    public void createAdaptiveBanner(Context context, ViewGroup container) {
        container.removeAllViews();
    }

    public void destroyAdaptiveBanner(ViewGroup container) {
        container.removeAllViews();
    }

    public void createInAppNativeAdsBlack(Context context, ViewGroup container) {
        container.removeAllViews();
    }

    public void createInAppNativeAdsWhite(Context context, ViewGroup container) {
        container.removeAllViews();
    }

    public void destroyInAppNativeAdsBlack(ViewGroup container) {
        container.removeAllViews();
    }

    public void destroyInAppNativeAdsWhite(ViewGroup container) {
        container.removeAllViews();
    }
}
