/*
 * Describes one text layer: its content and optional format, both mutable, plus font size, colour,
 * spacing, typeface, style, alignment, length, underline, centre point and anchor. It also holds
 * the rotation and bounds passed to LayerEntity, together with the string "3". copy() yields a
 * separate instance holding the current content and format, and writeToParcel and CREATOR must
 * keep the same twenty-field order.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class TextLayerEntity(
    val id: Int = -1,
    var content: String,
    var format: String?,
    val size: Float,
    val color: String,
    val letterSpacing: Float,
    val lineSpacing: Float,
    val typeface: String,
    val style: Int,
    val alignment: String,
    val length: Int,
    val underline: Boolean,
    val centerX: Float,
    val centerY: Float,
    val anchor: Int,
    override val rotate: Float,
    override val left: Float,
    override val top: Float,
    override val width: Float,
    override val height: Float
) : LayerEntity("3", rotate, left, top, width, height) {
    /**
     * Because content and format are vars, the copy takes their values at call time; later edits
     * to either instance do not reach the other.
     */
    override fun copy(): LayerEntity {
        return TextLayerEntity(
            id, content, format, size, color, letterSpacing, lineSpacing,
            typeface, style, alignment, length, underline, centerX, centerY,
            anchor, rotate, left, top, width, height
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(content)
        dest.writeString(format)
        dest.writeFloat(size)
        dest.writeString(color)
        dest.writeFloat(letterSpacing)
        dest.writeFloat(lineSpacing)
        dest.writeString(typeface)
        dest.writeInt(style)
        dest.writeString(alignment)
        dest.writeInt(length)
        // underline travels as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (underline) 1 else 0)
        dest.writeFloat(centerX)
        dest.writeFloat(centerY)
        dest.writeInt(anchor)
        dest.writeFloat(rotate)
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextLayerEntity> {
            override fun createFromParcel(parcel: Parcel): TextLayerEntity {
                // content, color, typeface and alignment are asserted non-null on read, so a null
                // string at any of those positions throws NullPointerException; format is the only
                // string here that may come back null.
                return TextLayerEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<TextLayerEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
