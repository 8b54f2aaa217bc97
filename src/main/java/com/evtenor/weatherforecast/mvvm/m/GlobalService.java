package com.evtenor.weatherforecast.mvvm.m;

import androidx.lifecycle.MutableLiveData;

import com.evtenor.weatherforecast.db.bean.AddressInfo;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * State shared by every screen: the saved cities and the one whose weather page is selected.
 */
@Singleton
public class GlobalService {
    private final MutableLiveData<List<AddressInfo>> addressList = new MutableLiveData<>();
    private final MutableLiveData<AddressInfo> selectAddress = new MutableLiveData<>();

    @Inject
    public GlobalService() {
    }

    public MutableLiveData<List<AddressInfo>> getAddressList() {
        return addressList;
    }

    public MutableLiveData<AddressInfo> getSelectAddress() {
        return selectAddress;
    }
}
