package util

import java.util.Locale

/** Formats a time given in whole seconds as mm:ss (minutes keep growing past 59, e.g. 75:05). */
object TimeFormatter {
    fun format(seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
    }

    fun format(seconds: Int): String = format(seconds.toLong())
}
