/*
 * Runs the app end to end inside one Robolectric method, as a tool for a person to read rather
 * than a set of assertions. start() owns the stub server and the base-URL system property for the
 * whole run. openTab and addCity drive the UI by clicks, idling the looper after each one.
 * printScreen then walks the view tree to stdout and may render a PNG. The run fails only on
 * timeouts or on views it cannot find.
 */
package com.evtenor.weatherforecast

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.api.ApiFactory
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.SplashActivity
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.stub.WeatherServer
import com.zaaach.citypicker.CityPicker
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as its host would and prints what the screen shows (README: "Start the app"):
 *
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.tab=weather]
 *
 * The stub weather server runs on a free loopback port and the app is pointed at it. App and the
 * launcher activity start, the splash opens MainActivity, and its screen is printed. With
 * start.tab (weather, calender, clear, setting) the first-run agreement is accepted and that tab is
 * tapped; an empty weather tab first gets a city (start.city, default 北京) through the address
 * list's city picker. Where Robolectric draws natively (x86) the screen is also saved as
 * target/screenshots/start.png. Not a test: Surefire's default run leaves it out by its name.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * A Kotlin companion object is initialised when Runner is first loaded, so the graphics-mode
     * property is set before this runner does any work.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        companion object {
            /**
             * Native graphics is turned on only for the two x86-64 architecture names listed. On
             * any other architecture the default mode is kept and no PNG is written.
             */
            val drawsNatively = System.getProperty("os.arch") in setOf("amd64", "x86_64")

            init {
                if (drawsNatively) System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
        }
    }

    @get:Rule
    val appRule = AppTestRule()

    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls a condition that depends on real network I/O. Each round sleeps 100 ms of wall time
     * for the server's thread, then idles 100 ms of looper time so that callbacks posted to the
     * main thread can run. It fails with the given label once 20 s of wall-clock time have passed.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(100)
            idle(100)
        }
    }

    @Test
    fun start() {
        // Port 0 asks for any free port; baseUrl() is then read from the running server.
        val server = WeatherServer.start(0)
        // The property is set before any activity starts and is cleared in finally, so later tests
        // in the same JVM do not inherit it.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // peek leaves the Intent queued, so the next line can still take it with
            // nextStartedActivity.
            println("SplashActivity faded in its logo and started: " + shadowOf(splash).peekNextStartedActivity()?.component?.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
                .setup().get()
            idle()
            val tab = System.getProperty("start.tab")
            if (!tab.isNullOrEmpty()) openTab(main, tab, server)
            printScreen(main)
        } finally {
            System.clearProperty(ApiFactory.BASE_URL_PROPERTY)
            server.stop()
        }
    }

    private fun openTab(main: MainActivity, tab: String, server: WeatherServer) {
        // Taps agree only if the first-run dialog is showing; with no dialog the safe-call chain
        // does nothing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_agree)?.performClick()
        idle()
        // Maps the tab name to its menu id by resource name, so "weather" looks up
        // navigation_weather. An unknown name finds no view, and error() stops the run.
        val item = main.resources.getIdentifier("navigation_$tab", "id", main.packageName)
        main.findViewById<View>(item)?.performClick() ?: error("no tab $tab")
        idle()
        // Other tabs, or a weather tab without the address title view, are printed as they stand.
        if (tab != "weather" || main.findViewById<View>(R.id.tv_title2_address) == null) return
        val pages = main.findViewById<ViewGroup>(R.id.vp_main)!!
        // The pager's first child is taken as the RecyclerView that holds its pages; an item count
        // of zero means no city has been stored yet.
        if ((pages.getChildAt(0) as RecyclerView).adapter?.itemCount == 0) addCity(main)
        waitFor("the weather from the stub server") {
            server.requestCount() > 0 && main.findViewById<TextView>(R.id.tv_current_temperature)?.text?.isNotEmpty() == true
        }
        idle(1000)
    }

    private fun addCity(main: MainActivity) {
        main.findViewById<View>(R.id.cl_add_address)!!.performClick()
        // Robolectric does not launch the started activity by itself, so the list screen is built
        // from the Intent that MainActivity fired.
        val list = Robolectric.buildActivity(AddressListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        list.get().mViewBinding.tvAddressSearch.performClick()
        idle()
        // The picker is a dialog, so its views are searched in the latest dialog's window rather
        // than in the activity.
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        picker.findViewWithTag<EditText>(CityPicker.TAG_SEARCH).setText(System.getProperty("start.city", "北京"))
        idle()
        val rows = picker.findViewWithTag<RecyclerView>(CityPicker.TAG_LIST)
        // Measuring and laying out by hand makes the RecyclerView bind its rows, so that a view
        // holder exists at position 0 to be clicked.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The city counts as stored once the address list holds more than one item.
        waitFor("the city to be stored") { (list.get().mViewBinding.rvAddressList.adapter?.itemCount ?: 0) > 1 }
        // The list activity is finished and driven down through pause, stop and destroy before
        // control goes back to MainActivity for the weather wait.
        list.get().finish()
        list.pause().stop().destroy()
        idle()
    }

    private fun printScreen(activity: Activity) {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        // The activity's root comes first and the dialog's second, the same order save() draws
        // them in.
        val roots = listOfNotNull(activity.window.decorView, dialog?.window?.decorView)
        println("==== ${activity.javaClass.simpleName} ====")
        roots.forEach { printTexts(it) }
        if (Runner.drawsNatively) save(activity.window.decorView, dialog?.window?.decorView)
    }

    private fun printTexts(view: View) {
        // isShown skips a view that is hidden itself or sits under a hidden ancestor, so only
        // visible texts are printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            // The label is the id's resource entry name if the view has one, otherwise its class
            // name; newlines are flattened so each text prints on one line.
            val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
            println("$name: ${view.text.toString().replace('\n', ' ')}")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    private fun save(screen: View, dialog: View?) {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        if (dialog != null) {
            // A dialog is a separate window, so it is drawn by hand: a dark scrim at alpha 96 of
            // 255, then the dialog centred. For example, a 720 px wide screen and a 600 px wide
            // dialog shift it 60 px right.
            canvas.drawColor(Color.argb(96, 0, 0, 0))
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val out = File("target/screenshots/start.png")
        // mkdirs creates target/screenshots relative to the working directory if it is missing.
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved as ${out.absolutePath}")
    }
}
