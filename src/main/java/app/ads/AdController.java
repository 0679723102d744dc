/*
 * Ad component contract: show an ad from an Activity with a callback, report readiness, expose
 * config.
 */
package app.ads;

import android.app.Activity;

import adbase.AdComponent;
import adcallback.AdShowCallback;
import adconfig.AdConfig;

public interface AdController extends AdComponent {

    boolean showAd(Activity activity, AdShowCallback adListener);

    boolean isReady();

    AdConfig getAdConfig();
}
