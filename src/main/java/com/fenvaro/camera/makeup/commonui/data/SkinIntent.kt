/*
 * Parcels the optional skin index with writeValue, which also records null, so createFromParcel
 * gets back either the boxed Int or null.
 */
package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the skin beauty, selecting the option at skinIndex when given.
 */
data class SkinIntent(val skinIndex: Int? = null) : UserIntent() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(skinIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkinIntent> {
            // readValue returns Any?, and the cast to Int? holds because only an Integer or null
            // was written.
            override fun createFromParcel(source: Parcel) =
                SkinIntent(source.readValue(Int::class.java.classLoader) as Int?)
            override fun newArray(size: Int) = arrayOfNulls<SkinIntent>(size)
        }
    }
}
