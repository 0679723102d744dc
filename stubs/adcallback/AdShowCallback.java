/*
 * Stand-in for the ad SDK's show callback (ads host, not served): told when a full-screen ad is
 * shown and when it is dismissed. The stand-in ad helper shows no ad, so it never calls it.
 */
package adcallback;

public interface AdShowCallback {
    void onShown();

    void onDismissed();
}
