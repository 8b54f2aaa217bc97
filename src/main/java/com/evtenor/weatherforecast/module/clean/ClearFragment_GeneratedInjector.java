package com.evtenor.weatherforecast.module.clean;

/**
 * Hook through which an existing ClearFragment receives its injected fields.
 */
public interface ClearFragment_GeneratedInjector {
  void injectClearFragment(ClearFragment clearFragment);
}
