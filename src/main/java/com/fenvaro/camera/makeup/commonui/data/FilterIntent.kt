package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the filters, selecting the filter at filterIndex of the filter list when given.
 */
data class FilterIntent(val filterIndex: Int? = null) : UserIntent() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(filterIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterIntent> {
            override fun createFromParcel(source: Parcel) =
                FilterIntent(source.readValue(Int::class.java.classLoader) as Int?)
            override fun newArray(size: Int) = arrayOfNulls<FilterIntent>(size)
        }
    }
}
