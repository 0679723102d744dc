/*
 * Holds blur settings as a parcelable data class in which path is the only mutable field.
 * writeToParcel and BlurParamsCreator must handle path, radius, sampling, index and isPick in that
 * order.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable

data class BlurParams(var path: String, val radius: Int, val sampling: Int, val index: Int, val isPick: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeInt(radius)
        dest.writeInt(sampling)
        dest.writeInt(index)
        // The Boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        dest.writeInt(if (isPick) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlurParams> = BlurParamsCreator()
    }

    class BlurParamsCreator : Parcelable.Creator<BlurParams> {
        override fun createFromParcel(parcel: Parcel): BlurParams {
            return BlurParams(
                parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BlurParams?> {
            return arrayOfNulls(size)
        }
    }
}
