package com.evtenor.weatherforecast.module.calendar;

/**
 * Hook through which an existing CalenderFragment receives its injected fields.
 */
public interface CalenderFragment_GeneratedInjector {
  void injectCalenderFragment(CalenderFragment calenderFragment);
}
