package app.inject;

import com.fenvaro.camera.makeup.data.RemoteDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RemoteServiceAltFactory implements Factory {

  /**
   * Proxies {@link RemoteServiceModule#provideRemoteServiceAlt(Retrofit)}.
   */
  public static RemoteDataService provideRemoteServiceAlt(Retrofit retrofit) {
    // Nothing is cached here; every call goes to RemoteServiceModule and through
    // Preconditions.checkNotNullFromProvides.
    return (RemoteDataService) Preconditions.checkNotNullFromProvides(RemoteServiceModule.INSTANCE.provideRemoteServiceAlt(retrofit));
  }
}
