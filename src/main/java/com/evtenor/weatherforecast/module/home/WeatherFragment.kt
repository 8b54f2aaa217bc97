/*
 * Shows the current weather for one saved address, chosen by the page position given to
 * newInstance. initLiveDataObserve watches the shared address list, loads weather for the entry at
 * that position through WeatherViewModel, and passes each successful result to updateUI. updateUI
 * fills the text views, the daily and hourly charts and the sunrise arc. While the page scrolls,
 * the background is blurred past a fixed threshold and restored above it, and each switch is
 * reported to MainViewModel so the activity can flip its title.
 */
package com.evtenor.weatherforecast.module.home

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.api.bean.HoursInfo
import com.evtenor.weatherforecast.api.bean.MonthInfo
import com.evtenor.weatherforecast.api.bean.WeatherInfo
import com.evtenor.weatherforecast.databinding.WeatherFragmentBinding
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.ext.dp2px
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.module.MainViewModel
import com.evtenor.weatherforecast.module.calendar.CalenderActivity
import com.evtenor.weatherforecast.module.forecast.AllWeatherForecastActivity
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.utils.postOnMainThread
import com.evtenor.weatherforecast.view.dayweather.HourModel
import com.evtenor.weatherforecast.view.weekweather.AirLevel
import com.evtenor.weatherforecast.mvvm.v.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import jp.wasabeef.blurry.Blurry

/**
 * Hilt fills mGlobalService, so it must not be read before the fragment is attached.
 */
@AndroidEntryPoint(BaseFragment::class)
class WeatherFragment : Hilt_WeatherFragment<WeatherFragmentBinding>() {

