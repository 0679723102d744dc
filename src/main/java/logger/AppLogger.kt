package logger

import android.util.Log

/** The template code's log: tagged debug lines, and info lines under the template tag. */
object AppLogger {
    private const val TAG = "Template"

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }
}
