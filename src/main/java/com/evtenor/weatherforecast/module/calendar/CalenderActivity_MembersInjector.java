package com.evtenor.weatherforecast.module.calendar;

import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only mGlobalService is injected. It is assigned directly, so the field must stay visible to this
 * package with this type.
 */
public final class CalenderActivity_MembersInjector implements MembersInjector<CalenderActivity> {
  private final Provider<GlobalService> mGlobalServiceProvider;

  public CalenderActivity_MembersInjector(Provider<GlobalService> mGlobalServiceProvider) {
    this.mGlobalServiceProvider = mGlobalServiceProvider;
  }

  public static MembersInjector<CalenderActivity> create(
      Provider<GlobalService> mGlobalServiceProvider) {
    return new CalenderActivity_MembersInjector(mGlobalServiceProvider);
  }

  @Override
  public void injectMembers(CalenderActivity instance) {
    // Calls get() on each injection. The provider's scope decides whether the service instance is
    // shared.
    injectMGlobalService(instance, mGlobalServiceProvider.get());
  }

  public static void injectMGlobalService(CalenderActivity instance,
      GlobalService mGlobalService) {
    instance.mGlobalService = mGlobalService;
  }
}
