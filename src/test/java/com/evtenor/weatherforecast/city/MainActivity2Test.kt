/*
 * Runs MainActivity2 with the agreement not yet accepted. The agreement dialog shows, and no
 * location listener is registered until it is accepted. A fix then yields one page, a title and
 * one stored row with source 1. The second test accepts up front and refuses background location.
 * It then checks that a listener is still registered.
 */
package com.evtenor.weatherforecast.city

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.module.MainActivity2
import com.evtenor.weatherforecast.module.agreement.AgreementDialog
import com.evtenor.weatherforecast.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {
    @get:Rule
    val appRule = AppTestRule()

    @get:Rule
    val cityRule = CityRule(agreed = false)

    @Test
    fun startedByIntentItAsksForTheAgreementThenLocatesAndPagesTheCity() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity2::class.java)
        val activity = Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get()
        val dialog = activity.supportFragmentManager.findFragmentByTag("Agreement") as AgreementDialog
        assertTrue(dialog.dialog!!.isShowing)
        pause()
        // After a pause the client still has no listener: locating waits for the agreement.
        assertTrue(listeners(activity.mLocationClient).isEmpty())

        dialog.mViewBinding.tvAgree.performClick()
        // Accepting must persist the agreement flag.
        assertTrue(SpUtils.getBoolean("key_agreement_state"))

        registeredListener(activity.mLocationClient).onLocationChanged(fix())
        val binding = activity.mViewBinding
        waitUntil("the located page") { binding.vpMain.adapter?.itemCount == 1 }
        assertEquals(1, binding.vpTitle.adapter!!.count)
        waitUntil("the title") { binding.tvTitle2Address.text == "成都市 武侯区" }
        assertEquals(listOf("510107" to 1), stored(activity))
    }

    @Test
    fun withoutBackgroundLocationTheForegroundGrantStillLocates() {
        // Set by hand because this class's rule leaves the agreement unaccepted.
        SpUtils.put("key_agreement_state", true)
        // Overrides the background grant that CityRule gave.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        waitUntil("the background location request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric answers no permission request, so the refusal is delivered to the activity
        // directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Times out unless locating started despite the refusal.
        registeredListener(activity.mLocationClient)
    }
}
