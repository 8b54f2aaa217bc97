package com.evtenor.weatherforecast.city

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.module.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartialGrantTest {
    @get:Rule
    val appRule = AppTestRule()

    @get:Rule
    val cityRule = CityRule(background = false)

    @Test
    fun withoutBackgroundLocationAndNoCityTheAddButtonShowsUntilACityIsPicked() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.findViewById<View>(R.id.navigation_weather)!!.performClick()
        waitUntil("the background location request") { shadowOf(main).lastRequestedPermission != null }
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        pause()

        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        assertEquals(View.VISIBLE, home.mViewBinding.btnAddCity.visibility)
        assertTrue(listeners(home.mLocationClient).isEmpty())
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val intent = started.first { it.component?.className == AddressListActivity::class.java.name }

        mainController.pause().stop()
        val listController = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup()
        pickCity(listController.get(), "北京")
        waitUntil("the row") { listController.get().mViewBinding.rvAddressList.adapter!!.itemCount == 2 }
        listController.pause().stop().destroy()
        mainController.restart().resume()
        waitUntil("the page") { home.mViewBinding.vpMain.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, home.mViewBinding.btnAddCity.visibility)
    }
}
