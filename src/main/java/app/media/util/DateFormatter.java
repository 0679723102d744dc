/*
 * Formats epoch milliseconds with the given SimpleDateFormat pattern in the default locale,
 * building a new formatter on every call.
 */
package app.media.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility for date formatting.
 */

public abstract class DateFormatter {

    public static String formatDate(long millis, String pattern) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(date);
    }
}
