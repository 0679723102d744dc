/*
 * Formats epoch milliseconds with a pattern in the default locale and time zone, building a new
 * SimpleDateFormat on each call.
 */
package media.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatKt {
    public static String formatDate(long time, String format) {
        Date date = new Date(time);
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }
}
