/*
 * Formats a millisecond duration as clock text such as mm:ss, optionally with a leading hours
 * field and a trailing hundredths field, using the given locale for the digits. A shared helper
 * instance is exposed as companion, and formatDuration$default fills in omitted flags from a bit
 * mask before calling formatDuration.
 */
package media;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DurationFormatter {

    public static final class DurationFormatterHelper {
        public DurationFormatterHelper(DefaultConstructorMarker marker) {
            this();
        }

        public DurationFormatterHelper() {}

        public static String formatDuration$default(
                DurationFormatterHelper helper,
                Locale locale,
                long durationMillis,
                boolean includeMillis,
                boolean forceTwoDigitsForHours,
                int mask,
                Object obj) {
            // Bit 4 marks includeMillis as omitted and bit 8 marks forceTwoDigitsForHours as
            // omitted, and omitted flags become false; locale and duration are always passed
            // through as given.
            if ((mask & 4) != 0) {
                includeMillis = false;
            }
            if ((mask & 8) != 0) {
                forceTwoDigitsForHours = false;
            }
            return helper.formatDuration(locale, durationMillis, includeMillis, forceTwoDigitsForHours);
        }

        public final String formatDuration(
                Locale locale,
                long durationMillis,
                boolean includeMillis,
                boolean forceTwoDigitsForHours) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            // Hours are not wrapped at 24, and totalMinutes actually holds whole seconds; e.g.
            // 3,725,430 ms gives 3725 seconds, so 1 hour, 2 minutes and 5 seconds, plus 43
            // hundredths from the 430 leftover milliseconds.
            long totalHours = durationMillis / 1000 / 3600;
            long totalMinutes = durationMillis / 1000;
            long minutes = (totalMinutes % 3600) / 60;
            long seconds = totalMinutes % 60;
            long millis = (durationMillis % 1000) / 10;
            StringBuilder builder = new StringBuilder();
            // The hours field is left out under one hour unless forced, and forcing it with zero
            // hours gives 00:mm:ss.
            if (totalHours > 0 || forceTwoDigitsForHours) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String hourText = String.format(locale, "%02d:", Arrays.copyOf(new Object[]{Long.valueOf(totalHours)}, 1));
                Intrinsics.checkNotNullExpressionValue(hourText, "format(...)");
                builder.append(hourText);
            }
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String minuteSecondText = String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
            Intrinsics.checkNotNullExpressionValue(minuteSecondText, "format(...)");
            builder.append(minuteSecondText);
            // Milliseconds are truncated to hundredths rather than rounded, so 999 ms appends .99.
            if (includeMillis) {
                String millisText = String.format(locale, ".%02d", Arrays.copyOf(new Object[]{Long.valueOf(millis)}, 1));
                Intrinsics.checkNotNullExpressionValue(millisText, "format(...)");
                builder.append(millisText);
            }
            return builder.toString();
        }
    }

    public static final DurationFormatterHelper companion = new DurationFormatterHelper(null);
}
