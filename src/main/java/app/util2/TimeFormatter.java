/*
 * Formats a millisecond duration as a zero-padded minutes:seconds string, with -1 shown as 00:00.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatter
{
    public static final TimeFormatter instance = new TimeFormatter();

    /**
     * 格式化时长
     */
    public final String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();
        if (duration != -1) {
            // Milliseconds are truncated and minutes are not wrapped into hours: 65,999 ms gives
            // "01:05" and 3,725,000 ms gives "62:05".
            int durationInSeconds = (int) (duration / 1000);

            int minutes = durationInSeconds / 60;
            int seconds = durationInSeconds % 60;

            // The >= 0 checks leave negative parts unpadded.
            if (minutes >= 0 && minutes < 10) {
                sb.append("0");
            }
            sb.append(minutes).append(":");

            if (seconds >= 0 && seconds < 10) {
                sb.append("0");
            }
            sb.append(seconds);
        } else {
            sb.append("00:00");
        }
        String obj = sb.toString();
        Intrinsics.checkNotNullExpressionValue(obj, "toString(...)");
        return obj;
    }
}
