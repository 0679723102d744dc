/*
 * Counts activities that have been created but not yet destroyed, using a single callbacks object
 * held in the companion. When the count moves from zero to one, an IO coroutine refreshes
 * VipManager and then schedules KuxunVipWorker. When it drops back to zero, VipManager is
 * released. The other lifecycle events are ignored.
 */
package fenvaro.iab.lib.vip.utils.startup

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.app.Application
import android.os.Bundle
import appscope.applicationScope
import fenvaro.iab.lib.vip.utils.worker.KuxunVipWorker
import kotlinx.coroutines.launch
import vip.VipManager

internal abstract class ActivityLifecycleHub {

    companion object {
        val callbacks = object : Application.ActivityLifecycleCallbacks {

            // A plain Int is used because the platform delivers these callbacks on the main
            // thread.
            private var activityCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // First activity of the process: refresh, then schedule the worker
                if (activityCount == 0) {
                    // Both steps run in one coroutine, so the worker is scheduled only after
                    // refresh returns.
                    applicationScope().launch(context = Dispatchers.IO) {
                        VipManager.getInstance().refresh()

                        KuxunVipWorker.schedule(activity)
                    }
                }

                // The increment comes after the check, so the check sees the count from before
                // this activity.
                activityCount++
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                // Example with two activities: destroying one leaves 1 and nothing happens, and
                // destroying the last reaches 0 and triggers release. When a lone activity is
                // recreated, it is destroyed before the new one is created, which gives a release
                // followed by another refresh.
                activityCount--

                // Last activity gone
                if (activityCount == 0) {
                    VipManager.getInstance().release()
                }
            }
        }
    }

}
