package com.evtenor.weatherforecast.module.home;

import com.amap.api.location.AMapLocationClient;
import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<GlobalService> mGlobalServiceProvider;

  private final Provider<AMapLocationClient> mLocationClientProvider;

  public HomeFragment_MembersInjector(Provider<GlobalService> mGlobalServiceProvider,
      Provider<AMapLocationClient> mLocationClientProvider) {
    this.mGlobalServiceProvider = mGlobalServiceProvider;
    this.mLocationClientProvider = mLocationClientProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<GlobalService> mGlobalServiceProvider,
      Provider<AMapLocationClient> mLocationClientProvider) {
    return new HomeFragment_MembersInjector(mGlobalServiceProvider, mLocationClientProvider);
  }

  /**
   * Global service is set before the location client; each provider is asked once per call.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectMGlobalService(instance, mGlobalServiceProvider.get());
    injectMLocationClient(instance, mLocationClientProvider.get());
  }

  /**
   * Direct field write requires mGlobalService to stay non-private in HomeFragment.
   */
  public static void injectMGlobalService(HomeFragment instance, GlobalService mGlobalService) {
    instance.mGlobalService = mGlobalService;
  }

  /**
   * Only assigns the field; the client is neither configured nor started here.
   */
  public static void injectMLocationClient(HomeFragment instance,
      AMapLocationClient mLocationClient) {
    instance.mLocationClient = mLocationClient;
  }
}
