/*
 * Sticker category model that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order: two strings, two ints, then the flag stored as an int.
 */
package com.fenvaro.camera.makeup.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerCategoryEntity(
    @SerializedName("name") val name: String,
    @SerializedName("title") var title: String,
    @SerializedName("category_order") val order: Int,
    @SerializedName("sticker_count") val stickerCount: Int,
    var isNewOrUpdate:Boolean
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null string in the parcel
     * throws through the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeInt(order)
        parcel.writeInt(stickerCount)
        parcel.writeInt(if (isNewOrUpdate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickerCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): StickerCategoryEntity {
            return StickerCategoryEntity(parcel)
        }

        override fun newArray(size: Int): Array<StickerCategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
