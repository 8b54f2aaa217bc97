/*
 * Shows the multi-day forecast for whichever address is currently selected in the injected
 * GlobalService. launch starts the screen with no extras, so all data comes from observing
 * selectAddress. initView sets up the transparent status bar and the back button, and each new
 * address rewrites the title and the list.
 */
package com.evtenor.weatherforecast.module.forecast

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityAllWeatherBinding
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 天气预报详情页面
 */
@AndroidEntryPoint(BaseActivity::class)
class AllWeatherForecastActivity : Hilt_AllWeatherForecastActivity<ActivityAllWeatherBinding>() {
    companion object{
        /**
         * A null context is ignored and nothing starts.
         */
        fun launch(context: Context?){
            context?.let {
                context.startActivity(Intent(context, AllWeatherForecastActivity::class.java))
            }
        }
    }

    /**
     * 全局会话数据
     */
    @Inject
    lateinit var mGlobalService: GlobalService

    override fun ActivityAllWeatherBinding.initView() {
        StatusBarUtil.setTransparent(this@AllWeatherForecastActivity)

        ivBack.setBlockingOnClickListener{
            finish()
        }

    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

        mGlobalService.selectAddress.observe(this){
            mViewBinding.tvTitle.text = "${ it.city }  ${it.district}"

            // Each emission installs a fresh layout manager and adapter. A missing weather object
            // yields an empty list rather than a crash.
            mViewBinding.rvAllWeather.apply {
                layoutManager = LinearLayoutManager(this@AllWeatherForecastActivity)
                adapter = AllWeatherAdapter(it.weather?.month ?: listOf())
            }
        }
    }

}
