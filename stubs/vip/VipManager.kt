/*
 * Stand-in for the billing manager over the store's billing service (billing host, not served).
 * The store always answers unpaid: a refresh finds no active purchase, so the premium flag in
 * VipStore is set to false. VipStore stays the one place the app reads premium state from.
 */
package vip

import android.app.Activity
import android.content.Context
import app.vip.VipStore

class VipManager private constructor() {

    /** Asks the store for active purchases; there are none, so the user is not premium. */
    fun refresh() {
        VipStore.getInstance().setVipStatus(false)
    }

    /**
     * Starts the store's purchase flow for the product set; returns whether it started. The
     * store is not reachable, so it never starts and nothing is bought.
     */
    fun purchase(activity: Activity, productSet: Int): Boolean = false

    /** Ends the store connection when the app's last screen is gone; the stand-in holds none. */
    fun release() {
    }

    companion object {
        @Volatile
        private var instance: VipManager? = null

        /** VipStore.init must have run first. */
        fun init(context: Context) {
            instance = VipManager()
        }

        fun getInstance(): VipManager =
            instance ?: throw IllegalStateException("VipManager.init has not run")
    }
}
