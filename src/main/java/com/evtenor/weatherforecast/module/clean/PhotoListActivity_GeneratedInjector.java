package com.evtenor.weatherforecast.module.clean;

/**
 * Hook through which an existing PhotoListActivity receives its injected fields.
 */
public interface PhotoListActivity_GeneratedInjector {
  void injectPhotoListActivity(PhotoListActivity photoListActivity);
}
