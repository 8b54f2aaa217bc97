/*
 * Runs the main weather screen: a ViewPager2 of WeatherFragment pages, one per saved address, kept
 * in step with a title pager and its indicator. On first start it shows an agreement dialog, then
 * asks for location permissions and starts the AMap location client. Each good fix is added as an
 * address through MainViewModel, and the address list is reloaded. The list arrives through
 * GlobalService.addressList and is copied into the activity's own addressList before both adapters
 * refresh, so page positions and list indexes match. Choosing a page sends that address to the
 * view model, and GlobalService.selectAddress drives the header text.
 */
package com.evtenor.weatherforecast.module

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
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
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.module.agreement.AgreementDialog
import com.evtenor.weatherforecast.module.home.WeatherFragment
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.utils.SpUtils
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class MainActivity2 : Hilt_MainActivity2<ActivityMain2Binding>() {

    companion object {
        /**
         * Does nothing when context is null; otherwise starts this activity with a plain intent.
         */
        fun launch(context: Context?) {
            context?.apply {
                startActivity(Intent(context, MainActivity2::class.java))
            }
        }
    }

    @Inject
    lateinit var mGlobalService: GlobalService

    @Inject
    lateinit var mLocationClient: AMapLocationClient

    internal val mViewModel: MainViewModel by viewModels<MainViewModel>()

    /**
     * Backs the main pager's item count, and its indexes are the page positions, so its contents
     * must change only together with notifyDataSetChanged, as the address list observer does.
     */
    internal val addressList = arrayListOf<AddressInfo>()
    private val titleAdapter by lazy { TitlePagerAdapter() }
    override fun ActivityMain2Binding.initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this@MainActivity2, bannerFlipper)

        bannerFlipper.setInAnimation(this@MainActivity2, R.anim.in_bottom_to_top)
        bannerFlipper.setOutAnimation(this@MainActivity2, R.anim.out_bottom_to_top)

        //第一次进入需要弹出协议
        if (SpUtils.getBoolean("key_agreement_state", false) == false) {
            AgreementDialog {
                // True means the agreement was accepted; declining closes the activity.
                if (it) {
                    applyPermission {
                        startLocation()
                    }
                } else {
                    finish()
                }
            }.show(supportFragmentManager, "Agreement")
        } else {
            applyPermission {
                startLocation()
            }
        }

        ivMore.setBlockingOnClickListener {

        }
        btnAddCity.setBlockingOnClickListener {
            AddressListActivity.launch(this@MainActivity2)
        }
        clAddAddress.setBlockingOnClickListener {
            AddressListActivity.launch(this@MainActivity2)
        }

        vpMain.apply {
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                // Read live from addressList, so each page gets only its position and
                // WeatherFragment must find its address by that index.
                override fun getItemCount(): Int = addressList.size
                override fun createFragment(position: Int): Fragment {
                    return WeatherFragment.newInstance(position)
                }
            }
        }
        // Keeps one page on each side of the visible one alive.
        vpMain.offscreenPageLimit = 1
        vpMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                vpTitle.currentItem = position
                // Uses the same index as the page, so the selected address is the one the page
                // shows.
                mViewModel.setSelectAddress(addressList[position])
            }
        })

        vpTitle.adapter = titleAdapter
        indicator.setViewPager(vpTitle)
        // The indicator follows the title adapter's data changes, so setData in the list observer
        // also redraws it.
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
                    // Fine location alone is enough to start locating; a coarse-only grant falls
                    // through to picking a city by hand.
                    if (all || permissions.contains(Permission.ACCESS_FINE_LOCATION)) {
                        success.invoke()
                    } else {
                        // If fine location is not granted and no address is saved
                        // yet, show the add-city button and open the address list so a city can be
                        // picked by hand.
                        if (addressList.isEmpty()) {
                            mViewBinding.btnAddCity.show()
                            AddressListActivity.launch(this@MainActivity2)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial opens the system permission page for the denied
                    // permissions; a one-time denial does nothing.
                    if (never) XXPermissions.startPermissionActivity(
                        this@MainActivity2,
                        permissions
                    )
                }
            })
    }

    internal fun startLocation() {
        mLocationClient.startLocation()
        mLocationClient.setLocationListener {
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容。
                Log.e("AMap", "location info : $it")

                // Kept on App so other code can read the latest fix.
                App.aMapLocation = it
                // The fix is added with false as its second argument, then the list is reloaded so
                // the addressList observer refreshes the pager.
                mViewModel.addAddress(it, false)

                mViewModel.getAddressList(this)

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e(
                    "AMap",
                    "location Error, ErrCode:"
                            + it.errorCode + ", errInfo:"
                            + it.errorInfo
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the add-city button once any address exists, for example after returning from
        // AddressListActivity.
        if (addressList.isNotEmpty()) {
            mViewBinding.btnAddCity.hide()
        }
    }

    override fun initLiveDataObserve() {
        mGlobalService.addressList.observe(this) {
            // Clearing and adding in place keeps the same list instance that the pager adapter
            // reads.
            addressList.clear()
            addressList.addAll(it)

            mViewBinding.vpMain.adapter?.notifyDataSetChanged()
            titleAdapter.setData(it)
        }
        mViewModel.showNext.observe(this) {
            // True moves the banner forward, false moves it back.
            if (it) {
                mViewBinding.bannerFlipper.showNext()
            } else {
                mViewBinding.bannerFlipper.showPrevious()
            }
        }

        mGlobalService.selectAddress.observe(this) {
            mViewBinding.tvTitle2Address.text = "${it.city} ${it.district}"
            // Shows empty text when the address has no weather or day phrase yet.
            mViewBinding.tvTitle2Weather.text = "${it.weather?.day?.phrase ?: ""}"
        }

    }

    override fun initRequestData() {
        mViewModel.apply {
            // Loads saved addresses at start, whatever the permission result, so pages can appear
            // before any location fix arrives.
            getAddressList(this@MainActivity2)
        }
    }
}
