package com.evtenor.weatherforecast.module.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WeatherViewModel_HiltModules {
  private WeatherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal KeyModule's string; if they differ, lookups by class name miss.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtenor.weatherforecast.module.home.WeatherViewModel")
    public abstract ViewModel binds(WeatherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the key set; keep it in step with the StringKey above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtenor.weatherforecast.module.home.WeatherViewModel";
    }
  }
}
