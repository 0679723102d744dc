/*
 * Builds Retrofit clients with a Gson converter, so request and response bodies are mapped to and
 * from JSON. The two methods differ only in the flag passed to CloudConfig.getBaseUrl, false or
 * true, which selects the base URL.
 */
package app.inject;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

import media.CloudConfig;

/**
 * DI 모듈: Retrofit 인스턴스 제공
 */
public final class RetrofitModule {

  public static final RetrofitModule INSTANCE = new RetrofitModule();

  public final Retrofit provideRetrofit(CloudConfig appConfigures) {
    Retrofit build = new Retrofit.Builder()
            .baseUrl(appConfigures.getBaseUrl(false))
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    return build;
  }

  public final Retrofit provideRetrofitAlt(CloudConfig appConfigures) {
    Retrofit build = new Retrofit.Builder()
            .baseUrl(appConfigures.getBaseUrl(true))
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    return build;
  }
}
