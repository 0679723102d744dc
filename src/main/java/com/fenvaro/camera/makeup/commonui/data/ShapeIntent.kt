/*
 * An intent with no data: nothing is written to the Parcel, createFromParcel returns a new
 * instance, and every two ShapeIntents are equal.
 */
package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the face shape category.
 */
class ShapeIntent : UserIntent() {
    override fun writeToParcel(dest: Parcel, flags: Int) {}
    override fun equals(other: Any?) = other is ShapeIntent
    override fun hashCode() = javaClass.hashCode()
    override fun toString() = "ShapeIntent()"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShapeIntent> {
            override fun createFromParcel(source: Parcel) = ShapeIntent()
            override fun newArray(size: Int) = arrayOfNulls<ShapeIntent>(size)
        }
    }
}
