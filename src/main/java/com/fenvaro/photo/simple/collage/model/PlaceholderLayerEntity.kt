/*
 * Describes one placeholder layer: an id, eight neighbour references that default to -1, an
 * optional clip path string and an irregular flag. It also holds the rotation and bounds it passes
 * to LayerEntity, together with the string "1". copy() builds an independent instance, and
 * writeToParcel and CREATOR share one field order that both must follow.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class PlaceholderLayerEntity(
    val id: Int = -1,
    val topToTop: Int = -1,
    val topToBottom: Int = -1,
    val bottomToTop: Int = -1,
    val bottomToBottom: Int = -1,
    val leftToLeft: Int = -1,
    val leftToRight: Int = -1,
    val rightToRight: Int = -1,
    val rightToLeft: Int = -1,
    val clipPath: String?,
    val irregular: Boolean,
    override val rotate: Float,
    override val left: Float,
    override val top: Float,
    override val width: Float,
    override val height: Float,
) : LayerEntity("1", rotate, left, top, width, height) {
    /**
     * Every field is a read-only val, so passing the same values gives a separate instance holding
     * identical data.
     */
    override fun copy(): LayerEntity {
        return PlaceholderLayerEntity(
            id, topToTop, topToBottom, bottomToTop, bottomToBottom,
            leftToLeft, leftToRight, rightToRight, rightToLeft, clipPath,
            irregular, rotate, left, top, width, height
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(topToTop)
        dest.writeInt(topToBottom)
        dest.writeInt(bottomToTop)
        dest.writeInt(bottomToBottom)
        dest.writeInt(leftToLeft)
        dest.writeInt(leftToRight)
        dest.writeInt(rightToRight)
        dest.writeInt(rightToLeft)
        // clipPath may be null; writeString accepts null and readString returns it, so the read
        // side uses no assertion here.
        dest.writeString(clipPath)
        // The Boolean is stored as the int 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (irregular) 1 else 0)
        // This class writes the base-class geometry itself, last, after its own fields.
        dest.writeFloat(rotate)
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceholderLayerEntity> {
            override fun createFromParcel(parcel: Parcel): PlaceholderLayerEntity {
                return PlaceholderLayerEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PlaceholderLayerEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
