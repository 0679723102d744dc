package locale

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the language the user chose in the settings (kept by AppCompatDelegate) to a screen's
 * resources. With no choice made, the system language stays.
 */
object LanguageHelper {
    /** Called from a screen's attachBaseContext, once its base context is set. */
    fun attach(context: Context) = applyLanguage(context)

    fun applyLanguage(context: Context) {
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty) return
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
