package install

import android.content.Context
import android.os.Build

/**
 * Which package installed this app, as the package manager reports it: null when it does not know
 * (side-loaded, or no record), which the application treats like a store install.
 */
object InstallerHelper {
    @JvmStatic
    fun getInstaller(context: Context): String? {
        val pm = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pm.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(context.packageName)
        }
    }
}
