/*
 * Stand-in for the ad kit's app-list callback (ads host, not rebuilt): it receives the list of
 * promoted apps that AdHelper.requestAppList fetched.
 */
package adkit;

import java.util.ArrayList;

public interface ResultCallback {
    /** Called with the fetched app list; returns whether the result was taken. */
    boolean onResult(ArrayList<?> ads);
}