    companion object {
        private const val EXTRA_POSITION = "extra_position"
        /**
         * The position is kept in the arguments Bundle, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(position: Int): WeatherFragment {
            return WeatherFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_POSITION, position)
                }
            }
        }
    }

    @Inject
    lateinit var mGlobalService: GlobalService

    /**
     * The address shown now. It is compared by cityId so weather is only refetched when this
     * page's city actually changes.
     */
    private var mAddressInfo: AddressInfo? = null
    private val mWeatherViewModel: WeatherViewModel by viewModels()
    private val mMainViewModel: MainViewModel by activityViewModels()

    /**
     * The index into the address list and the background choice. It is 0 when no argument was set.
     */
    private val position by lazy {
        arguments?.getInt(EXTRA_POSITION, 0) ?: 0
    }


    /**
     * The scroll offset in pixels that separates the expanded and collapsed states.
     */
    private val totalScrollY by lazy {
        dp2px(280f)
    }
    private var isSpread = true //true展开，false折叠


    override fun WeatherFragmentBinding.initView() {

        StatusBarUtil.setTransparentForImageViewInFragment(fragmentActivity, nScrollView)

        setBgImage()

        ivCalendar.setBlockingOnClickListener { CalenderActivity.launch(fragmentActivity) }
        ivClear.setBlockingOnClickListener {
            applyPermission {

            }

        }
        tvWeatherDayMore.setBlockingOnClickListener {
            AllWeatherForecastActivity.launch(fragmentActivity)
        }
        weatherView.setLineWidth(2f)
        weatherView.setDayAndNightLineColor(Color.WHITE, Color.WHITE)
        weatherView.setOnWeatherItemClickListener { view, i, model ->
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setOnScrollChangeListener on a View needs API 23, so below that the page never blurs
            // or flips the title.
            nScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > totalScrollY) {
                    // isSpread makes each state change act only once on crossing the threshold,
                    // not on every scroll event.
                    if (isSpread) {
                        isSpread = false
                        // The blur finishes asynchronously. The callback checks isSpread again so
                        // that a late bitmap does not cover the background that was restored after
                        // the user scrolled back up.
                        Blurry.with(context).radius(25).sampling(2).capture(ivHomeBg).getAsync { bitmap ->
                            if (!isSpread) ivHomeBg.setImageDrawable(BitmapDrawable(resources, bitmap))
                        }
                        mMainViewModel.setTitleOverturn(isSpread)
                    }
                } else {
                    if (!isSpread) {
                        isSpread = true
                        mMainViewModel.setTitleOverturn(isSpread)
                        // This reloads the sharp background over the blurred drawable that was set
                        // when the page collapsed.
                        setBgImage()
                    }
                }
            }
        }
    }


    /**
     * Picks one of six backgrounds by position, so pages 0 and 6 share bg_1. A negative position
     * gives a negative remainder, which falls to the else branch. The same drawable is set as both
     * the image and the view background.
     */
    private fun setBgImage() {
        mViewBinding.ivHomeBg.apply {
            loadImage(
                when (position % 6) {
                    0 -> R.drawable.bg_1
                    1 -> R.drawable.bg_2
                    2 -> R.drawable.bg_3
                    3 -> R.drawable.bg_4
                    4 -> R.drawable.bg_5
                    5 -> R.drawable.bg_6
                    else -> R.drawable.bg_1
                }
            )
            setBackgroundResource(
                when(position % 6) {
                    0 -> R.drawable.bg_1
                    1 -> R.drawable.bg_2
                    2 -> R.drawable.bg_3
                    3 -> R.drawable.bg_4
                    4 -> R.drawable.bg_5
                    5 -> R.drawable.bg_6
                    else -> R.drawable.bg_1
                }
            )
        }
    }


    private fun updateUI(info: WeatherInfo) {
        val day = info.day
        with(mViewBinding) {
            tvUpdateTime.text = "更新时间  :  ${info.updateTimeFormat}"
            tvTemperatureRange.text = "↓ ${day?.dewPoint}℃  ~  ↑ ${day?.temperatureMaxSince7am}℃"
            tvCurrentTemperature.text = day?.temperature ?: ""
            tvTemperatureDesc.text = day?.phrase ?: ""
            tvWeatherTendency.text = "温度趋势 : ${day?.barometerTrend}"

            // This is the default text. It is overwritten only when an hour in the window has a
            // matching icon, and when several match, the last one in the list decides.
            tvRainfallTendency.text = "未来2小时内暂无降雨"
            info.hours?.run {
                forEach { hour: HoursInfo? ->
                    hour?.let {
                        // timeUtc is scaled by 1000 to match currentTimeMillis. For example, an
                        // hour starting 90 minutes from now gives 5,400,000, which is inside the
                        // 7,200,000 window. An hour that has already started gives a negative
                        // value and is skipped.
                        val distance = it.timeUtc * 1000 - System.currentTimeMillis()
                        if (distance > 0 && distance < 2 * 60 * 60 * 1000L) {
                            when (it.icon) {
                                "4", "11", "37", "38", "12", "40", "47", "9" -> tvRainfallTendency.text = "未来2小时内可能有雨"
                                "5", "14", "16" -> tvRainfallTendency.text = "未来2小时内可能有雪"
                                else -> {}
                            }
                        }
                    }
                }
            }
            // Only the first month entry is used for sunrise and sunset.
            startSun(info.month?.firstOrNull())

            tvAirQuality.text = day?.airLevel ?: ""
            tvAirQualityNum.text = day?.air ?: ""

            tvWindDirection.text = day?.windDirCompass ?: ""
            tvWindLevel.text = day?.windLevel ?: ""

            tvHumidityDesc.text = day?.humidityLevel ?: ""
            tvHumidityLevel.text = "${day?.humidity}%"

            tvPressureNum.text = day?.altimeter ?: ""
            tvPressureLevel.text = "标准"

            weatherView.setData(info.getWeatherModels())
            // The day line color is set again with a delay after setData. The same pattern appears
            // in initHourWeather.
            postOnMainThread(200) {
                weatherView.setDayLineColor(Color.WHITE)
            }

            val hourList: List<HoursInfo?> = info.hours ?: emptyList()
            initHourWeather(hourList, day?.airLevel ?: "")
        }

    }

    /**
     * Null hours are dropped before mapping. Every hour gets the same air level, taken from the
     * day's airLevel text.
     */
    private fun WeatherFragmentBinding.initHourWeather(
        hours: List<HoursInfo?>,
        air: String
    ) {
        hourWeather.setData(hours.filterNotNull().map { hour ->
            HourModel().apply {
                val distance = hour.timeUtc * 1000 - System.currentTimeMillis()
                // An hour whose start is within the last hour is labelled "now". For example, one
                // that started 30 minutes ago gives -1,800,000, which is inside the range. An hour
                // an hour or more old, or any future hour, shows its own time.
                this.hour = if (distance < 0 && distance > -60 * 60 * 1000L) {
                    "现在"
                } else {
                    hour.time
                }
                // A missing temperature shows as 0.
                this.temp = hour.tem?.toInt() ?: 0
                this.weather = hour.wea
                this.icon = hour.icon
                // Any text outside the six known levels, including the empty string passed when
                // the day is null, maps to GOOD.
                this.airLevel = when (air) {
                    "优" -> AirLevel.EXCELLENT
                    "良" -> AirLevel.GOOD
                    "轻度污染" -> AirLevel.LIGHT
                    "中度污染" -> AirLevel.MIDDLE
                    "重度污染" -> AirLevel.HIGH
                    "严重污染" -> AirLevel.POISONOUS
                    else -> AirLevel.GOOD
                }
            }

        })
        postOnMainThread(200) {
            hourWeather.setDayLineColor(Color.WHITE)
        }
    }

    /**
     * When no month data exists, the arc falls back to 08:00 and 19:00. Its position is drawn from
     * the current time formatted as HH:mm.
     */
    private fun startSun(monthInfo: MonthInfo?) {
        val now = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(System.currentTimeMillis()))
        mViewBinding.sunriseSunset.apply {
            setTime(
                monthInfo?.sunrise ?: "08:00",
                monthInfo?.sunset ?: "19:00",
                now
            )
        }.startAnimation()
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // A missing entry for this position, for example after an address was removed, leaves the
        // page unchanged.
        mGlobalService.addressList.observe(this) { list ->
            list.getOrNull(position)?.let{ info ->
                if (mAddressInfo?.cityId != info.cityId) {
                    mAddressInfo = info
                    mWeatherViewModel.getWeatherData(mAddressInfo)
                }
            }
        }
        // Null results and results that fail isOk are ignored, so the last good data stays on
        // screen.
        mWeatherViewModel.weatherData.observe(this) { info ->
            info?.let {
                if (it.isOk()) {
                    updateUI(it)
                }
            }
        }
    }


    /**
     * success runs only when every requested permission is granted. A permanent denial opens the
     * system permission page instead, and nothing is called back afterwards.
     */
    private fun applyPermission(success: () -> Unit) {
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        success()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(this@WeatherFragment, permissions)
                    }
                }
            })
    }



}
