package com.evtenor.weatherforecast.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Each get call asks the module again; nothing here caches the client.
 */
public final class ApiFactory_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiFactory module;

  public ApiFactory_ProvideOkHttpClientFactory(ApiFactory module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static ApiFactory_ProvideOkHttpClientFactory create(ApiFactory module) {
    return new ApiFactory_ProvideOkHttpClientFactory(module);
  }

  /**
   * A null from the module raises NullPointerException instead of being passed on.
   */
  public static OkHttpClient provideOkHttpClient(ApiFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
