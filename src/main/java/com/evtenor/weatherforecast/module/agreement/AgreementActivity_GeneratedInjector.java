package com.evtenor.weatherforecast.module.agreement;

/**
 * Hook through which an existing AgreementActivity receives its injected fields.
 */
public interface AgreementActivity_GeneratedInjector {
  void injectAgreementActivity(AgreementActivity agreementActivity);
}
