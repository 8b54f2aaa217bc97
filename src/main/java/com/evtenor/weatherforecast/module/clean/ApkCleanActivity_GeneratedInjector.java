package com.evtenor.weatherforecast.module.clean;

/**
 * Hook through which an existing ApkCleanActivity receives its injected fields.
 */
public interface ApkCleanActivity_GeneratedInjector {
  void injectApkCleanActivity(ApkCleanActivity apkCleanActivity);
}
