/*
 * Runs the weather tab of MainActivity with background location not granted, and refuses the
 * permission requests the tab makes, one at a time. With foreground location granted, a fix still
 * gives a page, the add button stays hidden and no address list is started. With fine location
 * refused as well, no listener is registered and the tab opens the address list itself. The add
 * button shows until a picked city gives the first page.
 */
package com.evtenor.weatherforecast.city

import android.Manifest
import android.app.Activity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.PermissionsRequest

@RunWith(RobolectricTestRunner::class)
class PartialGrantTest {
    @get:Rule
    val appRule = AppTestRule()

    @get:Rule
    val cityRule = CityRule(background = false)

    /**
     * The last request already answered, so refuse waits for a newer one.
     */
    private var last: PermissionsRequest? = null

    /** Waits for the tab's next request, which must be for [permission] alone, and refuses it. */
    private fun refuse(main: Activity, permission: String) {
        // Compared by identity because lastRequestedPermission keeps returning the old request
        // until a new one is made.
        waitUntil("the request for $permission") { shadowOf(main).lastRequestedPermission.let { it != null && it !== last } }
        val request = shadowOf(main).lastRequestedPermission.also { last = it }
        // The request must be for exactly that one permission.
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    /**
     * nextStartedActivity removes each recorded intent and returns null when none are left, which
     * ends the sequence.
     */
    private fun started(main: Activity) = generateSequence { shadowOf(main).nextStartedActivity }.toList()

    @Test
    fun withoutBackgroundLocationTheForegroundGrantStillLocates() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_weather)!!.performClick()
        refuse(main, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        pause()

        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        registeredListener(home.mLocationClient).onLocationChanged(fix())
        waitUntil("the located page") { home.mViewBinding.vpMain.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, home.mViewBinding.btnAddCity.visibility)
        assertTrue(started(main).none { it.component?.className == AddressListActivity::class.java.name })
    }

    @Test
    fun withoutFineLocationAndNoCityTheAddButtonShowsUntilACityIsPicked() {
        // Coarse location stays granted by CityRule; only fine is refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.findViewById<View>(R.id.navigation_weather)!!.performClick()
        // Fine location is requested first, then background, each on its own.
        refuse(main, Manifest.permission.ACCESS_FINE_LOCATION)
        refuse(main, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        pause()

        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        assertEquals(View.VISIBLE, home.mViewBinding.btnAddCity.visibility)
        // No listener means locating never started.
        assertTrue(listeners(home.mLocationClient).isEmpty())
        // The address list was started by the tab itself, not by a tap.
        val intent = started(main).first { it.component?.className == AddressListActivity::class.java.name }

        mainController.pause().stop()
        val listController = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup()
        pickCity(listController.get(), "北京")
        waitUntil("the row") { listController.get().mViewBinding.rvAddressList.adapter!!.itemCount == 2 }
        listController.pause().stop().destroy()
        mainController.restart().resume()
        // The picked city gives the first page, which hides the add button.
        waitUntil("the page") { home.mViewBinding.vpMain.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, home.mViewBinding.btnAddCity.visibility)
    }
}
