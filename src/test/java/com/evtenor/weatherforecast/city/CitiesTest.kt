/*
 * Drives the main screen, the address list and the city picker end to end under Robolectric. It
 * picks two cities, has a repeat pick rejected, and feeds a location fix to the weather tab's
 * listener. It then checks that the weather tab's pager, title pager and indicator follow the
 * stored list. Activity controllers are paused and stopped before the next screen is built from
 * the recorded intent, then restarted, so the home tab reloads on return. A later pass adds a
 * fourth city and checks that the first page keeps its weather for the banner, the full forecast
 * screen and the calendar tab.
 */
package com.evtenor.weatherforecast.city

import android.view.View
import com.evtenor.weatherforecast.App
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.address.AddressAdapter
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.module.calendar.CalenderFragment
import com.evtenor.weatherforecast.module.forecast.AllWeatherForecastActivity
import com.evtenor.weatherforecast.module.home.HomeFragment
import com.evtenor.weatherforecast.module.home.WeatherFragment
import com.evtenor.weatherforecast.stub.WeatherServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CitiesTest {
    @get:Rule
    val appRule = AppTestRule()

    /**
     * Starts the local weather server and grants the location permissions before each test, and
     * clears App.aMapLocation after it.
     */
    @get:Rule
    val cityRule = CityRule()

    @Test
    fun pickTwoCitiesLocateOneThenPageThroughThemOnTheWeatherTab() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.findViewById<View>(R.id.navigation_weather)!!.performClick()
        // The tab is found by its fragment tag; waiting for isVisible means it is attached and
        // shown, not merely added.
        waitUntil("the weather tab") { main.supportFragmentManager.findFragmentByTag("HomeFragment")?.isVisible == true }
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        // Waits for the list LiveData to emit, even an empty list, so later row counts start from
        // loaded data.
        waitUntil("the (empty) city list") { home.mGlobalService.addressList.value != null }

        home.mViewBinding.clAddAddress.performClick()
        // Robolectric only records the started intent, so the test builds the address list itself
        // from it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AddressListActivity::class.java.name, intent.component?.className)
        // Pausing and stopping the main screen makes its later restart and resume run the same
        // path as coming back from the list.
        mainController.pause().stop()
        val listController = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup()
        val list = listController.get()
        // The adapter count includes one footer row, so two cities give 3.
        val count = { list.mViewBinding.rvAddressList.adapter!!.itemCount }

        pickCity(list, "北京")
        waitUntil("one row") { count() == 2 }
        pickCity(list, "上海")
        waitUntil("two rows") { count() == 3 }
        var shown = rows(list)
        // A picked city has no district, and shows none ("null" neither).
        assertEquals(listOf("北京", "上海"), shown.map { it.first.trim() })
        assertEquals(listOf("北京", "上海"), shown.map { it.second })
        assertEquals(listOf(false, false), shown.map { it.third })
        // Picked cities are stored with source 2; the located city below is stored with source 1.
        assertEquals(listOf("101010100" to 2, "101020100" to 2), stored(list))

        pickCity(list, "北京")
        waitUntil("the duplicate toast") { ShadowToast.getTextOfLatestToast() == "请勿重复添加城市" }
        // Gives a late insert time to land before the counts prove that nothing was added.
        pause()
        assertEquals(3, count())
        assertEquals(2, stored(list).size)

        // The device's fix reaches the listener the weather tab set on its client.
        val fix = fix()
        // The located city is appended as the third city row, with the district joined to the city
        // by two spaces and the location icon shown. The fix object itself becomes
        // App.aMapLocation.
        registeredListener(home.mLocationClient).onLocationChanged(fix)
        waitUntil("the located row") { count() == 4 }
        shown = rows(list)
        assertEquals(Triple("成都市  武侯区", "四川省", true), shown[2])
        assertEquals("510107" to 1, stored(list)[2])
        assertSame(fix, App.aMapLocation)

        // Waits out the back button's click blocking so the tap is not dropped.
        pause()
        list.mViewBinding.ivBack.performClick()
        assertTrue(list.isFinishing)
        listController.pause().stop().destroy()
        mainController.restart().resume()

        val pager = home.mViewBinding.vpMain
        // Pages count cities only, with no footer, so three cities give three pages and three
        // indicator dots.
        waitUntil("three pages") { pager.adapter?.itemCount == 3 }
        assertEquals(3, home.mViewBinding.vpTitle.adapter!!.count)
        waitUntil("three dots") { home.mViewBinding.indicator.childCount == 3 }
        // Jumping to page 2 without smooth scroll must move the title pager too and make the
        // located city's cityId the selected address.
        pager.setCurrentItem(2, false)
        waitUntil("the located page's title") { home.mViewBinding.tvTitle2Address.text == "成都市 武侯区" }
        assertEquals(2, home.mViewBinding.vpTitle.currentItem)
        assertEquals("510107", home.mGlobalService.selectAddress.value?.cityId)
        pager.setCurrentItem(1, false)
        waitUntil("the second page's title") { home.mViewBinding.tvTitle2Address.text.trim() == "上海" }
        assertEquals(1, home.mViewBinding.vpTitle.currentItem)

        // 北京's page has its weather. Adding 广州 reads the list again; 北京 keeps its weather for
        // the banner, "更多" and the calendar tab.
        pager.setCurrentItem(0, false)
        // Looks the first page's fragment up by its tag on every call, because reloading the list
        // can replace it, and waits until its view shows a temperature.
        val beijing = {
            var page: WeatherFragment? = null
            waitUntil("北京's weather") {
                page = home.childFragmentManager.findFragmentByTag("f0") as WeatherFragment?
                page?.view != null && page!!.mViewBinding.tvCurrentTemperature.text.isNotEmpty()
            }
            page!!
        }
        // Kept to compare with the calendar tab, which shows the same value with a degree sign.
        val temperature = beijing().mViewBinding.tvCurrentTemperature.text.toString()
        home.mViewBinding.clAddAddress.performClick()
        mainController.pause().stop()
        val again = Robolectric.buildActivity(AddressListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        pickCity(again.get(), "广州")
        // 5 rows are four cities plus the footer.
        waitUntil("the 广州 row") { again.get().mViewBinding.rvAddressList.adapter!!.itemCount == 5 }
        val addresses = again.get().mViewBinding.rvAddressList
        // An off-screen row has no view holder, so row 3 (广州, added after the located city) is
        // scrolled in before it is read.
        addresses.scrollToPosition(3)
        pause()
        val row = (addresses.findViewHolderForAdapterPosition(3) as AddressAdapter.AddressHolder).viewBinding
        assertEquals("广州", row.tvAddressCity.text.trim())
        again.pause().stop().destroy()
        mainController.restart().resume()
        waitUntil("four pages") { pager.adapter?.itemCount == 4 }
        pager.setCurrentItem(3, false)
        waitUntil("广州's title") { home.mViewBinding.tvTitle2Address.text.trim() == "广州" }
        pager.setCurrentItem(0, false)
        waitUntil("北京's title") { home.mViewBinding.tvTitle2Address.text.trim() == "北京" }
        // A non-empty weather banner after the reload shows that 北京 kept its weather.
        assertTrue(home.mViewBinding.tvTitle2Weather.text.isNotEmpty())

        beijing().mViewBinding.tvWeatherDayMore.performClick()
        val all = Robolectric.buildActivity(AllWeatherForecastActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        pause()
        assertEquals("北京", all.mViewBinding.tvTitle.text.trim())
        // The full forecast lists one row per day that the local server serves.
        assertEquals(WeatherServer.DAYS, all.mViewBinding.rvAllWeather.adapter!!.itemCount)
        // Setting the selected item switches the bottom navigation to the calendar tab the same
        // way a tap would.
        main.mViewBinding.bnvMain.selectedItemId = R.id.navigation_calender
        pause()
        val calendar = main.supportFragmentManager.findFragmentByTag("CalenderFragment") as CalenderFragment
        assertEquals("北京", calendar.mViewBinding.tvTitle.text.trim())
        assertEquals("${temperature}℃", calendar.mViewBinding.tvTemperature.text.toString())
    }
}
