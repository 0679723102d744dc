package logging

import android.util.Log

/** The editing engine's log: info and log lines only while debugging is on, errors always. */
object AppLogger {
    private var debug = false

    @JvmStatic
    fun setDebug(enabled: Boolean) {
        debug = enabled
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        if (debug) Log.i(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        if (debug) Log.d(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
