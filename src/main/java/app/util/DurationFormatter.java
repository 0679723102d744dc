package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

public final class DurationFormatter {

    public static final DurationFormatter INSTANCE = new DurationFormatter();

    /**
     * Formats the duration in milliseconds to a string in the format HH:mm:ss or mm:ss.
     *
     * @param durationMs The duration in milliseconds.
     * @param supportMs Whether to support milliseconds in the output.
     * @return The formatted duration string.
     */
    public static final String formatDuration(long durationMs, boolean supportMs) {
        // The pattern and the output both use the rounded value, so the HH choice always matches
        // what gets printed.
        final long roundedDuration = INSTANCE.roundToHundredMillis(durationMs);
        final long seconds = roundedDuration / 1_000;
        // Hours only decide whether HH is shown. Example: 3,725,000 ms is 1 hour, so HH:mm:ss
        // prints 01:02:05.
        final long hours = (seconds / 60) / 60;

        final StringBuilder sb = new StringBuilder();

        if (hours > 0) {
            sb.append("HH:");
        }

        sb.append("mm:ss");

        if (supportMs) {
            // S is the millisecond field, so 1,300 ms prints as 00:01.300.
            sb.append(".S");
        }

        final String formattedPattern = sb.toString();

        Intrinsics.checkNotNullExpressionValue(formattedPattern, "toString(...)");

        final SimpleDateFormat sdf = new SimpleDateFormat(formattedPattern, Locale.getDefault());
        // A duration is not a point in time, so no time zone offset may be applied
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(roundedDuration);
    }

    /**
     * Rounds the duration in milliseconds to the nearest hundred milliseconds.
     *
     * @param timeMillis The time value to be rounded.
     * @return The rounded time value.
     */
    public final long roundToHundredMillis(long timeMillis) {
        final int hundreds = MathKt.roundToInt(timeMillis / 100.0f);
        // The count of hundreds is an int. Multiplying by 100L widens it, so the product is
        // computed in long.
        return hundreds * 100L;
    }
}
