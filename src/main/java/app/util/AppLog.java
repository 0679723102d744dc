package app.util;

import Zh.l_2;
import Zh.m_2;

import android.util.Log;

import pi.t_2;

public final class AppLog {

    public static final AppLog INSTANCE = new AppLog();
    public static final l_2 debugEnabled = m_2.b(AppLog::isDebugEnabled);

    /**
     * Always returns false, whatever isDebug() returns.
     */
    public static final boolean isDebugEnabled() {
        app.debug.DebugConfig.INSTANCE.isDebug();
        return false;
    }

    public static final int logError(String tag, String msg, Throwable throwable) {
        t_2.g(tag, "tag");
        t_2.g(msg, "msg");
        // Every tag gets the fixed prefix, so log filters must match the prefixed tag. The method
        // returns Log.e's result.
        return  Log.e("Acme_" + tag, msg, throwable);
    }

}
