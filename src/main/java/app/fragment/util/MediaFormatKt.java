/*
 * Turns media item sizes and durations into short display strings. The size helpers divide a byte
 * count by 1024 to get KB and switch to whole MB above 1000 KB, with integer division at every
 * step. The duration helpers scale the raw duration by a multiplier, bring it to seconds, and
 * print minutes with two-digit seconds. The raw value is divided by 1,000,000 for EffectOnline and
 * by 1000 for MusicItem, and MusicOnline's value is taken as seconds. The plain *Text variants
 * pass a multiplier of 1.
 */
package app.fragment.util;

import com.fenvaro.music.selector.data.EffectOnline;
import com.fenvaro.music.selector.data.MusicItem;
import com.fenvaro.music.selector.data.MusicOnline;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaFormatKt {
    public static final String effectSizeText(
            EffectOnline $this$effectSizeText
    ) {
        Intrinsics.checkNotNullParameter($this$effectSizeText, "<this>");
        // Integer division truncates at each step: 2,500,000 bytes gives 2441 KB, which is over
        // 1000, so 2441 / 1024 gives "2MB"; 500,000 bytes gives "488KB".
        int sizeInKb = $this$effectSizeText.getFileSize() / 1024;
        String string = sizeInKb > 1000
                ? (sizeInKb / 1024) + "MB"
                : sizeInKb + "KB";
        return string;
    }

    public static final String musicSizeText(MusicOnline $this$musicSizeText) {
        Intrinsics.checkNotNullParameter($this$musicSizeText, "<this>");
        // Same thresholds and truncation as effectSizeText, computed as a long.
        long sizeInKb = $this$musicSizeText.getSize() / 1024;
        String string = sizeInKb > 1000
                ? (sizeInKb / 1024) + "MB"
                : sizeInKb + "KB";
        return string;
    }

    public static final String effectDurationText(
            EffectOnline $this$effectDurationText
    ) {
        Intrinsics.checkNotNullParameter($this$effectDurationText, "<this>");
        return formatEffectDuration($this$effectDurationText, 1.0f);
    }

    public static final String musicDurationText(
            MusicOnline $this$musicDurationText
    ) {
        Intrinsics.checkNotNullParameter($this$musicDurationText, "<this>");
        return formatMusicDuration($this$musicDurationText, 1.0f);
    }

    public static final String formatEffectDuration(
            EffectOnline $this$formatEffectDuration,
            float multiplier
    ) {
        Intrinsics.checkNotNullParameter($this$formatEffectDuration, "<this>");
        // The raw value is divided by 1000 twice: 75,500,000 with multiplier 1 gives 75.5 s,
        // printed as "1:15".
        float durationSeconds = (multiplier * $this$formatEffectDuration.getDuration()) / 1000 / 1000;
        String text;
        if (durationSeconds < 60.0f) {
            // Seconds are truncated, not rounded, and padded below 10: 7.9 s prints "0:07" and
            // 42.3 s prints "0:42".
            text = durationSeconds < 10.0f
                    ? "0:0" + (int) durationSeconds
                    : "0:" + (int) durationSeconds;
        } else {
            // The remainder keeps its fraction and is tested before truncation, so 65.2 s leaves
            // 5.2 and prints "1:05". Minutes are not folded into hours, so 3700 s prints "61:40".
            float secondsPart = durationSeconds % 60;
            text = (int) (durationSeconds / 60) + ":" + (secondsPart < 10.0f
                    ? "0" + (int) secondsPart
                    : String.valueOf((int) secondsPart));
        }
        return text;
    }

    public static final String formatItemDuration(
            MusicItem $this$formatItemDuration,
            float multiplier
    ) {
        Intrinsics.checkNotNullParameter($this$formatItemDuration, "<this>");
        // Divided by 1000 once: a raw value of 9,500 with multiplier 1 gives 9.5 s, printed
        // "0:09".
        float durationSeconds = (multiplier * $this$formatItemDuration.getDurationRaw()) / 1000;
        String text;
        if (durationSeconds < 60.0f) {
            text = durationSeconds < 10.0f
                    ? "0:0" + (int) durationSeconds
                    : "0:" + (int) durationSeconds;
        } else {
            float secondsPart = durationSeconds % 60;
            text = (int) (durationSeconds / 60) + ":" + (secondsPart < 10.0f
                    ? "0" + (int) secondsPart
                    : String.valueOf((int) secondsPart));
        }
        return text;
    }

    public static final String formatMusicDuration(
            MusicOnline $this$formatMusicDuration,
            float multiplier
    ) {
        Intrinsics.checkNotNullParameter($this$formatMusicDuration, "<this>");
        // No unit division here: the value is used as seconds in double arithmetic, so 125 prints
        // "2:05".
        double durationSeconds = multiplier * $this$formatMusicDuration.getDuration();
        String text;
        if (durationSeconds < 60.0) {
            text = durationSeconds < 10.0
                    ? "0:0" + (int) durationSeconds
                    : "0:" + (int) durationSeconds;
        } else {
            double secondsPart = durationSeconds % 60;
            text = (int) (durationSeconds / 60) + ":" + (secondsPart < 10.0
                    ? "0" + (int) secondsPart
                    : String.valueOf((int) secondsPart));
        }
        return text;
    }
}
