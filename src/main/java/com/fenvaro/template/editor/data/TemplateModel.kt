package com.fenvaro.template.editor.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One template of the catalogue (template_release.json, read with Gson) and what the editor needs
 * to apply it. templateType: 0 fixed slots, 1 flexible sections, 2 one PAG per media item (plus an
 * optional opening PAG), 3 repeated PAG pages. replaceCount is the most media it takes and
 * minSection the fewest. pagUrls, openingPagUrl, musicUrl and fontModels are server paths with
 * their md5; local holds the downloaded files. duration is in microseconds; startTime and endTime
 * ("yyyy-MM-dd HH:mm:ss") bound when a seasonal template is offered. like, likeCount and
 * makeCount are filled in by the list view model.
 */
data class TemplateModel(
    val id: Long = 0L,
    val title: String = "",
    val templateType: Int = 0,
    val replaceCount: Int = 0,
    val minSection: Int = 0,
    var local: TemplateLocal = TemplateLocal(),
    val pagUrls: MutableList<UrlModel> = mutableListOf(),
    val openingPagUrl: UrlModel? = null,
    val musicUrl: UrlModel? = null,
    val fontModels: MutableList<UrlModel>? = null,
    val groupId: Long = 0L,
    var like: Boolean = false,
    var likeCount: Int = 0,
    var makeCount: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val coverUrl: String = "",
    val duration: Long = 0L,
    val isOnlyImage: Boolean = false,
    val startTime: String? = null,
    val endTime: String? = null,
) : Parcelable {
    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(TemplateLocal::class.java.classLoader) ?: TemplateLocal(),
        parcel.createTypedArrayList(UrlModel.CREATOR) ?: mutableListOf(),
        parcel.readParcelable(UrlModel::class.java.classLoader),
        parcel.readParcelable(UrlModel::class.java.classLoader),
        parcel.createTypedArrayList(UrlModel.CREATOR),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(templateType)
        parcel.writeInt(replaceCount)
        parcel.writeInt(minSection)
        parcel.writeParcelable(local, flags)
        parcel.writeTypedList(pagUrls)
        parcel.writeParcelable(openingPagUrl, flags)
        parcel.writeParcelable(musicUrl, flags)
        parcel.writeTypedList(fontModels)
        parcel.writeLong(groupId)
        parcel.writeByte(if (like) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeInt(makeCount)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(coverUrl)
        parcel.writeLong(duration)
        parcel.writeByte(if (isOnlyImage) 1 else 0)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TemplateModel> {
        override fun createFromParcel(parcel: Parcel): TemplateModel = TemplateModel(parcel)

        override fun newArray(size: Int): Array<TemplateModel?> = arrayOfNulls(size)
    }
}

/** A file on the template server (path relative to the server) and its md5. */
data class UrlModel(val url: String = "", val md5: String = "") : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(md5)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UrlModel> {
        override fun createFromParcel(parcel: Parcel): UrlModel = UrlModel(parcel)

        override fun newArray(size: Int): Array<UrlModel?> = arrayOfNulls(size)
    }
}
