/*
 * Models a background layer whose type tag is fixed to "0". It holds a content string, optional
 * blur settings and a resource int on top of the shared geometry. Moshi ignores the blur settings
 * and resource, so they survive parcelling and copy() but not JSON. writeToParcel and
 * BackgroundLayerCreator must keep the same field order.
 */
package com.fenvaro.photo.simple.collage.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class BackgroundLayerEntity(
    var content: String,
    @field:Json(ignore = true) var blurParams: BlurParams?,
    @field:Json(ignore = true) var resource: Int = -1,
    override val rotate: Float,
    override val left: Float,
    override val top: Float,
    override val width: Float,
    override val height: Float,
) : LayerEntity("0", rotate, left, top, width, height) {

    /**
     * Builds a fresh BlurParams instead of sharing the reference, because BlurParams.path is
     * mutable and an edit on the copy would otherwise reach this layer.
     */
    override fun copy(): LayerEntity {
        val blurParams = this.blurParams
        val params = if (blurParams != null) BlurParams(
            blurParams.path,
            blurParams.radius,
            blurParams.sampling,
            blurParams.index,
            blurParams.isPick
        ) else null
        return BackgroundLayerEntity(
            content, params, resource, rotate, left, top, width, height
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        // A 0/1 presence flag comes before the optional BlurParams so the reader knows whether to
        // parse its fields.
        if (blurParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blurParams!!.writeToParcel(dest, flags)
        }
        dest.writeInt(resource)
        dest.writeFloat(rotate)
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundLayerEntity> = BackgroundLayerCreator()
    }

    class BackgroundLayerCreator : Parcelable.Creator<BackgroundLayerEntity> {
        override fun createFromParcel(parcel: Parcel): BackgroundLayerEntity {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the write
            // order: string, flag, optional BlurParams, resource, then rotate, left, top, width
            // and height.
            return BackgroundLayerEntity(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else BlurParams.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<BackgroundLayerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
