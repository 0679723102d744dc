/*
 * Carries three ints (id, textRes, iconRes) across a Parcel; the creator reads them back in the
 * order writeToParcel writes them.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable

data class Operation(
    val id: Int,
    val textRes: Int,
    val iconRes: Int
) : Parcelable {
    /**
     * This field order is the wire format; reordering only one side swaps the values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(textRes)
        dest.writeInt(iconRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Operation> {
            override fun createFromParcel(parcel: Parcel): Operation {
                return Operation(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Operation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
