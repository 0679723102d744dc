/*
 * Models an image layer with type tag "2" whose only extra field is a content string. Every field
 * is read-only, so copy() just rebuilds the layer from the same values. The parcel layout is
 * content followed by the five geometry floats, with no type string, so only ImageLayerCreator can
 * read what writeToParcel writes.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class ImageLayerEntity(
    val content: String,
    override val rotate: Float,
    override val left: Float,
    override val top: Float,
    override val width: Float,
    override val height: Float,
) : LayerEntity("2", rotate, left, top, width, height) {
    override fun copy(): LayerEntity {
        return ImageLayerEntity(content, rotate, left, top, width, height)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeFloat(rotate)
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageLayerEntity> = ImageLayerCreator()
    }

    class ImageLayerCreator : Parcelable.Creator<ImageLayerEntity> {
        override fun createFromParcel(parcel: Parcel): ImageLayerEntity {
            // Arguments evaluate left to right, which matches the write order, and the !! throws a
            // NullPointerException if a null string is read.
            return ImageLayerEntity(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<ImageLayerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
