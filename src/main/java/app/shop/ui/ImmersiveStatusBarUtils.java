/*
 * Static helpers shared by screens: a status bar height lookup, edge-to-edge window styling that
 * paints both system bars one color, a process-wide double-click guard, a top-margin setter and a
 * network check. The static fields hold state shared by every caller, and sourceTag and
 * immersiveEnabled are read here only through their getters.
 */
package app.shop.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import compat.WindowCutoutHelper;

public abstract class ImmersiveStatusBarUtils {
    public static String styleTypeKey = "shop_style_type";
    public static String immersiveKey = "isImmersiveStatusBar";
    public static String editorSourceKey = "key_is_from_editor";

    public static String sourceTag = "";
    public static boolean immersiveEnabled = false;
    public static long lastClickTime;

    /**
     * Returns 0 when the platform has no status_bar_height dimension, so callers must handle a
     * zero inset.
     */
    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    public static String getSourceTag() {
        return sourceTag;
    }

    public static boolean isImmersiveEnabled() {
        return immersiveEnabled;
    }

    /**
     * Lays content out behind both system bars and gives them the same color from colorId. The
     * cutout mode is set only on SDK 28 and up.
     */
    public static void setImmersiveStatusBar(Activity activity, int colorId) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;
        // FLAG_TRANSLUCENT_NAVIGATION
        window.clearFlags(0x08000000);

        if (sdk >= 28) {
            WindowManager.LayoutParams params = window.getAttributes();
            WindowCutoutHelper.setCutoutMode(params, 1);
            window.setAttributes(params);
        }

        // FLAG_TRANSLUCENT_STATUS
        window.clearFlags(0x04000000);
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.getDecorView().setSystemUiVisibility(0x00000400 | 0x00000100);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(0x80000000);
        window.setNavigationBarColor(activity.getResources().getColor(colorId));
        window.setStatusBarColor(activity.getResources().getColor(colorId));
    }

    /**
     * State is shared across callers through the static lastClickTime. A hit within the window
     * returns true without updating the timestamp, so the window counts from the last accepted
     * click. With 500 ms, clicks at 1000, 1300 and 1600 return false, true, false.
     */
    public static boolean isDoubleClick(long timeWindow) {
        long now = System.currentTimeMillis();
        if (lastClickTime > 0 && now - lastClickTime < timeWindow) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The view's layout params must be LinearLayout.LayoutParams, or the cast throws
     * ClassCastException.
     */
    public static void setTopMargin(View view, int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    /**
     * Returns false for a null context, a missing service or no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
