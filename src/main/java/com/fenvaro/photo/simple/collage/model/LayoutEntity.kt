/*
 * Holds a collage layout: cover and thumb strings, cover size, overall width and height,
 * adjustable padding, layer margin and corner, and an ordered layer list. copy() returns an
 * instance with new layer objects, so edits to the copy leave the source alone. writeToParcel and
 * CREATOR share one field order, and a change to one side must be made to the other.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class LayoutEntity(
    val id: Int,
    val cover: String,
    val thumb: String,
    val coverWidth: Int,
    val coverHeight: Int,
    val width: Float,
    val height: Float,
    var padding: Float,
    var layerMargin: Float,
    var corner: Float,
    val layers: List<LayerEntity>
) : Parcelable {
    /**
     * Each layer is rebuilt by its own copy(), so subclass fields survive; padding, layerMargin
     * and corner are copied by value.
     */
    fun copy(): LayoutEntity {
        return LayoutEntity(
            id, cover, thumb, coverWidth, coverHeight, width,
            height, padding, layerMargin, corner, layers.map { it.copy() }
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(cover)
        dest.writeString(thumb)
        dest.writeInt(coverWidth)
        dest.writeInt(coverHeight)
        dest.writeFloat(width)
        dest.writeFloat(height)
        dest.writeFloat(padding)
        dest.writeFloat(layerMargin)
        dest.writeFloat(corner)
        // The count goes first so createFromParcel knows how many layers to read; two layers give
        // the int 2, then two parcelables.
        dest.writeInt(layers.size)
        layers.forEach {
            // writeParcelable also records each layer's class, so reading restores the right
            // subclass.
            dest.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutEntity> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LayoutEntity {
                return LayoutEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    mutableListOf<LayerEntity?>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            // This class's class loader is used to find the layer classes named in
                            // the parcel.
                            add(parcel.readParcelable(LayoutEntity::class.java.classLoader))
                        }
                    } as List<LayerEntity>
                )
            }

            override fun newArray(size: Int): Array<LayoutEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
