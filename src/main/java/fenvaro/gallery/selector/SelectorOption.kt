package fenvaro.gallery.selector

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * What the media selector shows and returns. Built with [Builder]:
 * - requestCode comes back unchanged as the first value of the result, so one launcher can serve
 *   several buttons;
 * - selectMode: [SELECT_SINGLE] returns on the first tap, [SELECT_MULTIPLE] collects between
 *   minCount and maxCount items, [SELECT_CONFIRM] marks one item and returns it on Done;
 * - mediaType: 0 photos and videos, 1 videos, 2 photos, 3 still photos (no GIF), 5 still photos
 *   and videos (the GalleryRepository type codes);
 * - flags: [FLAG_HIDE_ALBUMS] hides the album chooser;
 * - columns: grid columns (0 = the default);
 * - convertVideo: picked videos are prepared as local files before they are returned;
 * - limit: the longest video offered, in seconds (0 = no limit);
 * - extras: handed back with the result.
 */
class SelectorOption private constructor(
    val requestCode: Int,
    val selectMode: Int,
    val mediaType: Int,
    val flags: Int,
    val columns: Int,
    val convertVideo: Boolean,
    val minCount: Int,
    val maxCount: Int,
    val limit: Int,
    val extras: Bundle?,
) : Parcelable {

    val isMultiple: Boolean get() = selectMode == SELECT_MULTIPLE

    fun hasFlag(flag: Int): Boolean = flags and flag != 0

    class Builder(
        private val requestCode: Int,
        private val multiple: Int,
        private val mediaType: Int,
    ) {
        private var selectMode = if (multiple == 1) SELECT_MULTIPLE else SELECT_SINGLE
        private var flags = 0
        private var columns = 0
        private var convertVideo = false
        private var minCount = 1
        private var maxCount = if (multiple == 1) Int.MAX_VALUE else 1
        private var limit = 0
        private var extras: Bundle? = null

        fun setFlag(flag: Int, enabled: Boolean): Builder = apply {
            flags = if (enabled) flags or flag else flags and flag.inv()
        }

        fun setMode(columns: Int): Builder = setMode(columns, convertVideo)

        fun setMode(columns: Int, convertVideo: Boolean): Builder = apply {
            this.columns = columns
            this.convertVideo = convertVideo
        }

        /** [SELECT_CONFIRM] with enabled set asks for a Done tap; disabling it goes back to the constructor's mode. */
        fun setSelectMode(mode: Int, enabled: Boolean): Builder = apply {
            selectMode = if (enabled) mode else if (multiple == 1) SELECT_MULTIPLE else SELECT_SINGLE
        }

        fun setMinCount(count: Int): Builder = apply { minCount = count }

        fun setMaxCount(count: Int): Builder = apply { maxCount = count }

        fun setLimit(seconds: Int): Builder = apply { limit = seconds }

        fun setExtras(bundle: Bundle?): Builder = apply { extras = bundle }

        fun build(): SelectorOption = SelectorOption(
            requestCode, selectMode, mediaType, flags, columns, convertVideo,
            minCount.coerceAtLeast(1),
            if (selectMode == SELECT_MULTIPLE) maxCount.coerceAtLeast(minCount) else 1,
            limit, extras,
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        dest.writeInt(selectMode)
        dest.writeInt(mediaType)
        dest.writeInt(this.flags)
        dest.writeInt(columns)
        dest.writeInt(if (convertVideo) 1 else 0)
        dest.writeInt(minCount)
        dest.writeInt(maxCount)
        dest.writeInt(limit)
        dest.writeBundle(extras)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val SELECT_SINGLE = 0
        const val SELECT_MULTIPLE = 1
        const val SELECT_CONFIRM = 2
        const val FLAG_HIDE_ALBUMS = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectorOption> {
            override fun createFromParcel(source: Parcel): SelectorOption = SelectorOption(
                source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(),
                source.readInt() == 1, source.readInt(), source.readInt(), source.readInt(),
                source.readBundle(SelectorOption::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<SelectorOption?> = arrayOfNulls(size)
        }
    }
}
