package com.evtenor.weatherforecast.module.setting;

/**
 * Implemented by a Hilt component to fill this fragment's injected fields.
 */
public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
