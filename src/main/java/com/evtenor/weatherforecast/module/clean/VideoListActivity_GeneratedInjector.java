package com.evtenor.weatherforecast.module.clean;

/**
 * Hook through which an existing VideoListActivity receives its injected fields.
 */
public interface VideoListActivity_GeneratedInjector {
  void injectVideoListActivity(VideoListActivity videoListActivity);
}
