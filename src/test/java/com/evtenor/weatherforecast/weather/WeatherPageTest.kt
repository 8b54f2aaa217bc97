/*
 * Runs MainActivity's weather tab against a local WeatherServer. Before each test, a system
 * property points ApiFactory at the server. Each test then adds a city through MainViewModel and
 * waits until the first pager page shows a temperature. The tests compare what is drawn with a
 * payload rebuilt from WeatherServer. They also check the four-hour reuse of a stored result,
 * coordinate lookup for a located city, the errcode and HTTP error paths, the rain/snow hint, and
 * DayInfo's wind and humidity bands. Waiting means sleeping in real time while advancing the
 * paused main looper, because the reply arrives in real time but posted UI work only runs when the
 * looper is advanced.
 */
package com.evtenor.weatherforecast.weather

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.amap.api.location.AMapLocation
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.api.ApiFactory
import com.evtenor.weatherforecast.api.bean.DayInfo
import com.evtenor.weatherforecast.api.bean.HoursInfo
import com.evtenor.weatherforecast.api.bean.WeatherInfo
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.MainViewModel
import com.evtenor.weatherforecast.module.forecast.AllWeatherAdapter
import com.evtenor.weatherforecast.module.forecast.AllWeatherForecastActivity
import com.evtenor.weatherforecast.module.home.HomeFragment
import com.evtenor.weatherforecast.module.home.WeatherFragment
import com.evtenor.weatherforecast.module.home.WeatherViewModel
import com.evtenor.weatherforecast.stub.WeatherServer
import com.evtenor.weatherforecast.utils.SpUtils
import com.evtenor.weatherforecast.view.dayweather.HourWeatherView
import com.google.gson.Gson
import com.zaaach.citypicker.model.City
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class WeatherPageTest {
    @get:Rule
    val appRule = AppTestRule()

    /**
     * JUnit makes a new test instance per test method, so each test gets its own server and a
     * request count that starts from zero.
     */
    private val server = WeatherServer.start(0)
    /**
     * The third argument is the city code the page is expected to ask the server for.
     */
    private val beijing = City("北京", "北京", "101010100")

    @Before
    fun pointAppAtServer() {
        // Set before any activity is built, so the app's requests go to this server; the agreement
        // flag is stored in the same step.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl())
        SpUtils.put("key_agreement_state", true)
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so the address does not leak into later tests in the same JVM.
        System.clearProperty(ApiFactory.BASE_URL_PROPERTY)
    }

    /**
     * Polls done() with a 20 s wall-clock limit. Each round sleeps 20 ms so work on other threads
     * can progress, then advances the main looper 20 ms so results posted to it get applied. check
     * throws IllegalStateException naming what was awaited.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** MainActivity on the weather tab, once it has listed the (no) saved cities, after [add]. */
    private fun weatherTab(add: MainViewModel.() -> Unit): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom navigation item brings up HomeFragment, which holds the city pager.
        main.mViewBinding.bnvMain.selectedItemId = R.id.navigation_weather
        // Waits until the global address list has been published, even if empty, and only then
        // adds the city.
        waitUntil("the address list") { home(main)?.mGlobalService?.addressList?.value != null }
        // add runs with MainViewModel as its receiver, so callers pass lambdas such as {
        // addAddress(beijing) }.
        ViewModelProvider(main)[MainViewModel::class.java].add()
        return main
    }

    /**
     * The cast is nullable because the fragment is absent until the tab has been shown.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment?

    /** The pages of the city pager (ViewPager2 tags them "f" + position). */
    private fun pages(main: MainActivity) =
        home(main)?.childFragmentManager?.fragments.orEmpty().filterIsInstance<WeatherFragment>()

    /**
     * Waits until the pager fragment tagged "f" + position exists, has a view and shows a
     * non-empty temperature, which is the sign its weather was bound.
     */
    private fun page(main: MainActivity, position: Int): WeatherFragment {
        var page: WeatherFragment? = null
        waitUntil("page $position with weather") {
            page = pages(main).firstOrNull { it.tag == "f$position" }
            page?.view != null && page!!.mViewBinding.tvCurrentTemperature.text.isNotEmpty()
        }
        return page!!
    }

    /**
     * Scoped to the fragment, so it returns the model already held in the fragment's
     * ViewModelStore if there is one.
     */
    private val WeatherFragment.vm get() = ViewModelProvider(this)[WeatherViewModel::class.java]

    /**
     * Takes the first child as the row container and reads the TextView with the given id in each
     * of its children, in order.
     */
    private fun ViewGroup.texts(id: Int) =
        (getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(id)!!.text.toString() } }

    @Test
    fun weatherTabShowsTheServersWeatherAndMoreListsTheMonth() {
        // Rounded down to the whole minute because the update time is shown only to the minute.
        // For example, 10:15:42.300 becomes 10:15:00.000, so a parsed "HH:mm" time cannot fall
        // below it.
        val before = System.currentTimeMillis() / 60_000 * 60_000
        val main = weatherTab { addAddress(beijing) }
        val b = page(main, 0).mViewBinding
        assertEquals(1, server.requestCount())
        // A picked city (source 2, no coordinates) is asked for by its id.
        assertEquals(beijing.code, page(main, 0).vm.weatherData.value!!.cityId)

        // Strips the label so that only the "yyyy-MM-dd HH:mm" time remains.
        val shownTime = b.tvUpdateTime.text.removePrefix("更新时间  :  ").toString()
        val at = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            .apply { timeZone = TimeZone.getTimeZone("GMT+8") }.parse(shownTime)!!.time
        assertTrue(shownTime, at in before..System.currentTimeMillis())
        // Rebuilds the body for the city code, zero coordinates and the shown minute. The field
        // comparisons below rely on WeatherServer.weather giving the same body for the same
        // inputs.
        val json = WeatherServer.weather(beijing.code, 0.0, 0.0, at)
        val sent = Gson().fromJson(json, WeatherInfo::class.java)
        val day = sent.day!!
        assertEquals(day.temperature, b.tvCurrentTemperature.text)
        assertEquals(day.phrase, b.tvTemperatureDesc.text)
        assertEquals("${day.humidity}%", b.tvHumidityLevel.text)
        assertEquals(day.humidityLevel, b.tvHumidityDesc.text)
        assertEquals(day.windLevel, b.tvWindLevel.text)
        assertEquals(day.windDirCompass, b.tvWindDirection.text)
        assertEquals(day.airLevel, b.tvAirQuality.text)

        // There are 24 hour columns. The first is labelled "现在" (now) instead of its time, and the
        // rest carry the hours' own time strings.
        val hours = b.hourWeather.texts(R.id.tv_day)
        assertEquals(24, hours.size)
        assertEquals("现在", hours[0])
        assertEquals(sent.hours!!.drop(1).map { it.time }, hours.drop(1))
        // Seven day columns: three with relative labels, then the weekday of month entries 3 to 6.
        assertEquals(listOf("今天", "明天", "后天") + sent.month!!.subList(3, 7).map { it.dateOfWeek },
            b.weatherView.texts(R.id.tv_week))
        assertEquals(sent.month!!.take(7).map { it.day!!.phrase }, b.weatherView.texts(R.id.tv_day_weather))
        assertFalse(page(main, 0).vm.isLoading().value!!)

        b.tvWeatherDayMore.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AllWeatherForecastActivity::class.java.name, next.component?.className)
        val all = Robolectric.buildActivity(AllWeatherForecastActivity::class.java, next).setup().get()
        // Lets the forecast activity's posted work run before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val rv = all.mViewBinding.rvAllWeather
        assertEquals(WeatherServer.DAYS, rv.adapter!!.itemCount)
        listOf("今天", "明天", "后天").forEachIndexed { i, label ->
            rv.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val row = (rv.findViewHolderForAdapterPosition(i) as AllWeatherAdapter.WeatherHolder).viewBinding
            // The date and the label are separated by two spaces; the maximum temperature is
            // followed by " ℃".
            assertEquals("${sent.month!![i].date}  $label", row.tvDate.text.toString())
            assertEquals("${sent.month!![i].day!!.temperature} ℃", row.tvTemperatureMax.text.toString())
        }
    }

    @Test
    fun scrollingAPagePast280dpFlipsTheTitleBannerAndBack() {
        val main = weatherTab { addAddress(beijing) }
        val b = page(main, 0).mViewBinding
        val banner = home(main)!!.mViewBinding.bannerFlipper
        // 281 dp in pixels, one dp beyond the 280 dp threshold; at density 2.0 this is 562 px.
        val past = (281 * main.resources.displayMetrics.density).toInt()
        b.nScrollView.scrollTo(0, past)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // displayedChild switches to 1 past the threshold and back to 0 at the top.
        assertEquals(1, banner.displayedChild)
        b.nScrollView.scrollTo(0, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0, banner.displayedChild)
    }

    @Test
    fun aResultYoungerThanFourHoursIsServedFromTheAddress() {
        val page = page(weatherTab { addAddress(beijing) }, 0)
        val address = page.mGlobalService.addressList.value!![0]
        val shown = address.weather!!
        val posted = mutableListOf<WeatherInfo>()
        val loading = mutableListOf<Boolean>()
        // observeForever delivers the current value at once, so each list starts with one entry
        // before getWeatherData runs.
        page.vm.weatherData.observeForever { posted += it }
        page.vm.isLoading().observeForever { loading += it }
        // The stored result is one minute younger than four hours, so it is reposted as the same
        // object with no request and no change to the loading flag.
        address.updateTime = System.currentTimeMillis() - 4 * 3600_000L + 60_000
        page.vm.getWeatherData(address)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.requestCount())
        assertTrue(posted.size == 2 && posted.all { it === shown })
        assertEquals(listOf(false), loading)

        // At exactly four hours the result counts as stale: a request goes out and the loading
        // flag goes true, then false.
        address.updateTime = System.currentTimeMillis() - 4 * 3600_000L
        page.vm.getWeatherData(address)
        waitUntil("a new request") { posted.size == 3 && loading.size == 3 }
        assertEquals(2, server.requestCount())
        // The fresh result is a new object, and it is also stored back on the address.
        assertTrue(posted[2] !== shown && address.weather === posted[2])
        assertEquals(listOf(false, true, false), loading)
    }

    @Test
    fun locatedCityIsAskedForByItsCoordinates() {
        val main = weatherTab {
            // 黄浦区's adCode is no city id of the server; its coordinates lie in 上海.
            addAddress(AMapLocation("").apply {
                // The adCode is not a server city id, so only the coordinates can identify the
                // city.
                adCode = "310101"; latitude = 31.23; longitude = 121.47; city = "上海市"; district = "黄浦区"
            }, false)
        }
        // The expected id is the server's id for the city the coordinates fall in, not the adCode.
        assertEquals("101020100", page(main, 0).vm.weatherData.value!!.cityId)
        assertEquals(1, server.requestCount())
    }

    @Test
    fun anErrcodeLeavesThePageAsItWasAndPostsRequestError() {
        val page = page(weatherTab { addAddress(beijing) }, 0)
        val shown = page.mViewBinding.tvCurrentTemperature.text.toString()
        // Source 2 marks a picked city, so the request uses this code, which the server answers
        // with an errcode.
        page.vm.getWeatherData(AddressInfo("100000000", null, null, "某省", "某地", null, 2))
        waitUntil("requestError") { page.vm.requestError.value != null }
        // Runs any remaining posted UI work so the unchanged-page checks are not made too early.
        shadowOf(Looper.getMainLooper()).idle()
        // An errcode reply is posted as IllegalStateException, while weatherData keeps the earlier
        // city's data.
        assertTrue(page.vm.requestError.value is IllegalStateException)
        assertEquals(shown, page.mViewBinding.tvCurrentTemperature.text.toString())
        assertEquals(beijing.code, page.vm.weatherData.value!!.cityId)
        assertFalse(page.vm.isLoading().value!!)
    }

    @Test
    fun anHttpErrorPostsRequestErrorAndShowsNothing() {
        // Dropping "api/" from the base URL makes every request miss the API path, so Retrofit
        // reports an HttpException with code 404.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl().removeSuffix("api/"))
        val main = weatherTab { addAddress(beijing) }
        var page: WeatherFragment? = null
        waitUntil("requestError") {
            // page() cannot be used here because it waits for a temperature that never appears;
            // the first pager fragment is polled instead.
            page = pages(main).firstOrNull()
            page?.vm?.requestError?.value != null
        }
        assertEquals(404, (page!!.vm.requestError.value as HttpException).code())
        assertEquals("", page!!.mViewBinding.tvCurrentTemperature.text.toString())
        assertFalse(page!!.vm.isLoading().value!!)
    }

    @Test
    fun twoHourRainAndSnowTextFollowsTheIconCodesOfTheNextTwoHours() {
        val page = page(weatherTab { addAddress(beijing) }, 0)
        // Seconds, matching timeUtc.
        val now = System.currentTimeMillis() / 1000
        fun textFor(vararg hours: Pair<Long, String>): String {
            // Sets weatherData directly on the main thread. LiveData.setValue notifies active
            // observers synchronously, so the hint text can be read immediately. code = 0 is set
            // on each result.
            page.vm.weatherData.value = WeatherInfo(hours = hours.map { (at, icon) -> HoursInfo(timeUtc = now + at, icon = icon, tem = "1") })
                .apply { code = 0 }
            return page.mViewBinding.tvRainfallTendency.text.toString()
        }
        for (icon in listOf("4", "11", "37", "38", "12", "40", "47", "9")) {
            // Each rain icon code half an hour ahead gives the rain text.
            assertEquals(icon, "未来2小时内可能有雨", textFor(1800L to icon))
        }
        for (icon in listOf("5", "14", "16")) {
            // 7000 s is still within the 7200 s two-hour window, so these snow codes give the snow
            // text.
            assertEquals(icon, "未来2小时内可能有雪", textFor(7000L to icon))
        }
        // A rain code 60 s in the past and a snow code at 7300 s both fall outside the window, and
        // "32" is neither rain nor snow, so no precipitation is reported.
        assertEquals("未来2小时内暂无降雨", textFor(-60L to "9", 7300L to "14", 1800L to "32"))
        // When rain and snow both fall in the window, snow wins.
        assertEquals("未来2小时内可能有雪", textFor(1800L to "9", 3600L to "16"))
    }

    @Test
    fun windAndHumidityBandsAtTheirEdges() {
        // Each band is checked at both of its edges, e.g. "1" and "5" give 1级 while "6" gives 2级.
        // null, "0" and anything above "500" give 无风 (calm).
        val wind = mapOf(null to "无风", "0" to "无风", "1" to "1级", "5" to "1级", "6" to "2级", "11" to "2级",
            "12" to "3级", "19" to "3级", "20" to "4级", "28" to "4级", "29" to "5级", "38" to "5级", "39" to "6级",
            "49" to "6级", "50" to "7级", "61" to "7级", "62" to "8级", "74" to "8级", "75" to "9级", "88" to "9级",
            "89" to "10级", "102" to "10级", "103" to "11级", "117" to "11级", "118" to "12级", "134" to "12级",
            "135" to "13级", "149" to "13级", "150" to "14级", "166" to "14级", "167" to "15级", "183" to "15级",
            "184" to "16级", "201" to "16级", "202" to "17级", "220" to "17级", "221" to "18级", "249" to "18级",
            "250" to "19级", "500" to "19级", "501" to "无风")
        wind.forEach { (speed, level) -> assertEquals("wind $speed", level, DayInfo(windSpeed = speed).windLevel) }
        // Humidity 0 to 30 is 干燥 (dry), 31 to 80 舒适 (comfortable) and 81 to 100 潮湿 (humid). null,
        // negative values and values above 100 also give 舒适.
        val humidity = mapOf(null to "舒适", "-1" to "舒适", "0" to "干燥", "30" to "干燥", "31" to "舒适",
            "80" to "舒适", "81" to "潮湿", "100" to "潮湿", "101" to "舒适")
        humidity.forEach { (h, level) -> assertEquals("humidity $h", level, DayInfo(humidity = h).humidityLevel) }
    }

    @Test
    fun theHourChartTakesAColumnCountBeforeItHasData() {
        // The test passes as long as setColumnNumber does not throw before the view has any data.
        HourWeatherView(Robolectric.buildActivity(Activity::class.java).setup().get()).setColumnNumber(5)
    }
}
