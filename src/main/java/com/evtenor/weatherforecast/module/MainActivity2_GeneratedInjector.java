package com.evtenor.weatherforecast.module;

/**
 * Hook through which an existing MainActivity2 receives its injected fields.
 */
public interface MainActivity2_GeneratedInjector {
  void injectMainActivity2(MainActivity2 mainActivity2);
}
