/*
 * Base layer with a string type tag plus rotation, position and size floats, which subclasses both
 * override and pass up. The base parcel form writes type first and the subclasses do not, so a
 * parcel must be read by the creator of the class that wrote it.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
open class LayerEntity(
    open val type: String,
    open val rotate: Float,
    open val left: Float,
    open val top: Float,
    open val width: Float,
    open val height: Float,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeFloat(rotate)
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayerEntity> = LayerEntityCreator()
    }

    /**
     * Subclasses override this to return their own type; this version keeps only the shared
     * fields.
     */
    open fun copy(): LayerEntity {
        return LayerEntity(type, rotate, left, top, width, height)
    }

    class LayerEntityCreator : Parcelable.Creator<LayerEntity> {
        override fun createFromParcel(parcel: Parcel): LayerEntity {
            return LayerEntity(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<LayerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
