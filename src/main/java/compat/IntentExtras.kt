package compat

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * Reads a Parcelable extra of the given class on every API level (the typed getter from
 * Android 13 on, the old one before).
 */
object IntentExtras {
    @JvmStatic
    fun <T : Parcelable> getParcelable(intent: Intent, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(key)
        }
}
