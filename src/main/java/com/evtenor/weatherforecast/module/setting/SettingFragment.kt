/*
 * Settings tab with two entries. One opens the agreement screen and the other opens the list of
 * saved cities. It observes no data and makes no requests.
 */
package com.evtenor.weatherforecast.module.setting

import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.FragmentSettingBinding
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.module.agreement.AgreementActivity
import com.evtenor.weatherforecast.mvvm.v.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {

    override fun FragmentSettingBinding.initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(fragmentActivity, appBar)
        // Both entries use the blocking click listener, so a quick double tap opens only one
        // screen.
        tvAgreement.setBlockingOnClickListener {
            AgreementActivity.launch(fragmentActivity)
        }
        tvCity.setBlockingOnClickListener {
            AddressListActivity.launch(fragmentActivity)
        }
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }
}
