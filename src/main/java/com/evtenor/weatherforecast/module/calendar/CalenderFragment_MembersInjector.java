package com.evtenor.weatherforecast.module.calendar;

import com.evtenor.weatherforecast.mvvm.m.GlobalService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only mGlobalService is injected. It is assigned directly, so the field must stay visible to this
 * package with this type.
 */
public final class CalenderFragment_MembersInjector implements MembersInjector<CalenderFragment> {
  private final Provider<GlobalService> mGlobalServiceProvider;

  public CalenderFragment_MembersInjector(Provider<GlobalService> mGlobalServiceProvider) {
    this.mGlobalServiceProvider = mGlobalServiceProvider;
  }

  public static MembersInjector<CalenderFragment> create(
      Provider<GlobalService> mGlobalServiceProvider) {
    return new CalenderFragment_MembersInjector(mGlobalServiceProvider);
  }

  @Override
  public void injectMembers(CalenderFragment instance) {
    // Calls get() on each injection. The provider's scope decides whether the service instance is
    // shared.
    injectMGlobalService(instance, mGlobalServiceProvider.get());
  }

  public static void injectMGlobalService(CalenderFragment instance,
      GlobalService mGlobalService) {
    instance.mGlobalService = mGlobalService;
  }
}
