package com.evtenor.weatherforecast.module.clean;

/**
 * Hook through which an existing AudioCleanActivity receives its injected fields.
 */
public interface AudioCleanActivity_GeneratedInjector {
  void injectAudioCleanActivity(AudioCleanActivity audioCleanActivity);
}
