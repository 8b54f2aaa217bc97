package com.evtenor.weatherforecast.api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the field directly, so mApi must stay visible within this package.
 */
public final class ApiRepository_MembersInjector implements MembersInjector<ApiRepository> {
  private final Provider<ApiService> mApiProvider;

  public ApiRepository_MembersInjector(Provider<ApiService> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<ApiRepository> create(Provider<ApiService> mApiProvider) {
    return new ApiRepository_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(ApiRepository instance) {
    injectMApi(instance, mApiProvider.get());
  }

  /**
   * Overwrites any mApi already set; a null value is stored unchanged.
   */
  public static void injectMApi(ApiRepository instance, ApiService mApi) {
    instance.mApi = mApi;
  }
}
