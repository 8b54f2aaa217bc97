package com.evtenor.weatherforecast.module;

import com.evtenor.weatherforecast.api.ApiRepository;
import com.evtenor.weatherforecast.db.dao.AddressDao;
import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MainViewModel from three providers. The argument order passed on must match
 * MainViewModel's constructor.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ApiRepository> mRepositoryProvider;

  private final Provider<AddressDao> mAddressDaoProvider;

  private final Provider<GlobalService> mGlobalServiceProvider;

  public MainViewModel_Factory(Provider<ApiRepository> mRepositoryProvider,
      Provider<AddressDao> mAddressDaoProvider,
      Provider<GlobalService> mGlobalServiceProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mAddressDaoProvider = mAddressDaoProvider;
    this.mGlobalServiceProvider = mGlobalServiceProvider;
  }

  @Override
  public MainViewModel get() {
    // Each get() resolves all three providers again and returns a new MainViewModel. Any caching
    // is up to the caller.
    return newInstance(mRepositoryProvider.get(), mAddressDaoProvider.get(), mGlobalServiceProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ApiRepository> mRepositoryProvider,
      Provider<AddressDao> mAddressDaoProvider, Provider<GlobalService> mGlobalServiceProvider) {
    return new MainViewModel_Factory(mRepositoryProvider, mAddressDaoProvider, mGlobalServiceProvider);
  }

  /**
   * Static, so a MainViewModel can be built from dependencies the caller already holds, with no
   * providers.
   */
  public static MainViewModel newInstance(ApiRepository mRepository, AddressDao mAddressDao,
      GlobalService mGlobalService) {
    return new MainViewModel(mRepository, mAddressDao, mGlobalService);
  }
}
