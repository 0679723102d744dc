/*
 * Adds an optional error message hook whose default implementation does nothing.
 */
package app.callback2;

public interface ErrorCallback extends BaseCallback {
    default void onErrorMessage(String message) {
    }
}
