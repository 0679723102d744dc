/*
 * Stand-in for the ad SDK's load callback (ads host, not served): the loaded ad, or why none loaded.
 */
package adcallback;

public interface AdLoadCallback<T> {
    void onSuccess(T data);

    void onError(String msg);
}
