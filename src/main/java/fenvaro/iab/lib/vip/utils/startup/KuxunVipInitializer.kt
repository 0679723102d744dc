/*
 * App Startup initializer that sets up VipStore and then VipManager with the given context. It
 * registers the activity counter only when that context is the Application. It declares no
 * dependencies on other initializers.
 */
package fenvaro.iab.lib.vip.utils.startup

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import vip.VipManager
import app.vip.VipStore

class KuxunVipInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        VipStore.init(context)
        VipManager.init(context)

        // Activity tracking is only possible with the application context
        (if (context is Application) context else null)?.registerActivityLifecycleCallbacks(
            ActivityLifecycleHub.callbacks
        ) ?: return
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()

}
