package com.evtenor.weatherforecast.module.forecast;

/**
 * Implemented by a Hilt component to fill this activity's injected fields.
 */
public interface AllWeatherForecastActivity_GeneratedInjector {
  void injectAllWeatherForecastActivity(
      AllWeatherForecastActivity allWeatherForecastActivity);
}
