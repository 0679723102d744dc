package app.inject;

import com.fenvaro.camera.makeup.data.RemoteDataService;

import di.BindingFactory;
import di.ProvisionChecks;

import http.RestClient;

public abstract class RemoteServiceAltFactory implements BindingFactory {

  /**
   * Proxies {@link RemoteServiceModule#provideRemoteServiceAlt(RestClient)}.
   */
  public static RemoteDataService provideRemoteServiceAlt(RestClient retrofit) {
    // Nothing is cached here; every call goes to RemoteServiceModule and through
    // ProvisionChecks.checkNotNull.
    return (RemoteDataService) ProvisionChecks.checkNotNull(RemoteServiceModule.INSTANCE.provideRemoteServiceAlt(retrofit));
  }
}
