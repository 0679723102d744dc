package sticker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One sticker of the camera's catalogue (table stickerBean), as the sticker config JSON lists it
 * and as the database keeps it with its local use count and download state. The bundle file lies
 * at categoryName/bundleType/bundleName under the sticker folder.
 */
@Entity(tableName = "stickerBean")
data class StickerEntity(
    @PrimaryKey
    @ColumnInfo(name = "sticker_id") @SerializedName("sticker_id") val id: Int,
    @ColumnInfo(name = "category_name") @SerializedName("category_name") val categoryName: String,
    @ColumnInfo(name = "bundle_type") @SerializedName("bundle_type") val bundleType: String,
    @ColumnInfo(name = "bundle_name") @SerializedName("bundle_name") val bundleName: String,
    @ColumnInfo(name = "icon_path") @SerializedName("icon_path") val iconPath: String,
    /** Only premium users may apply it. */
    @ColumnInfo(name = "is_pro") @SerializedName("is_pro") val isPro: Boolean,
    @ColumnInfo(name = "inner_order") @SerializedName("inner_order") val innerOrder: Int,
    /** How often it was applied; the most used come first. */
    @ColumnInfo(name = "user_count") @SerializedName("user_count") var useCount: Int = 0,
    /** 0 not downloaded, 1 downloading, 2 downloaded. */
    @ColumnInfo(name = "download_status") @SerializedName("download_status") var downloadState: Int = 0,
    /** New or changed on the server, so its bundle has to be fetched (again). */
    @ColumnInfo(name = "is_new_or_update", defaultValue = "0") @SerializedName("is_new_or_update") var needDownload: Boolean = false
) {
    @ColumnInfo(name = "description") @SerializedName("description") var description: String? = null

    // The column names, as the DAO reads them.
    val stickerId: Int get() = id
    val userCount: Int get() = useCount
    val downloadStatus: Int get() = downloadState
    val isNewOrUpdate: Boolean get() = needDownload
}
