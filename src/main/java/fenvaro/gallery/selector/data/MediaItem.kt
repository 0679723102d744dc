package fenvaro.gallery.selector.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One picked photo or video as the selector hands it back: the MediaStore id (0 when the item
 * has no row), the file path, the duration in milliseconds (0 for photos), the display name and
 * the MIME type.
 */
class MediaItem(
    val id: Long,
    val path: String,
    val duration: Long,
    val name: String,
    val mimeType: String,
) : Parcelable {

    val isVideo: Boolean get() = mimeType.startsWith("video")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(path)
        dest.writeLong(duration)
        dest.writeString(name)
        dest.writeString(mimeType)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "MediaItem(id=$id, path=$path, mimeType=$mimeType)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(source: Parcel): MediaItem = MediaItem(
                source.readLong(),
                source.readString() ?: "",
                source.readLong(),
                source.readString() ?: "",
                source.readString() ?: "",
            )

            override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
        }
    }
}
