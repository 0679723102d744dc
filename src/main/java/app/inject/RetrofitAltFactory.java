package app.inject;

import di.BindingFactory;
import di.ProvisionChecks;

import http.RestClient;

import media.CloudConfig;

public abstract class RetrofitAltFactory implements BindingFactory {
  public static RestClient provideRetrofitAlt(CloudConfig appConfigures) {
    // Delegates to RetrofitModule and checks the result with ProvisionChecks.checkNotNull.
    return (RestClient) ProvisionChecks.checkNotNull(RetrofitModule.INSTANCE.provideRetrofitAlt(appConfigures));
  }
}
