/*
 * Formats epoch milliseconds with a caller-given pattern in the default locale and time zone,
 * building a new SimpleDateFormat on each call.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatUtils {
    public static String formatDate(long millis, String pattern) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }
}
