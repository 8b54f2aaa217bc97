/*
 * Exercises the WeChat clean screen against real files. Each test writes zero-filled files of
 * known byte sizes under CommonPath locations and opens the screen from MainActivity's clear tab.
 * It then polls until the scan has drawn the five category rows and the expected totals, and
 * compares the drawn sizes. The first test also deletes a video in WechatFileActivity, feeds the
 * result back, waits for the rescan, and then cleans with the cache kind unchecked. The second
 * test checks that only account folders with 32-character names are scanned and that empty or
 * missing folders count as zero.
 */
package com.evtenor.weatherforecast.wechat

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.clean.wechat.CommonPath
import com.evtenor.weatherforecast.module.clean.wechat.WechatCleanActivity
import com.evtenor.weatherforecast.module.clean.wechat.WechatFileActivity
import com.evtenor.weatherforecast.module.clean.wechat.WechatViewModel
import com.evtenor.weatherforecast.utils.SpUtils
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 16: the clear tab's WeChat clean. CommonPath keeps the external dir of the first test in
 * this JVM, so every file is made under the paths it gives.
 */
@RunWith(RobolectricTestRunner::class)
class WechatCleanTest {
    @get:Rule
    val appRule = AppTestRule()

    /**
     * 32 characters, the account-folder name length the second test shows is scanned.
     */
    private val account = "0123456789abcdef0123456789abcdef"
    /**
     * A getter, so each use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun removeFiles() {
        // Deletes these roots recursively after each test, so files from one test are not scanned
        // in the next.
        listOf(CommonPath.wx_android_data, CommonPath.wx_pictures_wx, CommonPath.wx_external_download)
            .forEach { File(it).deleteRecursively() }
    }

    /**
     * Zero-filled bytes make the file length exactly size, so the expected sizes are plain sums;
     * parent folders are created first.
     */
    private fun put(path: String, size: Int) = File(path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(size))
    }

    /**
     * Sleeps in real time so the scan on other threads can progress, and drains the main looper so
     * its posted results get drawn; the test fails after 10 s.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            looper.idle()
        }
    }

    private fun openFromClearTab(): WechatCleanActivity {
        SpUtils.put("key_agreement_state", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(Duration.ofMillis(600))
        main.findViewById<TextView>(R.id.tv_clear_weixin)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(WechatCleanActivity::class.java, intent).setup().get()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Row name to its size text, as drawn. */
    private fun WechatCleanActivity.rows(): Map<String, String> {
        val list = mViewBinding.rvCache
        list.measure(0, 0)
        // Rows exist as children only after a layout, so the list is measured and laid out before
        // reading.
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.text(R.id.tv_item_name) to it.text(R.id.tv_item_size)
        }
    }

    private fun WechatCleanActivity.tapRow(name: String) {
        val list = mViewBinding.rvCache
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.text(R.id.tv_item_name) == name }.performClick()
    }

    @Test
    fun scansShowsSizesDeletesInFileScreenRescansAndCleansCheckedKinds() {
        val acct = CommonPath.wx_android_data_path + account
        val cache = put(CommonPath.wx_android_data_cache + "/img/c1", 300)
        val dustbin = listOf(put(CommonPath.wx_crash_log + "/d1.log", 200), put(CommonPath.wx_xlog + "/a/d2", 100))
        val video1 = put("$acct/video/v1.mp4", 500)
        put("$acct/video/v2.mp4", 700)
        put("$acct/image2/ab/i1.jpg", 200)
        put(CommonPath.wx_pictures_wx + "/i2.jpg", 300)
        put("$acct/voice2/a.amr", 100)
        put(CommonPath.wx_external_download + "/f.pdf", 400)
        put(CommonPath.wx_android_data_download + "/g.txt", 10)
        put("$acct/emoji/e1", 50)

        val wx = openFromClearTab()
        // The rows and the totals are both waited for. The 600B total is the cache file's 300 B
        // plus the crash log's 200 B and the xlog's 100 B.
        waitFor { wx.rows().size == 5 && wx.mViewBinding.tvSecureSize.text == "600B" }
        assertEquals("300B", wx.mViewBinding.tvCacheSize.text)
        assertEquals("300B", wx.mViewBinding.tvRubbishSize.text)
        assertEquals("600", wx.mViewBinding.tvWxMemory.text)
        // Expected row sizes: videos 500 + 700 = 1200 B shown as 1.2KB, images 200 + 300, files
        // 400 + 10, plus the voice and emoji files.
        assertEquals(
            mapOf("聊天小视频" to "1.2KB", "聊天图片" to "500B", "聊天语音" to "100B",
                "文件" to "410B", "微信表情包" to "50B"),
            wx.rows()
        )

        wx.tapRow("聊天小视频")
        // The file screen is started for a result with WX_REQUEST_CODE, so its result can be
        // handed back to wx later.
        val started = shadowOf(wx).nextStartedActivityForResult
        assertEquals(WechatFileActivity.WX_REQUEST_CODE, started.requestCode)
        looper.idle()
        val file = Robolectric.buildActivity(WechatFileActivity::class.java, started.intent).setup().get()
        val grid = file.mViewBinding.rvWx
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        assertEquals(2, grid.childCount)
        assertEquals("全部（1.2KB）", file.mViewBinding.tvAllSize.text)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        first.performClick()
        assertEquals("删除 (1)", file.mViewBinding.btnWxClean.text)
        file.mViewBinding.btnWxClean.performClick()
        // Advances the clock 4.1 s so delayed work queued by the delete runs.
        looper.idleFor(Duration.ofMillis(4100))
        // single() requires exactly one of the two videos to survive, whichever was in the first
        // row.
        val left = listOf(video1, File("$acct/video/v2.mp4")).single { it.exists() }
        assertEquals("全部（${left.length()}B）", file.mViewBinding.tvAllSize.text)
        file.finish()
        // Counts the rescan's cache and dustbin lists (observing gives the current one first).
        val model = ViewModelProvider(wx)[WechatViewModel::class.java]
        var posts = 0
        model.wxCache.observe(wx) { posts++ }
        model.wxDustbin.observe(wx) { posts++ }
        // Hands wx the file screen's result code for the same intent, which should trigger the
        // rescan.
        shadowOf(wx).receiveResult(started.intent, shadowOf(file).resultCode, null)
        waitFor { posts == 4 && wx.rows()["聊天小视频"] == "${left.length()}B" }
        assertEquals("600B", wx.mViewBinding.tvSecureSize.text)

        // After this click only the rubbish kind is counted: the button shows 300B, the dustbin
        // total, and afterwards the cache file still exists.
        wx.mViewBinding.cbCache.performClick()
        assertEquals("立即清理300B", wx.mViewBinding.btnCacheClean.text)
        wx.mViewBinding.btnCacheClean.performClick()
        waitFor { dustbin.none { it.exists() } }
        // The dustbin files are gone already; advancing the clock lets the delayed UI update run.
        looper.idleFor(Duration.ofMillis(4100))
        assertTrue(cache.exists())
        assertEquals("0B", wx.mViewBinding.tvRubbishSize.text)
        // The unchecked cache keeps its size, and stays in the totals.
        assertEquals("300B", wx.mViewBinding.tvCacheSize.text)
        assertEquals("300B", wx.mViewBinding.tvSecureSize.text)
        assertEquals("300", wx.mViewBinding.tvWxMemory.text)
    }

    @Test
    fun onlyThirtyTwoCharacterAccountsAreScannedAndEmptyOrMissingFoldersCountZero() {
        // The only valid account. The 31-character and 33-character names below hold files that
        // must not be counted.
        put(CommonPath.wx_android_data_path + account + "/video/v.mp4", 200)
        put(CommonPath.wx_android_data_path + account.drop(1) + "/video/v.mp4", 100)
        put(CommonPath.wx_android_data_path + account + "x/emoji/e", 100)
        // An empty image folder and an empty trace folder must count as 0B, not fail.
        File(CommonPath.wx_android_data_path + account + "/image2").mkdirs()
        File(CommonPath.wx_sql_trace).mkdirs()
        // The only junk file. The expected secure total is 50B while the cache size stays 0B.
        put(CommonPath.wx_applet_cache + "/w", 50)

        val wx = openFromClearTab()
        waitFor { wx.rows().size == 5 && wx.mViewBinding.tvSecureSize.text == "50B" }
        assertEquals("0B", wx.mViewBinding.tvCacheSize.text)
        assertEquals(
            mapOf("聊天小视频" to "200B", "聊天图片" to "0B", "聊天语音" to "0B",
                "文件" to "0B", "微信表情包" to "0B"),
            wx.rows()
        )
    }
}
