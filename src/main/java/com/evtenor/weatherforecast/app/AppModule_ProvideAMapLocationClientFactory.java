package com.evtenor.weatherforecast.app;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the module for a new AMapLocationClient on each get call, using whatever Context the
 * provider returns at that moment.
 */
public final class AppModule_ProvideAMapLocationClientFactory implements Factory<AMapLocationClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAMapLocationClientFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AMapLocationClient get() {
    return provideAMapLocationClient(module, contextProvider.get());
  }

  public static AppModule_ProvideAMapLocationClientFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAMapLocationClientFactory(module, contextProvider);
  }

  /**
   * Rejects a null from the module with NullPointerException rather than handing it to callers.
   */
  public static AMapLocationClient provideAMapLocationClient(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAMapLocationClient(context));
  }
}
