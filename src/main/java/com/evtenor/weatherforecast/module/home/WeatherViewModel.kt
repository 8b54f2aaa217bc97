/*
 * Provides weather for a saved address to the UI through LiveData. It reuses the address's cached
 * weather while it is fresh, and otherwise fetches it from the repository as a Flow. Each fetched
 * value is posted and written back onto the same AddressInfo, so the next call can reuse it.
 */
package com.evtenor.weatherforecast.module.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtenor.weatherforecast.api.ApiRepository
import com.evtenor.weatherforecast.api.bean.WeatherInfo
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.mvvm.vm.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class WeatherViewModel @Inject constructor(private val mRepository: ApiRepository) : BaseViewModel() {
    val weatherData = MutableLiveData<WeatherInfo>()
    fun getWeatherData(mAddressInfo: AddressInfo?) {
        // A null address does nothing. The freshness window below is 14,400,000 ms, so weather
        // fetched 3 hours ago is reused and weather fetched 5 hours ago is refetched.
        if (mAddressInfo == null) return
        // 缓存的天气数据四小时内有效
        if (mAddressInfo.weather != null && System.currentTimeMillis() - mAddressInfo.updateTime < 4 * 60 * 60 * 1000) {
            Log.e("TAG", "getWeatherData: 天气数据获取成功 来源(缓存)")
            weatherData.postValue(mAddressInfo.weather)
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            // Source 1 sends coordinates and source 2 sends cityId; any other source sends 0.0,
            // 0.0 and "".
            val longitude = if (mAddressInfo.source == 1) mAddressInfo.longitude else 0.0
            val latitude = if (mAddressInfo.source == 1) mAddressInfo.latitude else 0.0
            val cityId = if (mAddressInfo.source == 2) mAddressInfo.cityId else ""
            mRepository.getWorldChina(cityId, longitude, latitude)
                .onStart {
                    isLoading().postValue(true)
                    Log.d("Flow", "onStart on " + Thread.currentThread().name)
                }
                .onCompletion {
                    // onCompletion runs on success and on failure, so loading is always cleared.
                    isLoading().postValue(false)
                    Log.d("Flow", "onComplete on " + Thread.currentThread().name)
                }.catch { e: Throwable ->
                    e.printStackTrace()
                    requestError.postValue(e)
                    Log.d("Flow", "catch: " + e.message)
                }.collect { value: WeatherInfo? ->
                    Log.d("Flow", "Collect on " + Thread.currentThread().name)
                    Log.e("TAG", "getWeatherData: 天气数据获取成功 来源(网络)")
                    weatherData.postValue(value)
                    // Updating the timestamp and weather here is what the cache check above reads
                    // on the next call.
                    mAddressInfo.updateTime = System.currentTimeMillis()
                    mAddressInfo.weather = value
                }
        }
    }
}
