/*
 * Reports an outcome either as a result object or as an error message string.
 */
package app.callback2;

public interface ResultCallback {
    void onResult(Object result);
    void onError(String errorMessage);
}
