package app.inject;

import di.BindingFactory;
import di.ProvisionChecks;

import http.RestClient;

import media.CloudConfig;

public abstract class RetrofitFactory implements BindingFactory {
  public static RestClient provideRetrofit(CloudConfig appConfigures) {
    // Delegates to RetrofitModule, checking the result with ProvisionChecks.checkNotNull.
    return (RestClient) ProvisionChecks.checkNotNull(RetrofitModule.INSTANCE.provideRetrofit(appConfigures));
  }
}
