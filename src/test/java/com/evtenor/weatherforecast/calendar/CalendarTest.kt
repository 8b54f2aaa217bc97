/*
 * Checks the calendar tab and CalenderActivity through their shared binding. The tests pick months
 * through the year pager, tap day cells by touch coordinates, read the lunar date and almanac
 * texts, and show a city's weather once it is posted to the global service's selectAddress. Each
 * helper idles the looper after acting, so observers and view updates run before the assertions.
 * Fixed dates in February and November 2024 and January 2025 keep the expected texts independent
 * of today.
 */
package com.evtenor.weatherforecast.calendar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.api.bean.WeatherInfo
import com.evtenor.weatherforecast.databinding.ActivityCalenderBinding
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.calendar.CalenderActivity
import com.evtenor.weatherforecast.module.calendar.CalenderFragment
import com.evtenor.weatherforecast.stub.WeatherServer
import com.evtenor.weatherforecast.utils.SpUtils
import com.evtenor.weatherforecast.view.calender.CustomMonthView
import com.evtenor.weatherforecast.view.weekweather.PicUtil
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @get:Rule
    val appRule = AppTestRule()

    @Test
    fun calendarTabShowsTheSelectedDayTheMonthsAndTheCityWeather() {
        val tab = openTab()
        val b = tab.mViewBinding
        val today = Calendar.getInstance()
        // On opening, the selected day is today.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), b.calendarView.selectedCalendar.day)
        // Child 1 of the calendar view is the month grid, the same child that tapDay touches.
        assertTrue(b.calendarView.getChildAt(1) is CustomMonthView)

        pickMonth(b, 2024, 2)
        tapDay(b, 2024, 2, 10)
        // 10 February 2024 is a fixed date whose lunar and almanac texts the following assertions
        // spell out in full.
        assertEquals("正月初一", b.tvLunarCalendar.text.toString())
        assertEquals("甲辰年 丙寅月 甲辰日", b.tvLunarCalendarDesc.text.toString())
        assertEquals("嫁娶 开光 求嗣 会亲友 安床 牧养 塑绘 针灸", b.tvYi.text.toString())
        assertTrue(b.tvJi.text.startsWith("入宅 移徙"))
        // The previous-month label follows the shown month, so February 2024 gives January 2024.
        assertEquals("2024年1月", b.tvMonthPrevious.text.toString())

        pickMonth(b, 2024, 11)
        // From November, next moves to December, and the following-month label rolls the year
        // over.
        click(b.tvMonthNext)
        assertEquals(12, b.calendarView.selectedCalendar.month)
        assertEquals("2025年1月", b.tvMonthNext.text.toString())

        // As the app's Retrofit parses it; ApiResult.throwable (never sent) is skipped, as Gson
        // cannot open Throwable's fields on the JVM.
        val weather = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes) = f.declaredClass == Throwable::class.java
            override fun shouldSkipClass(clazz: Class<*>) = false
        }).create().fromJson(
            WeatherServer.weatherJson("101010100", 0.0, 0.0, System.currentTimeMillis()),
            WeatherInfo::class.java
        )
        // The expected title joins the two name fields after the city with two spaces.
        val city = AddressInfo("101010100", 39.904, 116.407, "北京", "北京", "东城区", 2)
        city.weather = weather
        // postValue hands the city to the LiveData on the main thread, and idle() lets the tab's
        // observer run.
        tab.mGlobalService.selectAddress.postValue(city)
        idle()
        assertEquals("北京  东城区", b.tvTitle.text.toString())
        assertEquals("${weather.day!!.temperature}℃", b.tvTemperature.text.toString())
        // createdFromResId compares the drawable's resource with the icon that PicUtil maps from
        // the same code.
        assertEquals(PicUtil.getDayWeatherIcon(weather.day!!.icon), shadowOf(b.ivWeather.drawable).createdFromResId)
        // Forecast days carry their weather icon as scheme (the server's days start on its own date).
        click(b.tvDay)
        assertEquals(today.get(Calendar.DAY_OF_MONTH), b.calendarView.selectedCalendar.day)
        for (forecast in listOf(weather.month!![1], weather.month!![5])) {
            tapDay(b, forecast.yearNum, forecast.monthNum, forecast.dayNum)
            assertEquals(forecast.day!!.icon, b.calendarView.selectedCalendar.scheme)
        }
        // CustomMonthView draws the grid with its weather icons.
        b.calendarView.draw(Canvas(Bitmap.createBitmap(b.calendarView.width, b.calendarView.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun januaryWrapsBackAndPickingTheShownMonthKeepsTheSelectedDay() {
        val b = openTab().mViewBinding
        // January's previous label wraps to December of the year before.
        pickMonth(b, 2025, 1)
        assertEquals("2024年12月", b.tvMonthPrevious.text.toString())
        assertEquals("2025年2月", b.tvMonthNext.text.toString())
        tapDay(b, 2025, 1, 15)
        val lunar = b.tvLunarCalendar.text.toString()

        // The month already shown: the year view closes, the selected day and its lunar date stay.
        pickMonth(b, 2025, 1)
        assertEquals(15, b.calendarView.selectedCalendar.day)
        assertEquals(lunar, b.tvLunarCalendar.text.toString())
        assertEquals("2024年12月", b.tvMonthPrevious.text.toString())

        // Paging back across the year moves the year the picker opens on; the back icon closes it.
        click(b.tvMonthPrevious)
        assertEquals("2025年1月", b.tvMonthNext.text.toString())
        click(b.ivMonthSelect)
        assertEquals("2024 年", b.tvTitleYear.text.toString())
        // The year pager's page index is the year minus the delegate's minYear; for example, if
        // minYear were 2000, then 2024 would be page 24.
        assertEquals(2024 - b.calendarView.delegate.minYear, b.vpYear.currentItem)
        assertEquals(View.VISIBLE, b.ivBack.visibility)
        click(b.ivBack)
        assertEquals(View.GONE, b.vpYear.visibility)
        assertEquals(View.GONE, b.ivBack.visibility)
        assertEquals(View.VISIBLE, b.slCalender.visibility)
    }

    @Test
    fun calendarScreenBackClosesTheYearViewBeforeLeaving() {
        // The standalone activity hosts the same layout, so the back handling is checked there.
        val screen = Robolectric.buildActivity(CalenderActivity::class.java).setup().get()
        val b = screen.mViewBinding
        click(b.ivMonthSelect)
        assertEquals(View.VISIBLE, b.vpYear.visibility)
        // The first back only closes the year view; the second one finishes the screen.
        pressBack(screen)
        assertEquals(View.GONE, b.vpYear.visibility)
        assertEquals(View.VISIBLE, b.slCalender.visibility)
        assertFalse(screen.isFinishing)
        pressBack(screen)
        assertTrue(screen.isFinishing)
    }

    /**
     * Setting selectedItemId fires the bar's selection listener as a tap would; the fragment is
     * then found by its tag.
     */
    private fun openTab(): CalenderFragment {
        SpUtils.put("key_agreement_state", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mViewBinding.bnvMain.selectedItemId = R.id.navigation_calender
        idle()
        return main.supportFragmentManager.findFragmentByTag("CalenderFragment") as CalenderFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Opens the year view, swipes to the year and taps the month. */
    private fun pickMonth(b: ActivityCalenderBinding, year: Int, month: Int) {
        click(b.ivMonthSelect)
        assertEquals(View.VISIBLE, b.vpYear.visibility)
        // Jumps straight to the year's page without smooth scrolling. The month cell is then found
        // by its "year-month" tag, for example "2024-2".
        b.vpYear.setCurrentItem(year - b.calendarView.delegate.minYear, false)
        idle()
        click(b.vpYear.findViewWithTag("$year-$month"))
        assertEquals(View.GONE, b.vpYear.visibility)
        assertEquals(View.VISIBLE, b.slCalender.visibility)
    }

    /** Taps the day's cell in the shown month grid (6 rows of 7, from the Sunday on or before the 1st). */
    private fun tapDay(b: ActivityCalenderBinding, year: Int, month: Int, day: Int) {
        val grid = b.calendarView.getChildAt(1)
        val shown = b.calendarView.selectedCalendar
        // clear() drops the time-of-day fields, so the two dates differ by whole days.
        val first = Calendar.getInstance().apply { clear(); set(shown.year, shown.month - 1, 1) }
        // Steps back to the Sunday that opens the grid. DAY_OF_WEEK is 1 for Sunday, so a 1st that
        // falls on a Thursday (5) moves back 4 days.
        first.add(Calendar.DAY_OF_MONTH, 1 - first.get(Calendar.DAY_OF_WEEK))
        val target = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
        // Rounding absorbs a daylight-saving hour between the two midnights. For example, for 10
        // February 2024 the grid starts on Sunday 28 January, so the index is 13, giving column 6,
        // row 1.
        val index = Math.round((target.timeInMillis - first.timeInMillis) / 86_400_000.0).toInt()
        // Aims at the cell's centre: each column is a seventh of the grid's width and each row a
        // sixth of its height.
        val x = (index % 7 + 0.5f) * grid.width / 7
        val y = (index / 7 + 0.5f) * grid.height / 6
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form the tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
        assertEquals(day, b.calendarView.selectedCalendar.day)
    }

    private fun pressBack(screen: CalenderActivity) {
        // Sends the whole key press, down then up, as a real back key would.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }
}
