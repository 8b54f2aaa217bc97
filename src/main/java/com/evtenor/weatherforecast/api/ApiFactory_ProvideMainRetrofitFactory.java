package com.evtenor.weatherforecast.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit built by the module, asking the OkHttpClient provider for a client on
 * every get call.
 */
public final class ApiFactory_ProvideMainRetrofitFactory implements Factory<Retrofit> {
  private final ApiFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiFactory_ProvideMainRetrofitFactory(ApiFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideMainRetrofit(module, okHttpClientProvider.get());
  }

  public static ApiFactory_ProvideMainRetrofitFactory create(ApiFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiFactory_ProvideMainRetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null, so callers never receive a null
   * Retrofit.
   */
  public static Retrofit provideMainRetrofit(ApiFactory instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainRetrofit(okHttpClient));
  }
}
