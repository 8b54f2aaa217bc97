/*
 * Drives the app-uninstall screen through Robolectric. User and system packages are registered
 * with the shadow package manager. The screen is opened by clicking the clear tab's entry on
 * MainActivity, and the test checks the drawn rows, the count in the button text and the delete
 * intents the button fires. Removing a package from the shadow manager and then pausing and
 * resuming the activity stands in for the user confirming the system dialog. After that, the list
 * and the count are expected to shrink by one each time.
 */
package com.evtenor.weatherforecast.uninstall

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.clean.AppUninstallActivity
import com.evtenor.weatherforecast.utils.SpUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 17: the clear tab's app list, selection count and uninstall requests.
 */
@RunWith(RobolectricTestRunner::class)
class AppUninstallTest {
    @get:Rule
    val appRule = AppTestRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the app's PackageManager: installPackage and deletePackage change which packages
     * the screen can find.
     */
    private val packages = shadowOf(app.packageManager)

    /**
     * Registers a minimal package whose label is the nonLocalizedLabel. system = true sets
     * FLAG_SYSTEM, and such a package is expected not to appear in the list: "Phone" is left out
     * of the expected labels.
     */
    private fun install(pkg: String, label: String, system: Boolean = false) {
        packages.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
    }

    /**
     * Advances the paused main looper's clock by 600 ms, running every task posted or delayed
     * within that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Opens the screen the way the user does: the clear tab's 应用卸载 entry. */
    private fun openFromClearTab(): ActivityController<AppUninstallActivity> {
        SpUtils.put("key_agreement_state", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<TextView>(R.id.tv_clear_app)!!.performClick()
        // The click only records the intent in the shadow. The test builds the target activity
        // from that same intent so any extras reach it.
        val intent: Intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(AppUninstallActivity::class.java, intent).setup()
    }

    private val AppUninstallActivity.list: RecyclerView get() = mViewBinding.rvApps

    private fun AppUninstallActivity.labels(): List<String> {
        // RecyclerView creates child rows only after a layout. Measuring and then laying it out in
        // a 1080x1920 box binds as many rows as fit, and only those attached children are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_app_name)!!.text.toString()
        }
    }

    private fun AppUninstallActivity.tapRow(position: Int) {
        // findViewHolderForAdapterPosition finds only bound rows, so this relies on labels()
        // having laid out the list first. The !! fails the test if the row is missing.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun listsUserAppsCountsTheSelectionAndUninstallsEach() {
        install("com.example.notes", "Notes")
        install("com.example.maps", "Maps")
        install("com.example.games", "Games")
        install("com.android.phone", "Phone", system = true)
        val controller = openFromClearTab()
        val screen = controller.get()
        // Both sides are sorted, so the row order is not checked; only which user apps appear.
        assertEquals(listOf("Notes", "Maps", "Games").sorted(), screen.labels().sorted())

        screen.tapRow(0)
        screen.tapRow(1)
        assertEquals("一键卸载(2个)", screen.mViewBinding.btnUninstall.text.toString())

        screen.mViewBinding.btnUninstall.performClick()
        idle()
        val shadowApp = shadowOf(app)
        // generateSequence stops at the first null, so this drains every activity start the
        // application recorded, one per selected app.
        val asked = generateSequence { shadowApp.nextStartedActivity }.toList()
        assertEquals(2, asked.size)
        asked.forEach { assertEquals(Intent.ACTION_DELETE, it.action) }
        // For a "package:" URI the scheme-specific part is the package name itself.
        val uninstalled = asked.map { it.data!!.schemeSpecificPart }

        // The user confirms one of the two; back on the screen it is gone from the list and count.
        packages.deletePackage(uninstalled[0])
        // Pausing and resuming simulates coming back from the uninstall dialog; the list and the
        // count are expected to be rebuilt on resume.
        controller.pause().resume()
        idle()
        assertEquals(2, screen.labels().size)
        assertEquals("一键卸载(1个)", screen.mViewBinding.btnUninstall.text.toString())

        packages.deletePackage(uninstalled[1])
        controller.pause().resume()
        idle()
        // With no selected app left, the button text loses its count suffix entirely instead of
        // showing 0.
        assertEquals("一键卸载", screen.mViewBinding.btnUninstall.text.toString())
    }
}
