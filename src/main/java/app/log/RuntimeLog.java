/*
 * Wraps android.util.Log so every tag gets a fixed prefix, and each message is formatted only
 * after Log.isLoggable confirms that level is enabled for that tag.
 */
package app.log;

import android.util.Log;

public abstract class RuntimeLog {
    /**
     * msgData is typed as Object, so String.format receives it as a single argument even when it
     * holds an array; use debugArgs for several values.
     */
    public static void debug(String msgInfo, String logFormat, Object msgData) {
        final String strDebug = buildTag(msgInfo);
        if (Log.isLoggable(strDebug, Log.DEBUG))
            Log.d(strDebug, String.format(logFormat, msgData));
    }

    public static void debugArgs(String msgInfo, String logFormat, Object... args) {
        final String strDebug = buildTag(msgInfo);
        if(Log.isLoggable(strDebug, Log.DEBUG)) {
            Log.d(strDebug, String.format(logFormat, args));
        }
    }

    public static void error(String msgInfo, String message, Throwable msgData) {
        String strLog = buildTag(msgInfo);
        if (Log.isLoggable(strLog, Log.ERROR))
            Log.e(strLog, message, msgData);
    }

    public static String buildTag(String msg) {
        // For example, buildTag("Render") returns "TRuntime.Render", which is the tag each method
        // here checks and writes.
        return "TRuntime." + msg;
    }

    public static void info(String msgInfo, String logFormat, Object msgData) {
        final String strInfo = buildTag(msgInfo);
        if (Log.isLoggable(strInfo, Log.INFO))
            Log.i(strInfo, String.format(logFormat, msgData));
    }

    public static void warn(String messageInfo, String logFormat, Object msgData) {
        String strWarn = buildTag(messageInfo);
        if (Log.isLoggable(strWarn, Log.WARN))
            Log.w(strWarn, String.format(logFormat, msgData));
    }
}
