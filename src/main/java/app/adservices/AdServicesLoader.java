/*
 * Passes context, tag and manager to t_2.g with their names, then returns manager.a(context). A
 * NoClassDefFoundError from that call is logged at debug level under the given tag, and null is
 * returned.
 */
package app.adservices;

import android.content.Context;
import android.util.Log;

import oi.l_2;

import pi.t_2;

public final class AdServicesLoader {
    public static final AdServicesLoader instance = new AdServicesLoader();

    public final Object loadAdServices(Context context, String tag, l_2 manager) {
        t_2.g(context, "context");
        t_2.g(tag, "tag");
        t_2.g(manager, "manager");
        try {
            return manager.a(context);
        } catch (NoClassDefFoundError unused) {
            // Only NoClassDefFoundError is caught here, so any other error or exception from
            // a(context) still propagates.
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + AdServicesInfo.instance.version());
            return null;
        }
    }
}
