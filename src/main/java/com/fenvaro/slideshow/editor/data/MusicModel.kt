/*
 * Holds three string fields for a music item plus mutable download state and progress, and can be
 * written to and rebuilt from a Parcel.
 */
package com.fenvaro.slideshow.editor.data

import android.os.Parcel
import android.os.Parcelable

class MusicModel(
    val fileUrl: String,
    val fileMd5: String,
    val iconUrl: String,
    var downloadState: Int = 0,
    var downloadProgress: Int=0,
) : Parcelable {

    /**
     * Equality compares only fileUrl, fileMd5 and iconUrl, so models differing only in download
     * state or progress are equal; the javaClass check makes subclasses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this===other) {
            return true
        } else if (MusicModel::class.java != other?.javaClass) {
            return false
        }
        val model = other as MusicModel
        if (this.fileUrl != model.fileUrl) {
            return false
        } else if (this.fileMd5 != model.fileMd5) {
            return false
        } else if (this.iconUrl != model.iconUrl){return false }
        return true
    }

    /**
     * Combines the same three fields as equals with the usual 31 multiplier, keeping hashCode
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return (fileUrl.hashCode() * 31+fileMd5.hashCode()) * 31 + iconUrl.hashCode()
    }

    /**
     * Must read fields in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(fileUrl)
            writeString(fileMd5)
            writeString(iconUrl)
            writeInt(downloadState)
            writeInt(downloadProgress)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicModel> {
        override fun createFromParcel(parcel: Parcel): MusicModel {
            return MusicModel(parcel)
        }

        override fun newArray(size: Int): Array<MusicModel?> {
            return arrayOfNulls(size)
        }
    }


}
