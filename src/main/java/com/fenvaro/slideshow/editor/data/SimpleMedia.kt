package com.fenvaro.slideshow.editor.data

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

/**
 * One photo or video of the slideshow, with its timing on the engine's timeline (all times in
 * microseconds), the transition that follows it, its volume and crop. Equality is identity: the
 * editor keys its components by the media object, so a duplicate is a different item.
 *
 * icon (the transition's drawable) and clickRectF (where the transition marker was last drawn)
 * are view state and are not parcelled.
 */
class SimpleMedia(
    var mimeType: String,
    var path: String,
    var duration: Long = 0L,
    var transitionDuration: Long = 0L,
    var transitionEffect: String = "None",
    var originWidth: Int = 0,
    var originHeight: Int = 0
) : Parcelable {
    /** Full length of the source; for a video it can exceed the clipped range. */
    var totalDuration: Long = 0L
    var engineStartTime: Long = 0L
    var clipStart: Long = 0L
    var clipEnd: Long = 0L
    var volume: Float = 1f
    var cropModel: CropModel = CropModel()
    var icon: Drawable? = null
    val clickRectF: RectF = RectF()

    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "None",
        parcel.readInt(),
        parcel.readInt()
    ) {
        totalDuration = parcel.readLong()
        engineStartTime = parcel.readLong()
        clipStart = parcel.readLong()
        clipEnd = parcel.readLong()
        volume = parcel.readFloat()
        cropModel = parcel.readParcelable(CropModel::class.java.classLoader) ?: CropModel()
    }

    /** The write order must match the Parcel constructor. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mimeType)
        parcel.writeString(path)
        parcel.writeLong(duration)
        parcel.writeLong(transitionDuration)
        parcel.writeString(transitionEffect)
        parcel.writeInt(originWidth)
        parcel.writeInt(originHeight)
        parcel.writeLong(totalDuration)
        parcel.writeLong(engineStartTime)
        parcel.writeLong(clipStart)
        parcel.writeLong(clipEnd)
        parcel.writeFloat(volume)
        parcel.writeParcelable(cropModel, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "SimpleMedia(mimeType=$mimeType, path=$path, duration=$duration, transition=$transitionEffect)"

    companion object CREATOR : Parcelable.Creator<SimpleMedia> {
        override fun createFromParcel(parcel: Parcel): SimpleMedia = SimpleMedia(parcel)

        override fun newArray(size: Int): Array<SimpleMedia?> = arrayOfNulls(size)
    }
}
