/*
 * Shows a month calendar with a year picker that can replace it, along with the weekday, lunar
 * almanac and weather for the selected address. initView fills the header from the calendar's
 * selected date, wires the year pager to the calendar's delegate and registers the fragment as the
 * select, month and year listener. showYearView and closeYearView swap the month layout and the
 * year pager with a scale animation, flip the title and toggle the delegate's year-selected flag.
 * mYear is the shared state: month changes and year-pager picks update it, and opening the picker
 * reads it. Observing the global selected address fills the weather text and turns each day's icon
 * into a calendar scheme mark.
 */
package com.evtenor.weatherforecast.module.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.view.animation.LinearInterpolator
import androidx.viewpager.widget.ViewPager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jaeger.library.StatusBarUtil
import com.nlf.calendar.Lunar
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.api.bean.MonthInfo
import com.evtenor.weatherforecast.databinding.ActivityCalenderBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.isShow
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.mvvm.m.GlobalService
import com.evtenor.weatherforecast.view.weekweather.PicUtil
import com.evtenor.weatherforecast.mvvm.v.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class CalenderFragment : Hilt_CalenderFragment<ActivityCalenderBinding>(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {

    @Inject
    lateinit var mGlobalService: GlobalService

    /**
     * Year the picker scrolls to when opened; onMonthChange and month picks in the year pager keep
     * it current.
     */
    private var mYear = 0

    override fun ActivityCalenderBinding.initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(fragmentActivity, appBar)
        vfTitle.setInAnimation(fragmentActivity, R.anim.in_bottom_to_top)
        vfTitle.setOutAnimation(fragmentActivity, R.anim.out_bottom_to_top)

        ivBack.setBlockingOnClickListener {
            // Back only acts while the year pager is visible; ivMonthSelect shows the button and
            // closeYearView hides it again.
            if (mViewBinding.vpYear.isShow()) {
                //退出年份视图
                closeYearView()
            }
        }


        val calendar = calendarView.selectedCalendar
        // week runs from 0 for Sunday to 6 for Saturday; any other value leaves the label empty.
        tvWeek.text = when (calendar.week) {
            0 -> "周日"
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            else -> ""
        }
        mYear = calendar.year
        tvDay.text = calendar.day.toString()
        tvMonth.text = "${calendar.year}年${calendar.month}月"
        // The labels wrap across the year boundary: in January 2024 the previous label reads
        // 2023年12月, and in December the next label rolls to January of the next year.
        // onMonthChange repeats this logic.
        tvMonthPrevious.text =
            if (calendar.month == 1) "${calendar.year - 1}年12月" else "${calendar.year}年${calendar.month - 1}月"
        tvMonthNext.text =
            if (calendar.month == 12) "${calendar.year + 1}年1月" else "${calendar.year}年${calendar.month + 1}月"
        // The lunar panel starts from the device's current date, not from selectedCalendar;
        // onCalendarSelect replaces it later.
        setLunarUI(Lunar(Date()))


        //选择器初始化
        initYearView()

        calendarView.setOnCalendarSelectListener(this@CalenderFragment)
        calendarView.setOnMonthChangeListener(this@CalenderFragment)
        calendarView.setOnYearChangeListener(this@CalenderFragment)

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
            //显示日历选择视图
            showYearView()
            ivBack.show()
        }


    }

    private fun showYearView() {
        // Jumps without animation so the pager already sits on mYear when it appears.
        mViewBinding.vpYear.scrollToYear(mYear, false)
        mViewBinding.calendarView.delegate.isShowYearSelectedLayout = true
        mViewBinding.vfTitle.showNext()
        mViewBinding.tvTitleYear.text = "$mYear 年"
        // Shrinks the month layout over 260 ms; only when the animation ends is the layout hidden,
        // the pager shown and the delegate's year-view listener told false.
        mViewBinding.slCalender.animate().scaleX(0f).scaleY(0f).setDuration(260).setInterpolator(LinearInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.slCalender.hide()
                    mViewBinding.vpYear.show()
                    super.onAnimationEnd(animation)
                    if (mViewBinding.calendarView.delegate.mYearViewChangeListener != null) {
                        mViewBinding.calendarView.delegate.mYearViewChangeListener.onYearViewChange(false)
                    }
                }
            })
    }


    private fun closeYearView() {
        mViewBinding.ivBack.hide()
        mViewBinding.vpYear.hide()
        // The month layout is shown at once and then grows back from its current scale over 180
        // ms; the year-view listener hears true only when the animation ends.
        mViewBinding.slCalender.show()
        mViewBinding.calendarView.delegate.isShowYearSelectedLayout = false
        mViewBinding.vfTitle.showPrevious()
        mViewBinding.slCalender.animate().scaleX(1f).scaleY(1f).setDuration(180).setInterpolator(LinearInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    if (mViewBinding.calendarView.delegate.mYearViewChangeListener != null) {
                        mViewBinding.calendarView.delegate.mYearViewChangeListener.onYearViewChange(true)
                    }
                }
            })
    }


    private fun initYearView() {
        mViewBinding.vpYear.let { vpYear ->
            val delegate = mViewBinding.calendarView.delegate
            vpYear.setup(delegate)
            vpYear.setOnMonthSelectedListener { year, month ->
                val selectedIndex = (year - delegate.minYear) * 12 + month - delegate.minYearMonth
                mYear = year
                closeYearView()

                // When the pick is already the current page, the pager is not moved; instead the
                // select listener is called directly with the current selection and isClick false,
                // unless selectMode is 1.
                if (selectedIndex == mViewBinding.calendarView.monthCurrentItem) {
                    //当前月份被选择
                    if (delegate.mCalendarSelectListener != null && delegate.selectMode != 1) {
                        delegate.mCalendarSelectListener.onCalendarSelect(delegate.mSelectedCalendar, false)
                    }
                } else {
                    mViewBinding.calendarView.setMonthCurrentItem(selectedIndex)
                }
            }

            vpYear.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    if (delegate.mYearChangeListener != null) {
                        // Page position counts years from minYear, so position 3 reports minYear +
                        // 3.
                        delegate.mYearChangeListener.onYearChange(position + delegate.minYear)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    override fun initLiveDataObserve() {
        mGlobalService.apply {
            selectAddress.observe(this@CalenderFragment) {
                // When weather or its day block is null, the temperature and icon views keep their
                // old text.
                mViewBinding.tvTitle.text = "${it.city}  ${it.district}"
                it.weather?.day?.let {
                    mViewBinding.tvTemperatureRange.text =
                        "↓ ${it.dewPoint}℃  ~  ↑ ${it.temperatureMaxSince7am}℃"
                    mViewBinding.tvTemperature.text = it.temperature + "℃"
                    mViewBinding.tvWeather.text = it.phrase ?: ""
                    mViewBinding.ivWeather.loadImage(PicUtil.getDayWeatherIcon(it.icon))
                }
                // Runs even when the day block is missing, so the scheme marks follow every
                // address update.
                putWeatherScheme(it.weather?.month)
            }
        }

    }


    private fun putWeatherScheme(month: List<MonthInfo?>?) {
        // Keyed by Calendar.toString(), so when two entries share a date the later one wins. Null
        // entries are skipped, and a null list still passes an empty map.
        val calendarMap = HashMap<String, Calendar>()
        month?.forEach {
            if (it == null) return@forEach
            val calendar = Calendar()
            calendar.year = it.yearNum
            calendar.month = it.monthNum
            calendar.day = it.dayNum
            // The scheme is the day's icon value and may be null.
            calendar.scheme = it.day?.icon
            calendarMap[calendar.toString()] = calendar
        }
        mViewBinding.calendarView.setSchemeDate(calendarMap)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar?.let {
            // The Date constructor takes the year offset from 1900 and a zero-based month, so 5
            // March 2024 becomes Date(124, 2, 5) at local midnight.
            val lunarCalendar = Lunar(Date(it.year - 1900, it.month - 1, it.day))
            setLunarUI(lunarCalendar)
        }
    }

    private fun setLunarUI(lunar: Lunar) {
        mViewBinding.tvLunarCalendar.text = "${lunar.monthInChinese}月${lunar.dayInChinese}"
        mViewBinding.tvLunarCalendarDesc.text =
            "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日"
        // The favourable and unfavourable lists are joined with spaces; an empty list gives empty
        // text.
        mViewBinding.tvYi.text = lunar.dayYi.joinToString(" ")
        mViewBinding.tvJi.text = lunar.dayJi.joinToString(" ")

    }


    override fun onMonthChange(year: Int, month: Int) {
        // Because this follows the month pager, opening the year picker lands on the year of the
        // visible month.
        mYear = year
        mViewBinding.tvMonthPrevious.text = if (month == 1) "${year - 1}年12月" else "${year}年${month - 1}月"
        mViewBinding.tvMonthNext.text = if (month == 12) "${year + 1}年1月" else "${year}年${month + 1}月"
    }

    override fun onYearChange(year: Int) {
        // Called as the year pager changes page; it uses the same "2024 年" format that
        // showYearView writes.
        mViewBinding.tvTitleYear.text = "${year} 年"
    }




    override fun initRequestData() {
    }

    companion object {
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, CalenderActivity::class.java))
        }
    }
}
