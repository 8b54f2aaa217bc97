package com.evtenor.weatherforecast.module.address;

import com.evtenor.weatherforecast.db.dao.AddressDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewModel_Factory implements Factory<AddressViewModel> {
  private final Provider<AddressDao> mAddressDaoProvider;

  public AddressViewModel_Factory(Provider<AddressDao> mAddressDaoProvider) {
    this.mAddressDaoProvider = mAddressDaoProvider;
  }

  @Override
  public AddressViewModel get() {
    // Every get() returns a new AddressViewModel with a DAO freshly resolved from the provider.
    return newInstance(mAddressDaoProvider.get());
  }

  public static AddressViewModel_Factory create(Provider<AddressDao> mAddressDaoProvider) {
    return new AddressViewModel_Factory(mAddressDaoProvider);
  }

  /**
   * Builds straight from a DAO the caller supplies, bypassing the provider.
   */
  public static AddressViewModel newInstance(AddressDao mAddressDao) {
    return new AddressViewModel(mAddressDao);
  }
}
