package com.evtenor.weatherforecast.mvvm.m;

import dagger.internal.Factory;

public final class GlobalService_Factory implements Factory<GlobalService> {
  @Override
  public GlobalService get() {
    return newInstance();
  }

  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static GlobalService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call makes a new GlobalService; any sharing comes from the binding's scope.
   */
  public static GlobalService newInstance() {
    return new GlobalService();
  }

  private static final class InstanceHolder {
    private static final GlobalService_Factory INSTANCE = new GlobalService_Factory();
  }
}
