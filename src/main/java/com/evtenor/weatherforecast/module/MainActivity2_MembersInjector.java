package com.evtenor.weatherforecast.module;

import com.amap.api.location.AMapLocationClient;
import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes MainActivity2's fields by direct assignment, so they must stay visible to this package
 * and keep these names and types.
 */
public final class MainActivity2_MembersInjector implements MembersInjector<MainActivity2> {
  private final Provider<GlobalService> mGlobalServiceProvider;

  private final Provider<AMapLocationClient> mLocationClientProvider;

  public MainActivity2_MembersInjector(Provider<GlobalService> mGlobalServiceProvider,
      Provider<AMapLocationClient> mLocationClientProvider) {
    this.mGlobalServiceProvider = mGlobalServiceProvider;
    this.mLocationClientProvider = mLocationClientProvider;
  }

  public static MembersInjector<MainActivity2> create(
      Provider<GlobalService> mGlobalServiceProvider,
      Provider<AMapLocationClient> mLocationClientProvider) {
    return new MainActivity2_MembersInjector(mGlobalServiceProvider, mLocationClientProvider);
  }

  @Override
  public void injectMembers(MainActivity2 instance) {
    // Each injection calls get() afresh, and the provider's scope decides whether the instance is
    // shared. The service is set before the location client.
    injectMGlobalService(instance, mGlobalServiceProvider.get());
    injectMLocationClient(instance, mLocationClientProvider.get());
  }

  public static void injectMGlobalService(MainActivity2 instance, GlobalService mGlobalService) {
    instance.mGlobalService = mGlobalService;
  }

  public static void injectMLocationClient(MainActivity2 instance,
      AMapLocationClient mLocationClient) {
    instance.mLocationClient = mLocationClient;
  }
}
