package com.fenvaro.camera.makeup.data

import com.fenvaro.camera.makeup.data.sticker.StickerJsonGroup
import com.fenvaro.camera.makeup.data.sticker.StickerJsonString
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * The resource server of the camera, relative to CloudConfig.getBaseUrl: makeup bundles, sticker
 * bundles and the sticker catalogue. Calls are made blocking, from workers.
 */
interface RemoteDataService {

    /**
     * One makeup combination bundle, by its file name.
     */
    @Streaming
    @GET("makeup/comb/{fileName}")
    fun downloadMakeupBundle(@Path("fileName") fileName: String): Call<ResponseBody>

    /**
     * One sticker bundle; the path is "category/bundleType/bundleName" and keeps its slashes.
     */
    @Streaming
    @GET("sticker/{path}")
    fun downloadSticker(@Path(value = "path", encoded = true) path: String): Call<ResponseBody>

    /**
     * The sticker catalogue: a versioned header, the categories and the stickers.
     */
    @GET("sticker/sticker_config.json")
    fun getStickerConfig(): Call<StickerJsonGroup>

    /**
     * The localized texts of the sticker catalogue.
     */
    @GET("sticker/sticker_strings.json")
    fun getStickerStrings(): Call<List<StickerJsonString>>
}
