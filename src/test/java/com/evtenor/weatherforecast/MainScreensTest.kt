/*
 * Exercises MainActivity's bottom navigation, the first-run agreement dialog held by
 * ClearFragment, the agreement screen and the settings tab under Robolectric. Tests that need a
 * clear screen first store key_agreement_state as true through SpUtils; the others leave it unset
 * and so see the dialog. After each user action the main looper is idled, so that posted fragment
 * transactions, dialog dismissal and finish() take effect before the assertions read the screen.
 */
package com.evtenor.weatherforecast

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.module.agreement.AgreementActivity
import com.evtenor.weatherforecast.module.calendar.CalenderActivity
import com.evtenor.weatherforecast.module.calendar.CalenderFragment
import com.evtenor.weatherforecast.module.clean.ClearFragment
import com.evtenor.weatherforecast.module.home.HomeFragment
import com.evtenor.weatherforecast.module.setting.SettingFragment
import com.evtenor.weatherforecast.databinding.FragmentSettingBinding
import com.evtenor.weatherforecast.utils.SpUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 2, 3 and 18: the bottom bar, the first-run agreement and the settings tab.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @get:Rule
    val appRule = AppTestRule()

    /**
     * Advances the paused main looper's clock by 600 ms and runs every task due in that window,
     * without sleeping in real time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Clicks the bottom bar item by its menu id and returns the one visible app fragment. single()
     * fails the test if none or more than one is shown, which is how one-tab-at-a-time is checked.
     * The package-name filter keeps fragments from other packages out of the count.
     */
    private fun MainActivity.tap(itemId: Int): Fragment {
        findViewById<View>(itemId)!!.performClick()
        idle()
        return supportFragmentManager.fragments.single { it.isVisible && it.javaClass.name.startsWith("com.evtenor") }
    }

    /**
     * The dialog is looked up in ClearFragment's child manager under the tag "Agreement"; null
     * means no such fragment was added on this start.
     */
    private fun MainActivity.agreementDialog(): DialogFragment? =
        supportFragmentManager.fragments.filterIsInstance<ClearFragment>().single()
            .childFragmentManager.findFragmentByTag("Agreement") as DialogFragment?

    @Test
    fun bottomBarShowsOneTabAtATimeAndMakesEachOnce() {
        // The agreement is stored as accepted, so no dialog overlays the tabs.
        SpUtils.put("key_agreement_state", true)
        val main = startMain()
        val weather = main.tap(R.id.navigation_weather)
        assertTrue(weather is HomeFragment)
        assertTrue(main.tap(R.id.navigation_calender) is CalenderFragment)
        assertTrue(main.tap(R.id.navigation_setting) is SettingFragment)
        assertTrue(main.tap(R.id.navigation_clear) is ClearFragment)
        // assertSame expects the first HomeFragment back. The count of four after five taps shows
        // that each tab's fragment was made only once.
        assertSame(weather, main.tap(R.id.navigation_weather))
        assertEquals(4, main.supportFragmentManager.fragments.count { it.javaClass.name.startsWith("com.evtenor") })
        assertEquals(R.id.navigation_weather, main.mViewBinding.bnvMain.selectedItemId)
    }

    @Test
    fun aRecreatedMainShowsOneTabAndKeepsEachFragmentOnce() {
        SpUtils.put("key_agreement_state", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().tap(R.id.navigation_weather)
        // recreate() destroys and rebuilds the activity, as a configuration change would. The test
        // expects the fragment manager to hold exactly the two fragments that existed before, in
        // the order they were added.
        controller.recreate()
        idle()
        val main = controller.get()
        val ours = main.supportFragmentManager.fragments.filter { it.javaClass.name.startsWith("com.evtenor") }
        assertEquals(listOf(ClearFragment::class.java, HomeFragment::class.java), ours.map { it.javaClass })
        assertEquals(listOf(ClearFragment::class.java), ours.filter { it.isVisible }.map { it.javaClass })
        // After recreation the bar and the visible tab are back on clear. The restored
        // HomeFragment stays hidden and must be reused on the next tap rather than made again.
        assertEquals(R.id.navigation_clear, main.mViewBinding.bnvMain.selectedItemId)
        assertSame(ours[1], main.tap(R.id.navigation_weather))
    }

    @Test
    fun theFragmentsLaunchersOpenTheScreensThatShowThem() {
        val main = startMain()
        // Robolectric records started activities instead of running them, so nextStartedActivity
        // reads each launcher's Intent in turn.
        CalenderFragment.launch(main)
        assertEquals(CalenderActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        ClearFragment.launch(main)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun firstRunAgreementIsKeptAndCannotBeDismissedByBack() {
        val main = startMain()
        val dialog = main.agreementDialog()!!.dialog!!
        // Both flags are checked, and then a real back key event confirms that the dialog stays
        // up, not just that the flags are set.
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tv_privacy_policy)!!.performClick()
        assertEquals(AgreementActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Agreeing should dismiss the dialog, persist key_agreement_state and leave MainActivity
        // running.
        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(SpUtils.getBoolean("key_agreement_state", false))
        assertFalse(main.isFinishing)

        // A second MainActivity started after the flag is stored must add no Agreement fragment,
        // so the flag is read again on each start.
        main.finish()
        assertNull(startMain().agreementDialog())
    }

    @Test
    fun cancellingTheAgreementFinishesTheApp() {
        val main = startMain()
        val dialog = main.agreementDialog()!!.dialog!!
        // Cancel should finish the activity without storing consent.
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        idle()
        assertTrue(main.isFinishing)
        assertFalse(SpUtils.getBoolean("key_agreement_state", false))
    }

    @Test
    fun agreementScreenShowsTheTextAndGoesBack() {
        val screen = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.agreement_content), screen.mViewBinding.tvAgreementContent.text.toString())
        screen.mViewBinding.ivBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun settingsOpenTheAgreementAndTheCityList() {
        SpUtils.put("key_agreement_state", true)
        val main = startMain()
        val setting = main.tap(R.id.navigation_setting) as SettingFragment
        // bind() wraps the fragment's existing view, so the clicks reach the same views the
        // fragment set listeners on.
        val binding = FragmentSettingBinding.bind(setting.requireView())
        binding.tvAgreement.performClick()
        assertEquals(AgreementActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        binding.tvCity.performClick()
        assertEquals(AddressListActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
