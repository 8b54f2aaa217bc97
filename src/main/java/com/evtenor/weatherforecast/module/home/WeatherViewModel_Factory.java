package com.evtenor.weatherforecast.module.home;

import com.evtenor.weatherforecast.api.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider rather than a repository, so each get() pulls the repository afresh.
 */
public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<ApiRepository> mRepositoryProvider;

  public WeatherViewModel_Factory(Provider<ApiRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public WeatherViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static WeatherViewModel_Factory create(Provider<ApiRepository> mRepositoryProvider) {
    return new WeatherViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Callers holding a repository can build the view model without a provider.
   */
  public static WeatherViewModel newInstance(ApiRepository mRepository) {
    return new WeatherViewModel(mRepository);
  }
}
