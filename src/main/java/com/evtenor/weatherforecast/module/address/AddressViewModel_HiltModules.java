package com.evtenor.weatherforecast.module.address;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddressViewModel_HiltModules {
  private AddressViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey below and to AddressViewModel's qualified name.
      // Change them together when the class moves.
      return "com.evtenor.weatherforecast.module.address.AddressViewModel";
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.evtenor.weatherforecast.module.address.AddressViewModel")
    public abstract ViewModel binds(AddressViewModel vm);

    private BindsModule() {
    }
  }
}
