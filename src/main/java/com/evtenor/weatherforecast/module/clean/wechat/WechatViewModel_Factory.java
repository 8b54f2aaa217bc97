package com.evtenor.weatherforecast.module.clean.wechat;

import dagger.internal.Factory;

public final class WechatViewModel_Factory implements Factory<WechatViewModel> {
  @Override
  public WechatViewModel get() {
    // No dependencies, so each get() builds a fresh view model.
    return newInstance();
  }

  public static WechatViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WechatViewModel newInstance() {
    return new WechatViewModel();
  }

  /**
   * Holder class: the single factory is built when create() first runs, and the JVM's class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final WechatViewModel_Factory INSTANCE = new WechatViewModel_Factory();
  }
}
