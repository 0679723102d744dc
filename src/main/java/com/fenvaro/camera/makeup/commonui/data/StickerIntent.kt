/*
 * Parcels only the optional sticker id as a string; writeString and readString both carry null, so
 * an intent without an id comes back with stickerId null.
 */
package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the stickers, applying the sticker stickerId when given.
 */
data class StickerIntent(val stickerId: String? = null) : UserIntent() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stickerId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerIntent> {
            override fun createFromParcel(source: Parcel) = StickerIntent(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<StickerIntent>(size)
        }
    }
}
