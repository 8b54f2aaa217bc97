/*
 * Screen showing the user agreement and privacy policy from its layout. It only makes the status
 * bar transparent and closes on the back icon; it observes and loads nothing.
 */
package com.evtenor.weatherforecast.module.agreement

import android.content.Context
import android.content.Intent
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityAgreementBinding
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 用户协议与隐私政策
 */
@AndroidEntryPoint(BaseActivity::class)
class AgreementActivity : Hilt_AgreementActivity<ActivityAgreementBinding>() {

    companion object {
        /**
         * Takes a nullable context, so a caller can pass an activity that may be gone; null starts
         * nothing.
         */
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, AgreementActivity::class.java))
        }
    }

    override fun ActivityAgreementBinding.initView() {
        StatusBarUtil.setTransparent(this@AgreementActivity)
        ivBack.setBlockingOnClickListener {
            finish()
        }
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }
}
