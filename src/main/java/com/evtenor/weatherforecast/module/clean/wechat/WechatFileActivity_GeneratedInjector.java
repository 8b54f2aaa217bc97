package com.evtenor.weatherforecast.module.clean.wechat;

/**
 * Implemented by a Hilt component to fill this activity's injected fields.
 */
public interface WechatFileActivity_GeneratedInjector {
  void injectWechatFileActivity(WechatFileActivity wechatFileActivity);
}
