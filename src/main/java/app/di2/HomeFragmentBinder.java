/*
 * Static setters that assign an EventSubscriber or an ActivityHelper straight to a HomeFragment's
 * public fields. Each call overwrites the earlier value, and null is stored without any check.
 */
package app.di2;

import app.fragment.events.EventSubscriber;
import app.ui.ActivityHelper;

import com.fenvaro.camera.makeup.app.HomeFragment;

public abstract class HomeFragmentBinder {
    public static void injectEventSubscriber(HomeFragment homeFragment, EventSubscriber eventSubscriber) {
        homeFragment.inAppBillingAndAdsManager = eventSubscriber;
    }

    public static void injectActivityHelper(HomeFragment homeFragment, ActivityHelper activityHelper) {
        homeFragment.uiCallback = activityHelper;
    }
}
