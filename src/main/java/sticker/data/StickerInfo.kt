package sticker.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One localized text of the sticker catalogue as the database keeps it (table JsonStringEntity):
 * the StickerJsonString of the server with a row id. The column names are the property names.
 */
@Entity(tableName = "JsonStringEntity")
data class StickerInfo(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val character_uuid: String,
    val zh_CN: String,
    val zh_TW: String,
    val zh_HK: String,
    val ar: String,
    val bn: String,
    val de: String,
    val es: String,
    val fr: String,
    val hi: String,
    val _in: String,
    val it: String,
    val ja: String,
    val ko: String,
    val ms: String,
    val pt: String,
    val ru: String,
    val th: String,
    val tr: String,
    val en: String,
    val fil: String,
    val ur: String,
    val vi: String
)
