package com.evtenor.weatherforecast.module;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey below and MainViewModel's fully qualified name. The map binding
      // is found by this string.
      return "com.evtenor.weatherforecast.module.MainViewModel";
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.evtenor.weatherforecast.module.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);

    private BindsModule() {
    }
  }
}
