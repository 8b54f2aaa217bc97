package com.evtenor.weatherforecast.module.address;

import com.amap.api.location.AMapLocationClient;
import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes AddressListActivity's fields by direct assignment, so they must stay visible to this
 * package and keep these names and types.
 */
public final class AddressListActivity_MembersInjector implements MembersInjector<AddressListActivity> {
  private final Provider<AMapLocationClient> mLocationClientProvider;

  private final Provider<GlobalService> mGlobalServiceProvider;

  public AddressListActivity_MembersInjector(
      Provider<AMapLocationClient> mLocationClientProvider,
      Provider<GlobalService> mGlobalServiceProvider) {
    this.mLocationClientProvider = mLocationClientProvider;
    this.mGlobalServiceProvider = mGlobalServiceProvider;
  }

  public static MembersInjector<AddressListActivity> create(
      Provider<AMapLocationClient> mLocationClientProvider,
      Provider<GlobalService> mGlobalServiceProvider) {
    return new AddressListActivity_MembersInjector(mLocationClientProvider, mGlobalServiceProvider);
  }

  @Override
  public void injectMembers(AddressListActivity instance) {
    // The location client is resolved and set before the global service. Each injection calls
    // get() on both providers again.
    injectMLocationClient(instance, mLocationClientProvider.get());
    injectMGlobalService(instance, mGlobalServiceProvider.get());
  }

  /**
   * Static setters let one field be set on its own, without a full injectMembers pass.
   */
  public static void injectMLocationClient(AddressListActivity instance,
      AMapLocationClient mLocationClient) {
    instance.mLocationClient = mLocationClient;
  }

  public static void injectMGlobalService(AddressListActivity instance,
      GlobalService mGlobalService) {
    instance.mGlobalService = mGlobalService;
  }
}
