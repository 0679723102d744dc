/*
 * Checks a region code against four exact, case-sensitive values; TextUtils.equals makes a null
 * region return false.
 */
package app.shop.ui;

import android.text.TextUtils;

public abstract class RegionUtils {
    public static boolean isChineseRegion(String region) {
        return TextUtils.equals(region, "CN")
                || TextUtils.equals(region, "HK")
                || TextUtils.equals(region, "MO")
                || TextUtils.equals(region, "TW");
    }
}
