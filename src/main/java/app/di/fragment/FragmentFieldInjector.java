/*
 * Writes injected dependencies into a SettingsFragment's fields: primaryFactory goes to
 * inAppBillingAndAdsManager and secondaryFactory to uiCallback, replacing any earlier value.
 */
package app.di.fragment;

import app.fragment.events.EventSubscriber;
import app.ui.ActivityHelper;

public abstract class FragmentFieldInjector {

    public static void setPrimaryFactory(SettingsFragment fragment, EventSubscriber primaryFactory) {
        fragment.inAppBillingAndAdsManager = primaryFactory;
    }

    public static void setSecondaryFactory(SettingsFragment fragment, ActivityHelper secondaryFactory) {
        fragment.uiCallback = secondaryFactory;
    }
}
