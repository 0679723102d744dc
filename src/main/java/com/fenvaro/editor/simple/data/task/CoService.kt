/*
 * Retrofit endpoints that stream sticker files and fetch the live sticker configuration and its
 * version string. Each call takes its own absolute URL. createService builds the client with a
 * logging interceptor that logs nothing and a Gson instance that maps BrataNixGroupType to
 * ordinals. It uses the config's base URL.
 */
package com.fenvaro.editor.simple.data.task

import com.fenvaro.editor.simple.data.IDataConfig
import com.fenvaro.editor.simple.data.bratanix.BrataNixConfigureTypeAdapter
import com.google.gson.GsonBuilder
import app.bratanix.model.BrataNixGroupType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CoService {
    /**
     * The body is not buffered in memory, so large files can be written as they arrive. The caller
     * must close the ResponseBody.
     */
    @Streaming
    @GET
    fun download(
        @Url url: String
    ): Call<ResponseBody>

    @Headers("Content-Type: application/json")
    @GET
    suspend fun getBrataNixConfigure(
        @Url url: String,
    ): Any


    @GET
    @Headers("Content-Type: application/octet-stream")
    suspend fun getBrataNixConfigureVersion(
        @Url url: String,
    ): String


    companion object {
        fun createService(config: IDataConfig): CoService {
            val interceptor = HttpLoggingInterceptor()
            // At level NONE the interceptor logs nothing. A higher level would print requests and
            // responses.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()
            // With this adapter, every BrataNixGroupType field in a configuration response is
            // parsed from its ordinal.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    BrataNixGroupType::class.java,
                    BrataNixConfigureTypeAdapter()
                )
                .create()
            // Retrofit consults converter factories in the order they are added.
            return Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create()).build()
                .create(CoService::class.java)
        }
    }
}
