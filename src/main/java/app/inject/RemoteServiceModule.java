package app.inject;

import com.fenvaro.camera.makeup.data.RemoteDataService;

import retrofit2.Retrofit;

/**
 * DI 모듈: Retrofit API 서비스 제공
 */
public final class RemoteServiceModule {

  public static final RemoteServiceModule INSTANCE = new RemoteServiceModule();

  public final RemoteDataService provideRemoteService(Retrofit retrofit) {
    Object create = retrofit.create(RemoteDataService.class);
    return (RemoteDataService) create;
  }

  /**
   * Same body as provideRemoteService; which server it reaches depends only on the Retrofit
   * passed in.
   */
  public final RemoteDataService provideRemoteServiceAlt(Retrofit retrofit) {
    Object create = retrofit.create(RemoteDataService.class);
    return (RemoteDataService) create;
  }
}
