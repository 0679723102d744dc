/*
 * Passes context, tag and manager to Intrinsics.checkNotNullParameter with their names, then returns manager.a(context). A
 * NoClassDefFoundError from that call is logged at debug level under the given tag, and null is
 * returned.
 */
package app.adservices;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AdServicesLoader {
    public static final AdServicesLoader instance = new AdServicesLoader();

    public final Object loadAdServices(Context context, String tag, Function1 manager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            return manager.invoke(context);
        } catch (NoClassDefFoundError unused) {
            // Only NoClassDefFoundError is caught here, so any other error or exception from
            // a(context) still propagates.
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + AdServicesInfo.instance.version());
            return null;
        }
    }
}
