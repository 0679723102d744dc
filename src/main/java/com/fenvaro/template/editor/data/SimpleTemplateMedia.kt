/*
 * Carries one picked media item between screens as a Parcelable, writing mime then path and
 * reading them back in that order.
 */
package com.fenvaro.template.editor.data

import android.os.Parcel
import android.os.Parcelable

/** A picked photo or video for a template: its mime type and file path. */
data class SimpleTemplateMedia(val mime: String, val path: String) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null string comes back as empty rather than null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mime)
        parcel.writeString(path)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimpleTemplateMedia> {
        override fun createFromParcel(parcel: Parcel): SimpleTemplateMedia = SimpleTemplateMedia(parcel)

        override fun newArray(size: Int): Array<SimpleTemplateMedia?> = arrayOfNulls(size)
    }
}
