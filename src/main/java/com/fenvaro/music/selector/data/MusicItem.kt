package com.fenvaro.music.selector.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One local audio file (or the sound of a video) as the music picker lists it and hands it back
 * in the "music_item" extra. Rows of the MusicItem table are the picker's history, keyed by path.
 * duration and size are display texts; durationRaw is the length in milliseconds. isSelected is
 * list state only (the row that is playing) and is neither stored nor parcelled.
 */
@Entity
data class MusicItem(
    @PrimaryKey var path: String = "",
    var title: String = "",
    var duration: String = "",
    var size: String = "",
    var albumId: Long = 0L,
    var isFromVideo: Boolean = false,
    var durationRaw: Long = 0L,
) : Parcelable {

    @Ignore
    var isSelected: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(title)
        dest.writeString(duration)
        dest.writeString(size)
        dest.writeLong(albumId)
        dest.writeInt(if (isFromVideo) 1 else 0)
        dest.writeLong(durationRaw)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MusicItem> {
            override fun createFromParcel(source: Parcel): MusicItem = MusicItem(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readLong(),
                source.readInt() != 0,
                source.readLong(),
            )

            override fun newArray(size: Int): Array<MusicItem?> = arrayOfNulls(size)
        }
    }
}
