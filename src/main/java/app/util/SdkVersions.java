/*
 * Runtime checks of the device API level against Android Q, R and Tiramisu; each returns true on
 * that release or any later one.
 */
package app.util;

import android.os.Build;

public final class SdkVersions {

    public static final SdkVersions INSTANCE = new SdkVersions();

    public static final boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static final boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static final boolean isAndroidTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
