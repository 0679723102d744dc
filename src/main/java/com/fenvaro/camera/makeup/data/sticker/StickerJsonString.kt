package com.fenvaro.camera.makeup.data.sticker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One text of the sticker catalogue in every language the app offers, keyed by character_uuid;
 * stored as a JsonStringEntity row. Each field reads the JSON key named beside it.
 */
@Keep
data class StickerJsonString(
    @SerializedName("character_uuid") val character_uuid: String,
    @SerializedName("zh_CN") val zh_CN: String,
    @SerializedName("zh_TW") val zh_TW: String,
    @SerializedName("zh_HK") val zh_HK: String,
    @SerializedName("ar") val ar: String,
    @SerializedName("bn") val bn: String,
    @SerializedName("de") val de: String,
    @SerializedName("es") val es: String,
    @SerializedName("fr") val fr: String,
    @SerializedName("hi") val hi: String,
    // Indonesian keeps Android's old language code "in", a Kotlin keyword.
    @SerializedName("in") val _in: String,
    @SerializedName("it") val it: String,
    @SerializedName("ja") val ja: String,
    @SerializedName("ko") val ko: String,
    @SerializedName("ms") val ms: String,
    @SerializedName("pt") val pt: String,
    @SerializedName("ru") val ru: String,
    @SerializedName("th") val th: String,
    @SerializedName("tr") val tr: String,
    @SerializedName("en") val en: String,
    @SerializedName("fil") val fil: String,
    @SerializedName("ur") val ur: String,
    @SerializedName("vi") val vi: String
)
