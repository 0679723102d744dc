/*
 * Registers MediaStoreWatcher with the given context when create runs; a returns an empty list, so
 * it names no other classes.
 */
package com.fenvaro.camera.makeup.cam.startup

import android.content.Context
import k2.b_2
import app.mediastore.MediaStoreWatcher

class MediaChangedListenInitializer : b_2<Unit> {
    override fun a(): List<Class<out b_2<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        startMediaListening(context)
    }

    fun startMediaListening(context: Context) {
        MediaStoreWatcher.register(context)
    }
}
