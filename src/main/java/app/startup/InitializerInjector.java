/*
 * Hands an EventSubscriber to an InAppBillingAndAdsInitializer by assigning its eventSubscriber
 * field directly, with no null check.
 */
package app.startup;

import com.fenvaro.camera.makeup.commonui.startup.InAppBillingAndAdsInitializer;

import app.fragment.events.EventSubscriber;

public abstract class InitializerInjector {
    public static void inject(InAppBillingAndAdsInitializer inAppBillingAndAdsInitializer, EventSubscriber eventSubscriber) {
        inAppBillingAndAdsInitializer.eventSubscriber = eventSubscriber;
    }
}
