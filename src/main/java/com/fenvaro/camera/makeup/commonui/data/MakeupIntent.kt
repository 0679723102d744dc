/*
 * An intent with no data: its Parcel form is empty, createFromParcel builds a fresh instance, and
 * equals holds between any two MakeupIntents.
 */
package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the makeup category.
 */
class MakeupIntent : UserIntent() {
    override fun writeToParcel(dest: Parcel, flags: Int) {}
    override fun equals(other: Any?) = other is MakeupIntent
    override fun hashCode() = javaClass.hashCode()
    override fun toString() = "MakeupIntent()"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MakeupIntent> {
            override fun createFromParcel(source: Parcel) = MakeupIntent()
            override fun newArray(size: Int) = arrayOfNulls<MakeupIntent>(size)
        }
    }
}
