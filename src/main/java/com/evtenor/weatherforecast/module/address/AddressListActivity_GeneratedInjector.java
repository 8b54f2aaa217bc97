package com.evtenor.weatherforecast.module.address;

/**
 * Hook through which an existing AddressListActivity receives its injected fields.
 */
public interface AddressListActivity_GeneratedInjector {
  void injectAddressListActivity(AddressListActivity addressListActivity);
}
