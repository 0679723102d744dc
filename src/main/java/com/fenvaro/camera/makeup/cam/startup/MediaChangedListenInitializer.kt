/*
 * Registers MediaStoreWatcher with the given context when create runs; dependencies returns an empty list, so
 * it names no other classes.
 */
package com.fenvaro.camera.makeup.cam.startup

import android.content.Context
import androidx.startup.Initializer
import app.mediastore.MediaStoreWatcher

class MediaChangedListenInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        startMediaListening(context)
    }

    fun startMediaListening(context: Context) {
        MediaStoreWatcher.register(context)
    }
}
