package app.inject;

import converter.ConverterFactory;

import http.RestClient;

import media.CloudConfig;

/**
 * DI 모듈: Retrofit 인스턴스 제공
 */
public final class RetrofitModule {

  public static final RetrofitModule INSTANCE = new RetrofitModule();

  /**
   * The two providers differ only in the flag given to getBaseUrl: false here, true in
   * provideRetrofitAlt.
   */
  public final RestClient provideRetrofit(CloudConfig appConfigures) {
    RestClient build = new RestClient.Builder()
            .baseUrl(appConfigures.getBaseUrl(false))
            .addConverterFactory(ConverterFactory.create())
            .build();
    return build;
  }

  public final RestClient provideRetrofitAlt(CloudConfig appConfigures) {
    RestClient build = new RestClient.Builder()
            .baseUrl(appConfigures.getBaseUrl(true))
            .addConverterFactory(ConverterFactory.create())
            .build();
    return build;
  }
}
