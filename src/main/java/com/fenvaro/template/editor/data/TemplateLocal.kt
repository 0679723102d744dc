/*
 * Holds local file paths for a template and passes them through an Android Parcel. writeToParcel
 * writes four fields in a fixed order, and the Parcel constructor reads them back in that same
 * order.
 */
package com.fenvaro.template.editor.data

import android.os.Parcel
import android.os.Parcelable

data class TemplateLocal(
    val localPagFiles: MutableList<String> = mutableListOf(),
    val localFonts: MutableList<String> = mutableListOf(),
    var localMusic: String? = null,
    var openingPag: String? = null,
) : Parcelable {
    /**
     * The read order must match writeToParcel. The !! throws if a list was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(localPagFiles)
        parcel.writeStringList(localFonts)
        parcel.writeString(localMusic)
        parcel.writeString(openingPag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by Parcelable to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<TemplateLocal> {
        override fun createFromParcel(parcel: Parcel): TemplateLocal {
            return TemplateLocal(parcel)
        }

        override fun newArray(size: Int): Array<TemplateLocal?> {
            return arrayOfNulls(size)
        }
    }

}
