/*
 * Keeps the list of saved addresses for the UI and inserts new addresses from two sources: a
 * city-picker selection or an AMap location fix. Nothing reaches addressList until getAddressList
 * is called with a lifecycle owner. From then on, each emission of the DAO's list is copied into
 * addressList. Both add paths run the insert on the main dispatcher and show a toast when the
 * insert returns -1.
 */
package com.evtenor.weatherforecast.module.address

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.db.dao.AddressDao
import com.evtenor.weatherforecast.mvvm.vm.BaseViewModel
import com.evtenor.weatherforecast.utils.toast
import com.zaaach.citypicker.model.City
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *@Description: 多个地址管理
 */
@HiltViewModel
class AddressViewModel @Inject constructor(private val mAddressDao: AddressDao) : BaseViewModel() {

    val addressList: MutableLiveData<List<AddressInfo>?> = MutableLiveData()

    /**
     *获取地址列表
     */
    fun getAddressList(viewLifecycleOwner: LifecycleOwner) {
        // Each call registers another observer, tied to the given owner's lifecycle.
        mAddressDao.getAddressList().observe(viewLifecycleOwner) {
            addressList.postValue(it)
        };
    }

    /**
     *添加地址
     */
    fun addAddress(city: City?) {
        if (city == null) return
        viewModelScope.launch(Dispatchers.Main) {
            // Picker cities carry no coordinates, which stay null, and no district, stored empty.
            val result = mAddressDao.insert(AddressInfo(city.code, null, null, city.province, city.name, "", 2))
            // A result of -1 is taken to mean no row was added, and the toast warns against adding
            // the same city twice.
            if (result == -1L) toast("请勿重复添加城市")
            Log.e("TAG","addAddress: $result")
        }
    }


    /**
     * 高德添加地址
     */
    fun addAddress(aMapLocation: AMapLocation?) {
        if (aMapLocation == null) return
        viewModelScope.launch(Dispatchers.Main) {
            // Only six arguments are passed here, so the last constructor parameter keeps its
            // default, unlike the picker path, which passes 2.
            val result = mAddressDao.insert(AddressInfo(aMapLocation.adCode,
                aMapLocation.latitude,
                aMapLocation.longitude,
                aMapLocation.province,
                aMapLocation.city,
                aMapLocation.district))
            if (result == -1L) toast("请勿重复添加城市")
            Log.e("TAG","addAddress: $result")
        }
    }


}
