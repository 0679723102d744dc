package util

import android.content.Context

/**
 * The app's own small preferences file. It keeps the last premium flag that the ad and billing
 * manager saw.
 */
object AppPreferences {
    private const val FILE = "app_preferences"
    private const val KEY_VIP = "is_vip"

    @JvmStatic
    fun setVip(context: Context, vip: Boolean) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_VIP, vip).apply()
    }
}
