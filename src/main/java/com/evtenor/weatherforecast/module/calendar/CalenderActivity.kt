/*
 * Shows a month calendar with a header for the selected day, its lunar date and the day's yi and
 * ji lists, plus the chosen place's current weather, and a year-and-month picker that appears when
 * the calendar shrinks away. initView fills the header from the calendar's selected day, builds
 * the picker on the same calendar delegate and registers this activity as the select, month and
 * year listener. The select callback redraws the lunar panel, and the month callback rewrites the
 * neighbouring month labels and mYear. mYear is shared state: it sets which year the picker opens
 * on, and both month changes and picks in the picker update it. Weather arrives through
 * selectAddress in GlobalService, and each emission also repaints the per-day weather icons as
 * calendar schemes.
 */
package com.evtenor.weatherforecast.module.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.viewpager.widget.ViewPager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jaeger.library.StatusBarUtil
import com.nlf.calendar.Lunar
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.api.bean.MonthInfo
import com.evtenor.weatherforecast.databinding.ActivityCalenderBinding
import com.evtenor.weatherforecast.ext.isShow
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.view.weekweather.PicUtil
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class CalenderActivity : Hilt_CalenderActivity<ActivityCalenderBinding>(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {


    companion object {
        /**
         * Starts this screen from any context; a null context is ignored, so callers need no
         * check.
         */
        fun launch(context: Context?) {
            context?.apply {
                startActivity(Intent(this, CalenderActivity::class.java))
            }
        }
    }

    @Inject
    lateinit var mGlobalService: GlobalService

    /**
     * Year the picker scrolls to when opened; onMonthChange and picks in the picker keep it
     * current.
     */
    private var mYear = 0

    override fun ActivityCalenderBinding.initView() {
        StatusBarUtil.setTransparent(this@CalenderActivity)

        // The title switcher slides upward in both directions when it swaps between the date title
        // and the year title.
        vfTitle.setInAnimation(this@CalenderActivity, R.anim.in_bottom_to_top)
        vfTitle.setOutAnimation(this@CalenderActivity, R.anim.out_bottom_to_top)

        ivBack.show()
        ivBack.setBlockingOnClickListener {
            onBackPressed()
        }

        // Week numbers run from 0 for Sunday to 6 for Saturday; any other value leaves the label
        // empty.
        val selectedCalendar = calendarView.selectedCalendar
        tvWeek.text = when (selectedCalendar.week) {
            0 -> "周日"
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            else -> ""
        }
        mYear = selectedCalendar.year
        tvDay.text = "${selectedCalendar.day}"
        tvMonth.text = "${selectedCalendar.year}年${selectedCalendar.month}月"

        // Neighbour labels wrap across year ends: for month 1 of 2024 the previous label reads
        // 2023年12月, and for month 12 the next label moves to 1月 of the following year.
        tvMonthPrevious.text =
            if (selectedCalendar.month == 1) "${selectedCalendar.year - 1}年12月" else "${selectedCalendar.year}年${selectedCalendar.month - 1}月"
        tvMonthNext.text =
            if (selectedCalendar.month == 12) "${selectedCalendar.year + 1}年1月" else "${selectedCalendar.year}年${selectedCalendar.month + 1}月"

        // The lunar panel starts from the current date here; after that, only onCalendarSelect
        // refreshes it.
        val lunar = Lunar(Date())
        setLunarUI(lunar)

        // The picker is set up before the listeners are attached, and both use the calendar's
        // delegate.
        initYearView()
        //设置监听
        calendarView.setOnCalendarSelectListener(this@CalenderActivity)
        calendarView.setOnMonthChangeListener(this@CalenderActivity)
        calendarView.setOnYearChangeListener(this@CalenderActivity)

        tvDay.setBlockingOnClickListener {
            calendarView.scrollToCurrent()
        }

        tvMonthPrevious.setBlockingOnClickListener {
            calendarView.scrollToPre(true)
        }

        tvMonthNext.setBlockingOnClickListener {
            calendarView.scrollToNext(true)
        }

        ivMonthSelect.setBlockingOnClickListener {
            showYearView()
        }
    }


    override fun onBackPressed() {
        val vp = mViewBinding.vpYear
        // While the picker is visible, Back closes it and the activity stays open.
        if (vp.isShow()) {
            closeYearView()
            return
        }
        super.onBackPressed()
    }

    /**
     * 显示年份选择视图
     */
    private fun showYearView() {
        mViewBinding.vpYear.scrollToYear(mYear, false) //滚动到当前选择的年份
        mViewBinding.calendarView.delegate.isShowYearSelectedLayout = true
        mViewBinding.vfTitle.showNext()
        mViewBinding.tvTitleYear.text = "$mYear 年"


        // The calendar shrinks to nothing over 260 ms; only when that ends is it removed, the
        // picker shown and the delegate's year view listener told false.
        mViewBinding.slCalender.animate()
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(260)
            .setInterpolator(LinearInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.slCalender.visibility = View.GONE
                    mViewBinding.vpYear.visibility = View.VISIBLE
                    super.onAnimationEnd(animation)
                    mViewBinding.calendarView.delegate.apply {
                        mYearViewChangeListener?.onYearViewChange(false)
                    }
                }
            })
    }

    /**
     * 关闭年份选择视图
     */
    private fun closeYearView() {
        // Closing swaps visibility at once, then grows the calendar back over 180 ms before the
        // year view listener is told true.
        mViewBinding.vpYear.visibility = View.GONE
        mViewBinding.slCalender.visibility = View.VISIBLE
        mViewBinding.calendarView.delegate.isShowYearSelectedLayout = false
        mViewBinding.vfTitle.showPrevious()

        mViewBinding.slCalender.animate().scaleX(1f).scaleY(1f).setDuration(180)
            .setInterpolator(LinearInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mViewBinding.calendarView.delegate.apply {
                        mYearViewChangeListener?.onYearViewChange(true)
                    }
                }
            })
    }

    /**
     * 初始化年份选择视图
     */
    private fun initYearView() {
        val yearViewPager = mViewBinding.vpYear
        val calendarViewDelegate = mViewBinding.calendarView.delegate
        yearViewPager.setup(calendarViewDelegate)
        // Maps a picked year and month to the calendar page index: with minYear 2000 and
        // minYearMonth 1, March 2024 gives 24 * 12 + 3 - 1 = 290.
        yearViewPager.setOnMonthSelectedListener { year, month ->
            val position =
                (year - calendarViewDelegate.minYear) * 12 + month - calendarViewDelegate.minYearMonth
            mYear = year
            closeYearView()
            // Moving to the page already shown would not produce a month change, so the select
            // listener is called directly with the stored selected day instead.
            if (position == mViewBinding.calendarView.monthCurrentItem) {
                //如果还是当前选择日期
                // 1 is the single-select mode
                if (calendarViewDelegate.mCalendarSelectListener != null && calendarViewDelegate.selectMode != 1) {
                    calendarViewDelegate.mCalendarSelectListener?.onCalendarSelect(
                        calendarViewDelegate.mSelectedCalendar,
                        false
                    )
                }
            } else {
                mViewBinding.calendarView.setMonthCurrentItem(position)
            }
        }
        yearViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Page indices count years from minYear, so page 24 with minYear 2000 reports 2024,
            // which onYearChange writes into the year title.
            override fun onPageSelected(position: Int) {
                if (calendarViewDelegate.mYearChangeListener != null) {
                    calendarViewDelegate.mYearChangeListener.onYearChange(position + calendarViewDelegate.minYear)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun initLiveDataObserve() {
        // Each address emission rewrites the title and, when daily weather is present, the
        // temperature range, temperature, phrase and icon; the scheme map is always passed to the
        // calendar, empty when month data is null.
        mGlobalService.selectAddress.observe(this) {
            mViewBinding.tvTitle.text = "${it.city}  ${it.district}"
            it.weather?.day?.apply {
                mViewBinding.tvTemperatureRange.text =
                    "↓ ${this.dewPoint}℃  ~  ↑ ${this.temperatureMaxSince7am}℃"

                mViewBinding.tvTemperature.text = "${this.temperature}℃"

                mViewBinding.tvWeather.text = this.phrase ?: ""

                mViewBinding.ivWeather.loadImage(PicUtil.getDayWeatherIcon(this.icon))
            }
            putWeatherScheme(it.weather?.month)
        }
    }

    private fun putWeatherScheme(month: List<MonthInfo?>?) {
        val map = HashMap<String, Calendar>()
        month?.forEach {
            // Null days are skipped, so a list holding only nulls also yields an empty map.
            if (null == it) return@forEach
            // Each day becomes a Calendar keyed by its toString, with the day's weather icon as
            // the scheme; an entry with a matching key replaces the earlier one.
            val calendar = Calendar()
            calendar.year = it.yearNum
            calendar.month = it.monthNum
            calendar.day = it.dayNum
            calendar.scheme = it.day?.icon
            map[calendar.toString()] = calendar
        }
        mViewBinding.calendarView.setSchemeDate(map)
    }

    override fun initRequestData() {
    }


    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar?.apply {
            // java.util.Date counts years from 1900 and months from 0, so 15 March 2024 becomes
            // Date(124, 2, 15).
            val lunar = Lunar(Date(year - 1900, month - 1, day))
            setLunarUI(lunar)
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    private fun setLunarUI(lunar: Lunar) {
        // Shows the lunar month and day, the GanZhi year, month and day, and the day's yi and ji
        // items joined by spaces.
        mViewBinding.tvLunarCalendar.text = "${lunar.monthInChinese}月${lunar.dayInChinese}"
        mViewBinding.tvLunarCalendarDesc.text =
            "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日"
        mViewBinding.tvYi.text = lunar.dayYi.joinToString(" ")
        mViewBinding.tvJi.text = lunar.dayJi.joinToString(" ")
    }

    override fun onMonthChange(year: Int, month: Int) {
        // Only the neighbour labels and mYear follow page changes; the header date stays on the
        // selected day.
        mYear = year

        mViewBinding.tvMonthPrevious.text =
            if (month == 1) "${year - 1}年12月" else "${year}年${month - 1}月"
        mViewBinding.tvMonthNext.text =
            if (month == 12) "${year + 1}年1月" else "${year}年${month + 1}月"
    }

    override fun onYearChange(year: Int) {
        // Reached from the picker's page change listener, so the year title stays current while
        // the user swipes between years.
        mViewBinding.tvTitleYear.text = "$year 年"
    }
}
