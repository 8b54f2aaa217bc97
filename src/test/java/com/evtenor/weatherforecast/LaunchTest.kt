/*
 * Drives a cold start under Robolectric. SplashActivity is built and set up, and the test checks
 * that it spent at least three seconds of looper time fading its logo to full alpha, started
 * MainActivity and finished. The Intent it started is then fed into a fresh MainActivity, which
 * must show ClearFragment as its only visible fragment, with the bottom bar on the clear item.
 */
package com.evtenor.weatherforecast

import android.os.Looper
import android.os.SystemClock
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.SplashActivity
import com.evtenor.weatherforecast.module.clean.ClearFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val appRule = AppTestRule()

    @Test
    fun splashFadesInThenOpensMainActivityOnTheClearTab() {
        val start = SystemClock.uptimeMillis()
        // Robolectric runs the logo's animation frames while it idles, moving its clock along.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 3000 ms is the shortest splash time the test accepts, measured on Robolectric's clock
        // rather than wall time.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000)
        assertEquals(1f, splash.mViewBinding.ivLogo.alpha)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        // MainActivity is built from the splash's own Intent, as a real launch would be, so
        // whatever that Intent carries reaches it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Idling runs the work posted to the main looper, such as pending fragment transactions,
        // before visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = main.supportFragmentManager.fragments.filter { it.isVisible }
        assertEquals(1, shown.size)
        assertTrue(shown[0] is ClearFragment)
        assertEquals(R.id.navigation_clear, main.mViewBinding.bnvMain.selectedItemId)
    }
}
