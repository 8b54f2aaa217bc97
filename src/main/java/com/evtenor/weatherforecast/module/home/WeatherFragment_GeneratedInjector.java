package com.evtenor.weatherforecast.module.home;

/**
 * Implemented by a Hilt component to fill this fragment's injected fields.
 */
public interface WeatherFragment_GeneratedInjector {
  void injectWeatherFragment(WeatherFragment weatherFragment);
}
