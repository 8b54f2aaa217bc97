package com.evtenor.weatherforecast.module.calendar;

/**
 * Hook through which an existing CalenderActivity receives its injected fields.
 */
public interface CalenderActivity_GeneratedInjector {
  void injectCalenderActivity(CalenderActivity calenderActivity);
}
