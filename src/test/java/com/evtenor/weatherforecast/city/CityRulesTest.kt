/*
 * Checks edge rules of the city flow one by one. It covers a failed fix and a repeated fix on the
 * weather tab, and the address list's footer. It also covers the picker's located entry, with a
 * repeat pick rejected, and a search with no match. Finally it checks that the title pager drops a
 * removed city. Each test reaches the same state through the shared helpers that wait on the main
 * looper and background work.
 */
package com.evtenor.weatherforecast.city

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evtenor.weatherforecast.App
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.module.TitlePagerAdapter
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.address.AddressAdapter
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.module.home.HomeFragment
import com.zaaach.citypicker.CityPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CityRulesTest {
    @get:Rule
    val appRule = AppTestRule()

    @get:Rule
    val cityRule = CityRule()

    @Test
    fun aFailedFixIsOnlyLoggedAndARepeatedFixAddsOneRowWithoutAToast() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_weather)!!.performClick()
        waitUntil("the weather tab") { main.supportFragmentManager.findFragmentByTag("HomeFragment") != null }
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        // Waits until the weather tab has started locating; every fix below goes straight to this
        // listener.
        val listener = registeredListener(home.mLocationClient)

        // A fix with a nonzero error code must leave App.aMapLocation unset and store nothing.
        listener.onLocationChanged(fix(errorCode = 12))
        pause()
        assertNull(App.aMapLocation)
        assertEquals(emptyList<Pair<String, Int>>(), stored(main))

        listener.onLocationChanged(fix())
        // The second identical fix must add neither a second row nor a toast, unlike a repeat pick
        // in the picker.
        listener.onLocationChanged(fix())
        waitUntil("the located page") { home.mViewBinding.vpMain.adapter?.itemCount == 1 }
        pause()
        assertEquals(listOf("510107" to 1), stored(main))
        assertEquals(1, home.mViewBinding.vpMain.adapter!!.itemCount)
        assertEquals(0, ShadowToast.shownToastCount())
        waitUntil("the title") { home.mViewBinding.tvTitle2Address.text == "成都市 武侯区" }
    }

    @Test
    fun theFooterFollowsTheRowsAndThePickerAddsTheLocatedCityOnce() {
        // The fix is set before the list opens; the picker's located entry first shows the
        // locating text, then the fix's city.
        App.aMapLocation = fix()
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        val rv = list.mViewBinding.rvAddressList
        // An empty list still shows one row at position 0, and it must be the footer.
        waitUntil("the footer") { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(AddressAdapter.TYPE_FOOTER, rv.adapter!!.getItemViewType(0))

        // Opens the picker from the footer, always the last row, and taps the located entry once
        // it shows the city.
        fun locateFromFooter() {
            pause()
            rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.performClick()
            val located = pickerPart<TextView>(CityPicker.TAG_LOCATED)
            assertEquals("定位中...", located.text)
            waitUntil("the located city") { located.text == "当前定位：成都市" }
            located.performClick()
        }
        locateFromFooter()
        waitUntil("the located row") { rv.adapter!!.itemCount == 2 }
        // Picking the located city closes the picker and leaves one city row, so the footer moves
        // to position 1.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf(Triple("成都市  武侯区", "四川省", true)), rows(list))
        assertEquals(listOf("510107" to 1), stored(list))
        assertEquals(AddressAdapter.TYPE_ITEM, rv.adapter!!.getItemViewType(0))
        assertEquals(AddressAdapter.TYPE_FOOTER, rv.adapter!!.getItemViewType(1))

        // The second located pick is refused with the duplicate toast and stores nothing.
        locateFromFooter()
        waitUntil("the duplicate toast") { ShadowToast.getTextOfLatestToast() == "请勿重复添加城市" }
        assertEquals(1, stored(list).size)

        pause()
        list.mViewBinding.tvAddressSearch.performClick()
        // A search with no match shows the empty view instead of the list; cancelling closes the
        // picker and adds nothing, so the count stays 2.
        pickerPart<EditText>(CityPicker.TAG_SEARCH).setText("纽约")
        assertEquals(View.VISIBLE, pickerPart<TextView>(CityPicker.TAG_EMPTY).visibility)
        assertEquals(View.GONE, pickerPart<RecyclerView>(CityPicker.TAG_LIST).visibility)
        pickerPart<TextView>(CityPicker.TAG_CANCEL).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        pause()
        assertEquals(2, rv.adapter!!.itemCount)
        assertTrue(list.mViewBinding.rvAddressList.isShown)
    }

    @Test
    fun theTitlePagerShowsTheCitiesOfAChangedList() {
        // A bare activity hosts the ViewPager so only TitlePagerAdapter is under test.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(activity).also { activity.setContentView(it) }
        val titles = TitlePagerAdapter().also { pager.adapter = it }
        // Builds addresses that differ only in their city.
        fun address(city: String) = AddressInfo("1", null, null, "", city, "", 2)
        titles.setData(listOf(address("北京"), address("上海")))
        pause()
        titles.setData(listOf(address("上海")))
        pause()
        // After the list shrinks, only one title view may remain, and it must show 上海.
        assertEquals(listOf("上海"), (0 until pager.childCount).map { (pager.getChildAt(it) as TextView).text.toString() })
    }
}
