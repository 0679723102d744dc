/*
 * androidx.startup initializer that hands out the app-wide EventSubscriber (billing and ads). The
 * subscriber is injected from the app component; the premium store it reads must be initialized
 * first, so KuxunVipInitializer runs before this one.
 */
package com.fenvaro.camera.makeup.commonui.startup

import android.content.Context
import androidx.startup.Initializer
import app.fragment.events.EventSubscriber
import dagger.hilt.android.EntryPointAccessors
import fenvaro.iab.lib.vip.utils.startup.KuxunVipInitializer

class InAppBillingAndAdsInitializer : Initializer<EventSubscriber> {

    /**
     * Implemented by the app component.
     */
    interface InitializerEntryPoint {
        fun injectInAppBillingAndAdsInitializer(initializer: InAppBillingAndAdsInitializer)
    }

    /**
     * Set by InitializerInjector while create runs.
     */
    lateinit var eventSubscriber: EventSubscriber

    override fun create(context: Context): EventSubscriber {
        EntryPointAccessors.fromApplication(context, InitializerEntryPoint::class.java)
            .injectInAppBillingAndAdsInitializer(this)
        return eventSubscriber
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(KuxunVipInitializer::class.java)
}
