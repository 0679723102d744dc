package util

import android.content.Context

object MediaUtil {
    /**
     * The screen's density scale as a whole number, at least 1 (2 on a 2.0 or 2.75 screen).
     */
    @JvmStatic
    fun scale(context: Context): Int =
        context.resources.displayMetrics.density.toInt().coerceAtLeast(1)
}
