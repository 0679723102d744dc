/*
 * Carries an optional look group key and item key through a Parcel, writing and reading them in
 * the same order, group first.
 */
package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the looks, selecting the look lookItemKey of the group lookGroupKey when given.
 */
data class LookIntent(
    val lookGroupKey: String? = null,
    val lookItemKey: String? = null
) : UserIntent() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lookGroupKey)
        dest.writeString(lookItemKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LookIntent> {
            // The two readString calls must stay in write order, or the group and item keys come
            // back swapped.
            override fun createFromParcel(source: Parcel) = LookIntent(source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<LookIntent>(size)
        }
    }
}
