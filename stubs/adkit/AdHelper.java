/*
 * Stand-in for the ad kit's full-screen ad helper (ads host, not rebuilt). It has no ad to show:
 * the promoted-app list stays empty, a load reports failure at once, and nothing is ever pending,
 * so every flow that waits on an ad goes on.
 */
package adkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import app.ads.AdListener;

public final class AdHelper {

    private static String appListPath;

    private static ArrayList<?> appList = new ArrayList<>();

    private AdHelper() {
    }

    /** Remembers where the promoted-app list lives; the stand-in never reads it. */
    public static void initAppList(Context context, String path) {
        appListPath = path;
    }

    /** Answers at once with the stored app list, empty unless setAppList stored another. */
    public static void requestAppList(Context context, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(new ArrayList<>(appList));
        }
    }

    public static void setAppList(ArrayList<?> list) {
        appList = list == null ? new ArrayList<>() : list;
    }

    /** There is no ad to load: the listener hears a failure straight away. */
    public static void loadAd(Activity activity, AdListener listener) {
        if (listener != null) {
            listener.onAdFailed("no ad available");
        }
    }

    public static void refresh(Context context) {
    }

    public static boolean hasPendingAd() {
        return false;
    }

    /** Nothing is pending, so nothing is shown. */
    public static void showPendingAd(Activity activity) {
    }

    /** No ad to show; the screen simply stays. */
    public static void showAd(Activity activity) {
    }

    /** Drops the app list. */
    public static void release(Application application) {
        appList = new ArrayList<>();
        appListPath = null;
    }
}
