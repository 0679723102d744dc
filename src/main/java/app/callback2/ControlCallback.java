/*
 * Adds prepare, stop and activity-check calls to the result and error reporting of ResultCallback.
 */
package app.callback2;

public interface ControlCallback extends ResultCallback{
    void onPrepare();
    boolean isActive();
    void onStop();
}
