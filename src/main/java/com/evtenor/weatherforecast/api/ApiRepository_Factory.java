package com.evtenor.weatherforecast.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepository_Factory implements Factory<ApiRepository> {
  private final Provider<ApiService> mApiProvider;

  public ApiRepository_Factory(Provider<ApiService> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  /**
   * The object is built first and mApi set afterwards, so mApi is still null inside the
   * constructor.
   */
  @Override
  public ApiRepository get() {
    ApiRepository instance = newInstance();
    ApiRepository_MembersInjector.injectMApi(instance, mApiProvider.get());
    return instance;
  }

  public static ApiRepository_Factory create(Provider<ApiService> mApiProvider) {
    return new ApiRepository_Factory(mApiProvider);
  }

  /**
   * Leaves mApi unset; callers must inject it before use.
   */
  public static ApiRepository newInstance() {
    return new ApiRepository();
  }
}
