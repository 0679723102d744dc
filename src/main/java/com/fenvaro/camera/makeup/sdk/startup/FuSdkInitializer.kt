/*
 * Runs FuSdkManager.initialize with the context androidx.startup passes to create; it lists no
 * dependencies, so no other initializer must run first.
 */
package com.fenvaro.camera.makeup.sdk.startup

import android.content.Context
import androidx.startup.Initializer
import app.beauty.FuSdkInitializer as FuSdkManager

class FuSdkInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        initSdk(context)
    }

    fun initSdk(context: Context) {
        FuSdkManager.initialize(context)
    }
}
