/*
 * Screen that lists saved addresses and lets the user add one through a city picker. initView
 * builds the picker and the list adapter, and the search box and the adapter footer open the same
 * picker. A pick goes to MainViewModel.addAddress and then to getAddressList. The rows shown come
 * only from observing mGlobalService.addressList, so the adapter changes only when that LiveData
 * emits. initRequestData requests the list once when the screen starts.
 */
package com.evtenor.weatherforecast.module.address

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocationClient
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.App
import com.evtenor.weatherforecast.databinding.ActivityAddressListBinding
import com.evtenor.weatherforecast.ext.hideKeyboard
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.module.MainViewModel
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import com.evtenor.weatherforecast.utils.postOnMainThread
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.LocatedCity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class AddressListActivity :
    Hilt_AddressListActivity<ActivityAddressListBinding>() {

    private val mViewModel by viewModels<MainViewModel>()

    @Inject
    lateinit var mGlobalService: GlobalService

    @Inject
    lateinit var mLocationClient: AMapLocationClient

    /**
     * Kept so the LiveData observer can push new lists into the adapter that initView creates.
     */
    private var addressAdapter: AddressAdapter? = null
    private var mCityPicker: CityPicker? = null

    override fun ActivityAddressListBinding.initView() {
        StatusBarUtil.setTransparent(this@AddressListActivity)
        mCityPicker = CityPicker.from(this@AddressListActivity).enableAnimation(true)
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    // Code "2" marks the located city
                    if (data?.code == "2") {
                        // For the located entry, the stored App.aMapLocation is added instead of
                        // the picker's City; if no location has been stored, nothing is added.
                        App.aMapLocation?.let {
                            mViewModel.addAddress(it)
                        }
                    } else {
                        mViewModel.addAddress(data)
                    }
                    // The reload runs after either branch, so the list is requested even when
                    // nothing was added.
                    mViewModel.getAddressList(this@AddressListActivity)
                    tvAddressSearch.hideKeyboard()
                }

                override fun onLocate() {
                    // Waits one second on the main thread before reading App.aMapLocation; if it
                    // is still null then, locateComplete is never called. The LocatedCity is built
                    // with code "2" so that onPick can recognise it later.
                    postOnMainThread(1000) {
                        App.aMapLocation?.let { aMapLocation ->
                            mCityPicker?.locateComplete(
                                LocatedCity(
                                    aMapLocation.city,
                                    aMapLocation.province,
                                    "2"
                                ), 0x84
                            )
                        }

                    }
                }

                override fun onCancel() {
                    tvAddressSearch.hideKeyboard()
                }


            })

        tvAddressSearch.setBlockingOnClickListener {
            mCityPicker?.show()
        }

        ivBack.setBlockingOnClickListener {
            finish()
        }

        rvAddressList.apply {
            layoutManager = LinearLayoutManager(this@AddressListActivity)
            adapter = AddressAdapter(selectListener = {

            }, addListener = {
                mCityPicker?.show()
            }).apply { addressAdapter = this }
        }
    }

    override fun initLiveDataObserve() {
        // Depends on initView having set addressAdapter first; while the adapter is null, an
        // emitted list is dropped.
        mGlobalService.addressList.observe(this) {
            addressAdapter?.setData(it)
        }
    }

    override fun initRequestData() {
        mViewModel.getAddressList(this)
    }

    companion object {
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, AddressListActivity::class.java))
        }
    }
}
