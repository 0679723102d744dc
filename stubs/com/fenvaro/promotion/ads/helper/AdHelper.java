/*
 * Stand-in for the ad network's banner helper (ads host, not rebuilt): it has no ad to show, so a
 * banner slot stays empty and the screen goes on.
 */
package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public class AdHelper {

    private static AdHelper instance;

    public static synchronized AdHelper getInstance(Application application) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
        container.removeAllViews();
    }

    public void removeBannerAd(ViewGroup container) {
        container.removeAllViews();
    }
}
