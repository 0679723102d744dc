/*
 * Holds static model lists and returns the device model name, logging it and replacing a null
 * Build.MODEL with an empty string.
 */
package media.storage;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.os.Build;
import android.util.Log;

import java.util.Map;

public final class DeviceInfo {

    public static final DeviceInfo INSTANCE = new DeviceInfo();
    public static final String[] EMPTY_MODELS = new String[0];
    public static final String[] EMPTY_DEVICES = new String[0];
    public static final String[] EMPTY_PRODUCTS = new String[0];

    public static final String[] supportedModels = {"PRO 7 Plus"};

    /**
     * A one-entry map whose key is "delspot_level".
     */
    public static final Map specialLevels = MapsKt.mapOf(new Pair("delspot_level", CollectionsKt.listOf("PGEM10")));

    public final String getDeviceName() {
        String str = Build.MODEL;
        if (str == null) {
            str = "";
        }
        Log.d("FuDeviceUtils", "deviceName: " + str);
        return str;
    }
}
