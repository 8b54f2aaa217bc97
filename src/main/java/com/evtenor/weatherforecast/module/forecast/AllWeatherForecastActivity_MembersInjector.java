package com.evtenor.weatherforecast.module.forecast;

import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllWeatherForecastActivity_MembersInjector implements MembersInjector<AllWeatherForecastActivity> {
  private final Provider<GlobalService> mGlobalServiceProvider;

  public AllWeatherForecastActivity_MembersInjector(Provider<GlobalService> mGlobalServiceProvider) {
    this.mGlobalServiceProvider = mGlobalServiceProvider;
  }

  public static MembersInjector<AllWeatherForecastActivity> create(
      Provider<GlobalService> mGlobalServiceProvider) {
    return new AllWeatherForecastActivity_MembersInjector(mGlobalServiceProvider);
  }

  /**
   * The provider is queried on every injection, so the binding's scope decides whether instances
   * are shared.
   */
  @Override
  public void injectMembers(AllWeatherForecastActivity instance) {
    injectMGlobalService(instance, mGlobalServiceProvider.get());
  }

  /**
   * Writes the field directly, so mGlobalService must stay non-private and visible from this
   * package.
   */
  public static void injectMGlobalService(AllWeatherForecastActivity instance,
      GlobalService mGlobalService) {
    instance.mGlobalService = mGlobalService;
  }
}
