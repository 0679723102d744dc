/*
 * Logging helper. logError writes an Android error entry under the caller's tag with a fixed
 * prefix. debugEnabled caches isDebugEnabled's result on first access.
 */
package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AppLog {

    public static final AppLog INSTANCE = new AppLog();
    public static final Lazy debugEnabled = LazyKt.lazy(AppLog::isDebugEnabled);

    public static final boolean isDebugEnabled() {
        app.debug.DebugConfig.INSTANCE.isDebug();
        return false;
    }

    public static final int logError(String tag, String msg, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Returns Log.e's int result to the caller.
        return  Log.e("Acme_" + tag, msg, throwable);
    }

}
