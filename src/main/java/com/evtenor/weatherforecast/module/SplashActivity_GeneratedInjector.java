package com.evtenor.weatherforecast.module;

/**
 * Hook through which an existing SplashActivity receives its injected fields.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
