/*
 * Tests the clear tab and its cleaner screens against a test media store that setup fills with
 * files of chosen sizes and durations. Free space comes from ShadowStatFs and durations from
 * ShadowMediaMetadataRetriever. Each cleaner test opens its screen by tapping the tab and building
 * the activity from the recorded intent. It then selects rows, deletes them and idles the main
 * looper for 5 s until deletion ends. Separate tests check the size limit for big files, which
 * photo types count, and a refused all-files access.
 */
package com.evtenor.weatherforecast.clean

import android.app.Activity
import android.app.AppOpsManager
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.AppTestRule
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.city.waitUntil
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.clean.ApkCleanActivity
import com.evtenor.weatherforecast.module.clean.AudioCleanActivity
import com.evtenor.weatherforecast.module.clean.ClearFragment
import com.evtenor.weatherforecast.module.clean.PhotoAdapter
import com.evtenor.weatherforecast.module.clean.PhotoListActivity
import com.evtenor.weatherforecast.module.clean.VideoListActivity
import com.evtenor.weatherforecast.module.clean.wechat.WechatFileActivity
import com.evtenor.weatherforecast.utils.SpUtils
import com.evtenor.weatherforecast.utils.file.FileManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class ClearTest {
    @get:Rule
    val appRule = AppTestRule()

    private lateinit var storage: File
    /**
     * GregorianCalendar counts months from zero and uses the default time zone, which the
     * formatted times in the APK and big-file rows rely on.
     */
    private val may6th0708 = GregorianCalendar(2024, 4, 6, 7, 8).timeInMillis
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun media() {
        SpUtils.put("key_agreement_state", true)
        storage = TestMediaStore.install()
        file("DCIM/Camera/a.jpg", 1000)
        file("Pictures/Shots/b.png", 2000)
        // 3L shl 20 is 3 MiB, shown as "3.00MB"; a 65 000 ms duration shows as "01:05".
        file("Movies/v.mp4", 3L shl 20, 65_000)
        // 3L shl 19 is 1.5 MiB, shown as "1.50MB"; 125 000 ms shows as "2 : 5" (2 min 5 s, not
        // zero-padded).
        file("Music/song.mp3", 3L shl 19, 125_000)
        // A real APK that PackageManager parses: the app's own resource package, linked by the build.
        File("target/resources.ap_").copyTo(File(storage, "Download/app.apk"))
        // 6 MiB is over the 5 MiB limit for big files.
        file("Download/big.zip", 6L shl 20)
    }

    /**
     * setLength gives the file its exact size without writing content; the duration is registered
     * under the file's absolute path.
     */
    private fun file(path: String, size: Long, durationMs: Long? = null) = File(storage, path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
        durationMs?.let { ShadowMediaMetadataRetriever.addMetadata(absolutePath, METADATA_KEY_DURATION, "$it") }
    }

    /** The clear tab, once its media scan has ended when [scan] holds. */
    private fun clearTab(scan: Boolean = true): ClearFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        // bigFiles turning non-null marks the scan as finished; single fails unless exactly one
        // ClearFragment exists.
        return main.supportFragmentManager.fragments.filterIsInstance<ClearFragment>().single()
            .also { tab -> if (scan) waitUntil("the media scan") { tab.bigFiles != null } }
    }

    /** Taps a cleaner on the tab and starts the screen it asked for. */
    private fun <A : Activity> open(button: (ClearFragment) -> View, type: Class<A>): A {
        val tab = clearTab()
        button(tab).performClick()
        looper.idle()
        // The tab only records the intent, so the screen is built from it and checked against the
        // expected type.
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { looper.idle() }
    }

    private fun RecyclerView.text(row: Int, id: Int) =
        findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id)!!.text.toString()

    private fun RecyclerView.tap(row: Int) = findViewHolderForAdapterPosition(row)!!.itemView.performClick()

    private fun deleted() = looper.idleFor(Duration.ofSeconds(5))

    /** Lets a frame pass after a tap, well before the loading view's 4 s end. */
    private fun atOnce() = looper.idleFor(Duration.ofMillis(100))

    @Test
    fun tabShowsStorageAndMediaThenScansAndCleans() {
        // With Robolectric's 4096-byte blocks, 1000 blocks are 4 096 000 B (3.91MB). 250 available
        // blocks are 1 024 000 B (1000.00KB), so 75% is used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250)
        with(clearTab().mViewBinding) {
            // Two photos (jpg and png); the video total is v.mp4's 3 MiB and the audio total is
            // song.mp3's 1.5 MiB.
            assertEquals("照片清理\n2张", tvClearPhoto.text.toString())
            assertEquals("视频清理\n3.00MB", tvClearVideo.text.toString())
            assertEquals("音频清理\n1.50MB", tvClearAudio.text.toString())
            assertEquals("可用 : 1000.00KB / 3.91MB", tvMemoryNum.text.toString())
            assertEquals(75, pbMemory.progress)
            // No media query may run on the main thread.
            assertEquals(0, TestMediaStore.mainThreadQueries)
            tvScanStart.performClick()
            // The 7 s idle lets the scan animation end and show the result group; the cleaned size
            // must then match the scanned size.
            looper.idleFor(Duration.ofSeconds(7))
            assertEquals(View.VISIBLE, groupClear.visibility)
            val size = tvClearNum.text.toString()
            btnStartClear.performClick()
            looper.idleFor(Duration.ofSeconds(5))
            assertEquals(View.VISIBLE, groupClearSuccess.visibility)
            assertEquals("$size MB", tvClearSuccessNum.text.toString())
        }
    }

    @Test
    fun photoCleanDeletesTheSelectedPicture() {
        val screen = open({ it.mViewBinding.tvClearPhoto }, PhotoListActivity::class.java)
        with(screen.mViewBinding) {
            assertEquals(2, rvPhotoList.adapter!!.itemCount)
            // Select-all sets the count to 2; unchecking clears it before a single row is tapped.
            cbSelectAll.isChecked = true
            assertEquals("删除图片(2 张)", btnCleanPhoto.text.toString())
            cbSelectAll.isChecked = false
            looper.idle()
            rvPhotoList.tap(0)
            assertEquals("删除图片(1 张)", btnCleanPhoto.text.toString())
            val picked = File(screen.mAdapter!!.selectList.single())
            btnCleanPhoto.performClick()
            // Within a frame of the tap the remaining row is already unchecked, before the loading
            // view ends.
            atOnce()
            val left = rvPhotoList.findViewHolderForAdapterPosition(0) as PhotoAdapter.PhotoViewHolder
            assertFalse(left.viewBinding.cbPhoto.isChecked)
            deleted()
            assertFalse(picked.exists())
            assertEquals(1, rvPhotoList.childCount)
            assertEquals("删除图片", btnCleanPhoto.text.toString())
        }
    }

    @Test
    fun videoCleanShowsDurationAndDeletes() {
        // A 2 s video is added; row 0 is the 65 s one, and after it is deleted the 2 s video takes
        // row 0 within a frame.
        file("Movies/w.mp4", 1000, 2_000)
        with(open({ it.mViewBinding.tvClearVideo }, VideoListActivity::class.java).mViewBinding) {
            assertEquals("01:05", rvVideoList.text(0, R.id.tv_time))
            rvVideoList.tap(0)
            assertEquals("删除视频(1 条)", btnCleanVideo.text.toString())
            btnCleanVideo.performClick()
            atOnce()
            assertEquals("00:02", rvVideoList.text(0, R.id.tv_time))
            deleted()
            assertFalse(File(storage, "Movies/v.mp4").exists())
            assertEquals(1, rvVideoList.childCount)
        }
    }

    @Test
    fun audioCleanShowsNameAndDurationAndDeletes() {
        with(open({ it.mViewBinding.tvClearAudio }, AudioCleanActivity::class.java).mViewBinding) {
            assertEquals("song.mp3", rvAudio.text(0, R.id.tv_file_name))
            assertEquals("时长  2 : 5", rvAudio.text(0, R.id.tv_file_time))
            cbAudioCheck.isChecked = true
            assertEquals("删除 (1)", btnAudioClean.text.toString())
            btnAudioClean.performClick()
            deleted()
            assertFalse(File(storage, "Music/song.mp3").exists())
            assertEquals(0, rvAudio.childCount)
        }
    }

    @Test
    fun apkCleanShowsLabelAndDateAndDeletes() {
        val apk = File(storage, "Download/app.apk").apply { setLastModified(may6th0708) }
        with(open({ it.mViewBinding.tvClearApk }, ApkCleanActivity::class.java).mViewBinding) {
            // The label is read from the APK's own resources, and a non-null drawable shows that
            // its icon loaded.
            assertEquals("天气清理", rvApk.text(0, R.id.tv_file_name))
            assertEquals("2024-05-06 07:08", rvApk.text(0, R.id.tv_file_time))
            assertNotNull(rvApk.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_file_icon)!!.drawable)
            rvApk.tap(0)
            assertEquals("删除 (1)", btnApkClean.text.toString())
            btnApkClean.performClick()
            deleted()
            assertFalse(apk.exists())
            assertEquals(0, rvApk.childCount)
        }
    }

    @Test
    fun bigFilesListsFilesOver5MbWithTheirTotalAndDeletes() {
        File(storage, "Download/big.zip").setLastModified(may6th0708)
        with(open({ it.mViewBinding.tvClearFile }, WechatFileActivity::class.java).mViewBinding) {
            assertEquals("文件", tvTitle.text.toString())
            // Only big.zip counts, so the total is 6MB; after deleting it the total shows 0B.
            assertEquals("全部（6MB）", tvAllSize.text.toString())
            assertEquals(1, rvWx.adapter!!.itemCount)
            assertEquals("big.zip", rvWx.text(0, R.id.tv_file_name))
            assertEquals("2024-05-06 07:08      大小 : 6MB", rvWx.text(0, R.id.tv_file_time))
            rvWx.tap(0)
            assertEquals("删除 (1)", btnWxClean.text.toString())
            btnWxClean.performClick()
            deleted()
            assertFalse(File(storage, "Download/big.zip").exists())
            assertEquals(0, rvWx.childCount)
            assertEquals("全部（0B）", tvAllSize.text.toString())
        }
    }

    @Test
    fun bigFilesStartAbove5MbAndOnlyTheyCount() {
        // Exactly 5 MiB is left out; one byte more counts, so the total is 6 MiB + 5 MiB + 1 byte.
        file("Download/edge.bin", 5L shl 20)
        val over = file("Download/over.bin", (5L shl 20) + 1)
        val big = FileManager.getInstance().bigFiles
        assertEquals(setOf(over.path, File(storage, "Download/big.zip").path), big.files.map { it.path }.toSet())
        assertEquals((11L shl 20) + 1, big.size)
    }

    @Test
    fun photosCountOnlyJpegAndPngFiles() {
        // The .jpeg file counts and both .gif files do not, so 2 photos become 3.
        file("DCIM/Camera/c.jpeg", 1000)
        file("Pictures/Shots/d.gif", 1000)
        file("GIFs/e.gif", 1000)
        assertEquals("照片清理\n3张", clearTab().mViewBinding.tvClearPhoto.text.toString())
    }

    @Test
    fun deniedStoragePermissionOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        // MODE_IGNORED withholds all-files access from the app.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED
        )
        // Does not wait for the scan, since the tab has no storage access.
        val tab = clearTab(scan = false)
        val main = shadowOf(tab.requireActivity())
        tab.mViewBinding.tvClearPhoto.performClick()
        looper.idle()
        // Each request opens the all-files-access page; coming back without the grant is a denial.
        val asked = generateSequence { main.nextStartedActivity }.toList()
        assertEquals(setOf(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION), asked.map { it.action }.toSet())
        // Returning cancelled from each settings page counts as a refusal.
        asked.forEach { main.receiveResult(it, Activity.RESULT_CANCELED, null) }
        looper.idle()
        // After the refusals nothing more is started and no photo count is shown.
        assertNull(main.nextStartedActivity)
        assertFalse(tab.mViewBinding.tvClearPhoto.text.contains("张"))
    }
}
