/*
 * Callback pair that reports an ad closing, or failing with a message.
 */
package app.ads;

public interface AdListener {

    void onAdClosed();
    void onAdFailed(String message);
}
