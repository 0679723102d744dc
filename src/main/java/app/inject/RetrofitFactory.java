/*
 * Static provider for the Retrofit built from CloudConfig.getBaseUrl(false); each call builds a
 * new client, which is checked to be non-null before it is returned.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import media.CloudConfig;

public abstract class RetrofitFactory implements Factory {
  public static Retrofit provideRetrofit(CloudConfig appConfigures) {
    // Delegates to RetrofitModule, checking the result with Preconditions.checkNotNullFromProvides.
    return (Retrofit) Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofit(appConfigures));
  }
}
