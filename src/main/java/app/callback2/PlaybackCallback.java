/*
 * Adds start and readiness hooks with defaults: onStart does nothing and isReady reports true.
 */
package app.callback2;

public interface PlaybackCallback extends ResultCallback {
    default void onStart() {}
    default boolean isReady() {
        return true;
    }
}
