/*
 * Holds crop settings as a RectF that defaults to 0..1 on both axes, plus a flag and two ints for
 * a fixed width:height ratio. It is Parcelable. The parcel constructor must read fields in the
 * same order that writeToParcel writes them, so the two change together. fixRatio travels as a
 * byte of 1 or 0, and the crop rect must be present because a null read fails the !! assertion.
 */
package com.fenvaro.slideshow.editor.data

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

data class CropModel(
    var crop: RectF = RectF(0f, 0f, 1f, 1f),
    var fixRatio: Boolean = false,
    var ratioW: Int = 0,
    var ratioH: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<RectF>(RectF::class.java.getClassLoader())!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(crop, flags)
        parcel.writeByte(if (fixRatio) 1 else 0)
        parcel.writeInt(ratioW)
        parcel.writeInt(ratioH)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropModel> {
        override fun createFromParcel(parcel: Parcel): CropModel {
            return CropModel(parcel)
        }

        override fun newArray(size: Int): Array<CropModel?> {
            return arrayOfNulls(size)
        }
    }


}
