/*
 * Shortens counts for display: values under 1000 print as they are, larger ones as thousands with
 * one decimal, so 1500 gives 1.5k.
 */
package app.media.util;

import java.util.Arrays;

public final class NumberFormatter {
    public static final NumberFormatter INSTANCE = new NumberFormatter();

    public final String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }

        float kValue = count / 1000f;
        return String.format("%.1fk", Arrays.copyOf(new Object[]{Float.valueOf(kValue)}, 1));
    }
}
