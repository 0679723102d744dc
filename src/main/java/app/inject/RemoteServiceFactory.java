package app.inject;

import com.fenvaro.camera.makeup.data.RemoteDataService;

import di.BindingFactory;
import di.ProvisionChecks;

import http.RestClient;

public abstract class RemoteServiceFactory implements BindingFactory {

  /**
   * Proxies {@link RemoteServiceModule#provideRemoteService(RestClient)}.
   */
  public static RemoteDataService provideRemoteService(RestClient retrofit) {
    // Nothing is cached here; every call goes to RemoteServiceModule and through
    // ProvisionChecks.checkNotNull.
    return (RemoteDataService) ProvisionChecks.checkNotNull(RemoteServiceModule.INSTANCE.provideRemoteService(retrofit));
  }
}
