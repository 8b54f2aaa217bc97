package com.evtenor.weatherforecast.city

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.evtenor.weatherforecast.App
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.db.dao.AddressDao
import com.evtenor.weatherforecast.module.MainViewModel
import com.evtenor.weatherforecast.module.address.AddressAdapter
import com.evtenor.weatherforecast.module.address.AddressListActivity
import com.evtenor.weatherforecast.stub.WeatherServer
import com.evtenor.weatherforecast.utils.SpUtils
import com.zaaach.citypicker.CityPicker
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Points the app at a local weather server, grants the location permissions (background location
 * too unless told otherwise) and (unless told otherwise) agrees to the first-run agreement;
 * forgets the last fix after the test.
 */
class CityRule(private val agreed: Boolean = true, private val background: Boolean = true) :
    ExternalResource() {
    private lateinit var server: WeatherServer

    override fun before() {
        server = WeatherServer.start(0)
        System.setProperty("weather.base.url", server.baseUrl())
        if (agreed) SpUtils.put("key_agreement_state", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (background) shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    override fun after() {
        App.aMapLocation = null
        System.clearProperty("weather.base.url")
        server.stop()
    }
}

/** Lets the main looper and the app's background work (Room, the SDK) run until [done] holds. */
fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Lets 600 ms pass, so a view with a blocking click listener takes the next click. */
fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

/** A fix as the SDK hands it to its listeners. */
fun fix(errorCode: Int = 0) = AMapLocation("lbs").apply {
    this.errorCode = errorCode
    adCode = "510107"
    province = "四川省"
    city = "成都市"
    district = "武侯区"
    latitude = 30.642
    longitude = 104.043
}

/**
 * The listeners set on a client. The SDK keeps them in a list inside an object the client holds;
 * found by type rather than by the SDK's obfuscated names.
 */
fun listeners(client: AMapLocationClient): List<AMapLocationListener> =
    client.javaClass.declaredFields
        .mapNotNull { f -> f.isAccessible = true; f.get(client) }
        .flatMap { inner ->
            inner.javaClass.declaredFields.filter { List::class.java.isAssignableFrom(it.type) }
                .mapNotNull { f -> f.isAccessible = true; f.get(inner) as? List<*> }
        }
        .flatten().filterIsInstance<AMapLocationListener>()

/** The one listener the app set when it started locating (the SDK adds it on its own handler). */
fun registeredListener(client: AMapLocationClient): AMapLocationListener {
    waitUntil("the location listener") { listeners(client).isNotEmpty() }
    return listeners(client).single()
}

/** The picker dialog now shown, and its parts. */
fun picker() = ShadowDialog.getLatestDialog().also { check(it.isShowing) }
fun <T : View> pickerPart(tag: String): T = picker().window!!.decorView.findViewWithTag(tag)

/** Opens the picker from the search box, searches for [name] and taps the first city found. */
fun pickCity(list: AddressListActivity, name: String) {
    pause()
    list.mViewBinding.tvAddressSearch.performClick()
    pickerPart<EditText>(CityPicker.TAG_SEARCH).setText(name)
    val cities = pickerPart<RecyclerView>(CityPicker.TAG_LIST)
    waitUntil("the city $name listed") { cities.findViewHolderForAdapterPosition(0) != null }
    cities.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
}

/** The rows the address list shows: city text, province, location icon shown. */
fun rows(list: AddressListActivity): List<Triple<String, String, Boolean>> {
    val rv = list.mViewBinding.rvAddressList
    return (0 until rv.adapter!!.itemCount - 1).map {
        val row = (rv.findViewHolderForAdapterPosition(it) as AddressAdapter.AddressHolder).viewBinding
        Triple(row.tvAddressCity.text.toString(), row.tvAddressProvince.text.toString(),
            row.ivLocation.visibility == View.VISIBLE)
    }
}

/** cityId and source of every stored city, as the app's own DAO reads them. */
fun stored(owner: ComponentActivity): List<Pair<String, Int>> {
    val viewModel = ViewModelProvider(owner)[MainViewModel::class.java]
    val dao = MainViewModel::class.java.getDeclaredField("mAddressDao")
        .apply { isAccessible = true }.get(viewModel) as AddressDao
    var rows: List<AddressInfo>? = null
    val live = dao.getAddressList()
    val observer = Observer<List<AddressInfo>> { rows = it }
    live.observeForever(observer)
    waitUntil("the stored cities") { rows != null }
    live.removeObserver(observer)
    return rows!!.map { it.cityId to it.source }
}
