/*
 * Builds one Retrofit ApiService for the whole process and reuses it. It is backed by a shared
 * OkHttp client with 5-second timeouts and a Moshi converter that reads Kotlin classes.
 * getApiService uses double-checked locking on a volatile field. The first successful call picks
 * the base URL from the host selector or the useCommonHost flag, and every later call returns that
 * same instance, whatever its arguments.
 */
package app.network;

import android.content.Context;

import com.fenvaro.promotion.statistics.api.ApiService;
import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * ApiService 单例提供者
 */
public final class ApiServiceProvider {

    public static final ApiServiceProvider instance = new ApiServiceProvider();

    public static final OkHttpClient httpClient;
    public static final Moshi moshi;
    public static final Retrofit.Builder retrofitBuilder;

    /**
     * volatile ensures that an instance stored inside the lock is seen fully built by threads
     * taking the unlocked fast path.
     */
    public static volatile ApiService cachedApiService;

    /**
     * A default-argument bridge. Bit 2 of mask means useCommonHost was omitted, so it becomes
     * false.
     */
    public static ApiService getApiService$default(ApiServiceProvider provider, Context context, boolean useCommonHost, int mask, Object marker) {
        if ((mask & 2) != 0) {
            useCommonHost = false;
        }
        return provider.getApiService(context, useCommonHost);
    }

    public final ApiService getApiService(Context context, boolean useCommonHost) {
        Intrinsics.checkNotNullParameter(context, "context");
        ApiService apiService = cachedApiService;
        if (apiService != null) {
            return apiService;
        }
        synchronized (this) {
            // Re-read under the lock, so two threads that both saw null build only one service.
            apiService = cachedApiService;
            if (apiService == null) {
                // baseUrl is set on the shared static builder itself before it is built.
                Retrofit.Builder builder = retrofitBuilder;
                // 根据配置选择 baseUrl
                if (util.HostSelector.useFilesHost(context)) {
                    builder.baseUrl("https://files.vendor.example/");
                } else if (useCommonHost) {
                    builder.baseUrl("https://appcommon.vendor.example/");
                } else {
                    builder.baseUrl("https://pro.vendor.example/");
                }
                ApiService apiService2 = (ApiService) builder.build().create(ApiService.class);
                cachedApiService = apiService2;
                apiService = apiService2;
            }
        }
        // A Kotlin non-null check on the result, carrying the source expression as its message.
        Intrinsics.checkNotNullExpressionValue(apiService, "synchronized(this) {\n   \u2026d\n            }\n        }");
        return apiService;
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 5 seconds.
        OkHttpClient client = builder.connectTimeout(5L, timeUnit).readTimeout(5L, timeUnit).writeTimeout(5L, timeUnit).build();
        httpClient = client;
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection. The same Moshi
        // instance feeds the converter below.
        Moshi moshiInstance = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        moshi = moshiInstance;
        retrofitBuilder = new Retrofit.Builder().client(client).addConverterFactory(MoshiConverterFactory.create(moshiInstance));
    }
}
