package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

/**
 * Small helpers of the sticker shop: argument keys, a double-tap guard and the network check.
 */
public final class CommonUtils {
    /** Argument: whether the sticker group page shows its download button. */
    public static final String KEY_SHOW_DOWNLOAD_ACTION = "key-show-download-action";
    /** Argument: whether the sticker group page shows its use button once downloaded. */
    public static final String KEY_SHOW_COMPLETE_ACTION = "key-show-complete-action";

    private static long lastClickTime;

    private CommonUtils() {
    }

    /**
     * True when the previous call came less than intervalMs ago; such a tap is to be ignored. Every
     * call that is not too fast becomes the new reference time.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Whether an active network connection is available. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
