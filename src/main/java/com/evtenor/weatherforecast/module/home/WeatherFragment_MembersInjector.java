package com.evtenor.weatherforecast.module.home;

import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final Provider<GlobalService> mGlobalServiceProvider;

  public WeatherFragment_MembersInjector(Provider<GlobalService> mGlobalServiceProvider) {
    this.mGlobalServiceProvider = mGlobalServiceProvider;
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<GlobalService> mGlobalServiceProvider) {
    return new WeatherFragment_MembersInjector(mGlobalServiceProvider);
  }

  /**
   * Asks the provider on every call; sharing depends on the binding's scope.
   */
  @Override
  public void injectMembers(WeatherFragment instance) {
    injectMGlobalService(instance, mGlobalServiceProvider.get());
  }

  /**
   * Direct field write requires mGlobalService to stay non-private in WeatherFragment.
   */
  public static void injectMGlobalService(WeatherFragment instance,
      GlobalService mGlobalService) {
    instance.mGlobalService = mGlobalService;
  }
}
