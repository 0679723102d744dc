package app.analytics;

import A8.EventReporter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

/**
 * Event tracker that reports named events, optionally extended by a label and a detail.
 */

public abstract class EventTracker {

    /**
     * General purpose event logging.
     * @param context Context
     * @param baseEventName Event name
     * @param optionalParam Optional extra parameter pair (label, detail)
     */
    public static void logEvent(Context context, String baseEventName, Pair optionalParam) {
        if (TextUtils.isEmpty(baseEventName)) {
            throw new IllegalArgumentException("Event name is not allowed to be empty!");
        }

        String fullEventName = baseEventName;

        // Label and detail are appended only when both are non-empty. For example, "export" with
        // ("share", "ok") gives "export:share:ok". If either part is empty, only "export" is sent.
        if (optionalParam != null && 
            !TextUtils.isEmpty((CharSequence) optionalParam.first) && 
            !TextUtils.isEmpty((CharSequence) optionalParam.second)) {
            
            fullEventName = baseEventName + ":" + (String) optionalParam.first + ":" + (String) optionalParam.second;
        }

        EventReporter.getInstance(context).report(fullEventName);
    }
}
