/*
 * Home screen that locates the user, keeps a list of addresses and shows one weather page per
 * address. Location permissions are requested first; only a successful AMap fix is added through
 * the shared view model, after which the address list is reloaded. GlobalService's address list
 * LiveData refills addressList, which drives both the main pager and the title pager. Swiping the
 * main pager moves the title pager and marks that address as selected. The selected address then
 * updates the header text.
 */
package com.evtenor.weatherforecast.module.home

import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.App
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.databinding.ActivityMain2Binding
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.module.MainViewModel
import com.evtenor.weatherforecast.module.TitlePagerAdapter
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.mvvm.v.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment<ActivityMain2Binding>() {

    @Inject
    lateinit var mGlobalService: GlobalService

    @Inject
    lateinit var mLocationClient: AMapLocationClient

    /**
     * Scoped to the host activity, so other fragments in that activity share this same instance.
     */
    internal val mViewModel by activityViewModels<MainViewModel>()

    /**
     * Backs the main pager's item count and is indexed by onPageSelected, so it must hold exactly
     * the items the adapter was last told about.
     */
    val addressList: MutableList<AddressInfo> = mutableListOf()

    private val titleAdapter: TitlePagerAdapter by lazy { TitlePagerAdapter() }

    override fun ActivityMain2Binding.initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(
            fragmentActivity,
            bannerFlipper
        )
        // The flipper slides bottom to top each time showNext emits.
        bannerFlipper.setInAnimation(fragmentActivity, R.anim.in_bottom_to_top)
        bannerFlipper.setOutAnimation(fragmentActivity, R.anim.out_bottom_to_top)

        // Location starts only from the granted callback, never directly.
        applyPermission {
            startLocation()
        }

        ivMore.setBlockingOnClickListener {
        }
        btnAddCity.setBlockingOnClickListener {
            AddressListActivity.launch(fragmentActivity)
        }
        clAddAddress.setBlockingOnClickListener {
            AddressListActivity.launch(fragmentActivity)
        }

        // Pages are created by index alone; WeatherFragment receives only the position and not the
        // address.
        vpMain.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount() = addressList.size

            override fun createFragment(position: Int) =
                WeatherFragment.newInstance(position)
        }
        // Keeps one neighbouring page on each side alive while swiping.
        vpMain.offscreenPageLimit = 1
        vpMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vpTitle.setCurrentItem(position)
                // Example: swiping to page 2 moves the title pager to 2 and selects
                // addressList[2].
                mViewModel.setSelectAddress(addressList[position])
            }
        })


        vpTitle.adapter = titleAdapter
        indicator.setViewPager(vpTitle)
        // The indicator redraws whenever the title adapter reports a data change.
        titleAdapter.registerDataSetObserver(indicator.dataSetObserver)
    }

    private fun applyPermission(success: () -> Unit) {
        XXPermissions.with(this)
            .permission(
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_BACKGROUND_LOCATION
            )
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Fine location is enough to locate. Without it and with no saved address,
                    // the add button is shown and the address list opens so a city can be picked
                    // by hand.
                    if (all || permissions.contains(Permission.ACCESS_FINE_LOCATION)) {
                        success()
                    } else {
                        if (addressList.isEmpty()) {
                            mViewBinding.btnAddCity.show()
                            AddressListActivity.launch(fragmentActivity)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true when the user has denied permanently; the app's permission
                    // settings page is opened so access can be granted by hand.
                    if (never) {
                        XXPermissions.startPermissionActivity(fragmentActivity, permissions)
                    }
                }
            })
    }

    private fun startLocation() {
        mLocationClient.startLocation()
        // Each callback carries one result.
        mLocationClient.setLocationListener {
            // Only LOCATION_SUCCESS is treated as a fix; any other code is just logged.
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                Log.e("AMap", "location info : $it")
                // Keeps the latest fix in App so other code can read it.
                App.aMapLocation = it
                // Saving the fix and then reloading the list makes the address-list observer
                // rebuild both pagers.
                mViewModel.addAddress(it, false)
                mViewModel.getAddressList(this@HomeFragment)
            } else {
                //定位失败:
                Log.e(
                    "AMap", "location Error, ErrCode:"
                            + it.errorCode + ", errInfo:"
                            + it.errorInfo
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again after returning from AddressListActivity, so the add-city button disappears
        // once any address exists.
        if (addressList.isNotEmpty()) {
            mViewBinding.btnAddCity.hide()
        }
    }


    override fun initLiveDataObserve() {
        mGlobalService.getAddressList().observe(this){
            // The list is cleared and refilled before notifyDataSetChanged, so getItemCount sees
            // the new size.
            addressList.clear()
            addressList.addAll(it)
            mViewBinding.vpMain.adapter?.notifyDataSetChanged()
            titleAdapter.setData(it)
        }
        mViewModel.showNext.observe(this) {
            if (it) {
                mViewBinding.bannerFlipper.showNext()
            } else {
                mViewBinding.bannerFlipper.showPrevious()
            }
        }
        mGlobalService.getSelectAddress().observe(this) {
            mViewBinding.tvTitle2Address.text = it.city + " " + it.district
            // A missing weather or day phrase shows as an empty string instead of "null".
            mViewBinding.tvTitle2Weather.text = it.weather?.day?.phrase.orEmpty()
        }
    }

    override fun initRequestData() {
        // Runs the initial load; each successful location fix later triggers the same reload.
        mViewModel.getAddressList(this)
    }
}
