/*
 * Bridges the address table and the screen by forwarding the stored address list and the chosen
 * address into GlobalService's shared LiveData. It also inserts cities, either picked from a list
 * or found by location. Inserts run in viewModelScope on the main dispatcher, so they stop when
 * the view model is cleared. An insert id of -1 is treated as a duplicate and can be reported with
 * a toast. showNext holds the flag set through setTitleOverturn for its observers.
 */
package com.evtenor.weatherforecast.module

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.evtenor.weatherforecast.api.ApiRepository
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.db.dao.AddressDao
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.mvvm.vm.BaseViewModel
import com.evtenor.weatherforecast.utils.toast
import com.zaaach.citypicker.model.City
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val mRepository: ApiRepository,
    private val mAddressDao: AddressDao,
    private val mGlobalService: GlobalService
) : BaseViewModel() {

    val showNext: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The DAO's LiveData is observed under the given owner, so forwarding stops when that owner is
     * destroyed; each emitted list replaces the value held by GlobalService.
     */
    fun getAddressList(viewLifecycleOwner: LifecycleOwner) {
        mAddressDao.getAddressList().observe(viewLifecycleOwner) {
            mGlobalService.getAddressList().postValue(it)
        }
    }

    fun setTitleOverturn(overturn: Boolean) {
        showNext.postValue(overturn)
    }

    fun addAddress(city: City?) {
        // A null city returns without inserting; a picked city is stored with null coordinates and
        // an empty district.
        city ?: return
        viewModelScope.launch(Dispatchers.Main) {
            val id = mAddressDao.insert(
                AddressInfo(city.code, null, null, city.province, city.name, "", 2)
            )
            if (id == -1L) toast("请勿重复添加城市")
            Log.e("TAG", "addAddress: $id")
        }
    }

    /**
     * With showToast false, a duplicate location is ignored without a toast; a null location
     * returns without inserting, as in the City overload.
     */
    fun addAddress(aMapLocation: AMapLocation?, showToast: Boolean = true) {
        aMapLocation ?: return
        viewModelScope.launch(Dispatchers.Main) {
            val id = mAddressDao.insert(
                AddressInfo(
                    aMapLocation.adCode,
                    aMapLocation.latitude,
                    aMapLocation.longitude,
                    aMapLocation.province,
                    aMapLocation.city,
                    aMapLocation.district
                )
            )
            if (id == -1L && showToast) toast("请勿重复添加城市")
            Log.e("TAG", "addAddress: $id")
        }
    }

    fun setSelectAddress(addressInfo: AddressInfo) {
        mGlobalService.getSelectAddress().postValue(addressInfo)
    }
}
