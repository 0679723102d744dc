/*
 * Stand-in for the ad network's interstitial helper (ads host, not rebuilt): there is no ad to
 * show, so the listener hears at once that none came, and the flow goes on.
 */
package interstitial;

import android.app.Activity;

import app.ads.AdListener;

public final class InterstitialHelper {

    private InterstitialHelper() {
    }

    public static void show(Activity activity, AdListener listener) {
        listener.onAdFailed("no ad");
    }
}
