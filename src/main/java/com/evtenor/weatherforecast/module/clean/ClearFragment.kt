/*
 * Drives the storage-cleaning screen. initView first checks the agreement flag and requests
 * MANAGE_EXTERNAL_STORAGE, then fills the photo, video and audio labels from FileManager and shows
 * free against total storage. The scan button runs one rotation, and when it ends the scan group
 * gives way to the clear group. The clear button runs two opposite rotations, and when the first
 * ends the success group appears. Each category button except app uninstall goes through
 * applyPermission, and the big-file list kept in bigFiles is passed to WechatFileActivity through
 * its shared LiveData.
 */
package com.evtenor.weatherforecast.module.clean

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StatFs
import android.view.animation.LinearInterpolator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.FragmentClearBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.setBlockingOnClickListener
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.module.MainActivity
import com.evtenor.weatherforecast.module.agreement.AgreementDialog
import com.evtenor.weatherforecast.module.clean.wechat.FileBean
import com.evtenor.weatherforecast.module.clean.wechat.WechatCleanActivity
import com.evtenor.weatherforecast.module.clean.wechat.WechatFileActivity
import com.evtenor.weatherforecast.utils.MemoryUtil
import com.evtenor.weatherforecast.utils.SpUtils
import com.evtenor.weatherforecast.utils.file.FileManager
import com.evtenor.weatherforecast.mvvm.v.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.math.BigDecimal
import java.util.Random
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseFragment::class)
class ClearFragment : Hilt_ClearFragment<FragmentClearBinding>(){
    private var mTimer: Timer? = null
    /**
     * Picked once per fragment instance in the range 5000..49999. initView divides it by 100 for
     * the megabyte figure shown, so the figure does not come from a scan.
     */
    private var cacheSize = Random().nextInt(45000) + 5000
    /**
     * Set at the end of getFileData and null until that IO read returns.
     */
    var bigFiles: FileBean? = null
    /**
     * Built lazily on first access, which happens in initView when the listener is attached, so
     * mViewBinding must be ready by then. repeatCount 3 gives four 1500 ms turns, about 6 s before
     * onAnimationEnd swaps the groups.
     */
    val rotationAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mViewBinding.ivScan, "rotation", 0f, -360f).apply {
            duration = 1500
            repeatCount = 3
            interpolator = LinearInterpolator()
        }
    }
    /**
     * repeatCount 2 gives three 1500 ms turns, about 4.5 s. Only this animation's end listener
     * moves the clearing group to the success group.
     */
    val rotationAnim2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mViewBinding.ivClearBg1, "rotation", 0f, -360f).apply {
            duration = 1500
            repeatCount = 2
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Spins the second background the opposite way for the same length as rotationAnim2 and has no
     * listener of its own.
     */
    val rotationAnim3: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mViewBinding.ivClearBg2, "rotation", 0f, 360f).apply {
            duration = 1500
            repeatCount = 2
            interpolator = LinearInterpolator()
        }
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }
    override fun FragmentClearBinding.initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(fragmentActivity, tvTitle)
        // A missing key reads as false, so the first launch shows the dialog. Accepting requests
        // the permission and then loads the file data, while declining finishes the host activity.
        if (SpUtils.getBoolean("key_agreement_state", false) == false) {
            AgreementDialog{
                if(it){
                    applyPermission {
                        getFileData()
                    }
                }else{
                    fragmentActivity.finish()
                }
            }.show(childFragmentManager, "Agreement")
        }else{
            applyPermission {
                getFileData()
            }

        }
        // Rounded half-up to two places, so cacheSize 12345 gives "123.45". The same string feeds
        // both the count label and the success label.
        val computeCacheSize = (cacheSize / 100.0f).toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        tvScanStart.setBlockingOnClickListener{
            // Scanning starts only after a full grant. The texts are set before the animation
            // ends, so the clear group is already filled when it appears.
            applyPermission {
                tvScanStart.hide()
                rotationAnim.start()
                tvClearNum.text = computeCacheSize
                tvClearSuccessNum.text = "${computeCacheSize} MB"
            }
        }
        btnStartClear.setBlockingOnClickListener {
            groupClear.hide()
            groupClearing.show()
            rotationAnim2.start()
            rotationAnim3.start()
        }
        // Listeners are attached once here rather than in the click handlers, so repeated clicks
        // do not add more of them.
        rotationAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                groupScan.hide()
                groupClear.show()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        rotationAnim2.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                groupClearing.hide()
                groupClearSuccess.show()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        tvClearPhoto.setBlockingOnClickListener {
            applyPermission {
                PhotoListActivity.launch(fragmentActivity)
            }
        }
        tvClearVideo.setBlockingOnClickListener {
            applyPermission {
                VideoListActivity.launch(fragmentActivity)
            }
        }
        tvClearAudio.setBlockingOnClickListener {
            applyPermission {
                AudioCleanActivity.launch(fragmentActivity)
            }
        }
        tvClearApk.setBlockingOnClickListener {
            applyPermission {
                ApkCleanActivity.launch(fragmentActivity)
            }
        }
        tvClearFile.setBlockingOnClickListener {
            applyPermission {
                // bigFiles is posted only if the background load has already finished; the
                // activity is launched either way.
                bigFiles?.let {
                    WechatFileActivity.fileBeanLiveData.postValue(it)
                }
                WechatFileActivity.launch(fragmentActivity)
            }
        }
        tvClearWeixin.setBlockingOnClickListener {
            applyPermission {
                WechatCleanActivity.launch(fragmentActivity)
            }
        }
        tvClearQq.setBlockingOnClickListener {

        }
        // Unlike the other entries, this one opens without a permission request.
        tvClearApp.setBlockingOnClickListener {
            AppUninstallActivity.launch(fragmentActivity)
        }
        // Runs on every initView, whatever happens in the agreement and permission flow.
        getMemorySize()
    }

    fun getFileData() {
        // Runs on the main dispatcher; the FileManager reads run on the IO dispatcher, the text
        // updates on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            // Each read switches to IO and back, so the labels fill one after another: photos,
            // then videos, then audio, and finally bigFiles is stored.
            val imageFolders = withContext(Dispatchers.IO) { FileManager.getInstance().imageFolders }
            var photoNum = 0
            // Folders whose imageList is null add nothing, so an empty result shows 0.
            for (imageFolderBean in imageFolders) {
                val imageList = imageFolderBean.imageList
                if (imageList != null) {
                    photoNum += imageList.size
                }
            }
            mViewBinding.tvClearPhoto.text = "照片清理\n" + photoNum + "张"

            val videos = withContext(Dispatchers.IO) { FileManager.getInstance().videos }
            var videoSize: Long = 0
            for (v in videos) {
                // Sizes are summed as Long and converted to float only for MemoryUtil.getUnit.
                videoSize += v.size
            }
            mViewBinding.tvClearVideo.text = "视频清理\n" + MemoryUtil.getUnit(videoSize.toFloat())
            val musics = withContext(Dispatchers.IO) { FileManager.getInstance().musics }
            var audioSize: Long = 0
            for (m in musics) {
                audioSize += m.size
            }
            mViewBinding.tvClearAudio.text = "音频清理\n" + MemoryUtil.getUnit(audioSize.toFloat())
            bigFiles = withContext(Dispatchers.IO) { FileManager.getInstance().bigFiles }
        }
    }

    /**
     * 获取存储空间
     */
    @SuppressLint("SetTextI18n")
    private fun getMemorySize() {
        val file: File = Environment.getExternalStorageDirectory()
        val statFs = StatFs(file.path)
        val availableSize = statFs.availableBytes.toFloat()
        val totalSize = statFs.totalBytes.toFloat()
        val unitAvailableSize = MemoryUtil.getUnit(availableSize)
        val unitTotalSize = MemoryUtil.getUnit(totalSize)

        mViewBinding.tvMemoryNum.text = "可用 : $unitAvailableSize / $unitTotalSize"
        // Used share as a truncated whole percent: 64 GB total with 16 GB free gives 48/64*100 =
        // 75. A zero total gives NaN, which toInt turns into 0.
        val usedPercent = ((totalSize - availableSize) / totalSize * 100).toInt()
        mViewBinding.pbMemory.setProgress(usedPercent)
    }
    /**
     * success runs only when onGranted reports every requested permission. A partial grant or a
     * plain denial does nothing, and only a permanent denial opens the system permission page for
     * the denied list.
     */
    private fun applyPermission(success: () -> Unit) {
        XXPermissions.with(fragmentActivity)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        success()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(this@ClearFragment, permissions)
                    }
                }

            })
    }
    override fun onStop() {
        mTimer?.cancel()
        mTimer = null

        super.onStop()
    }
    companion object{
        /**
         * Starts MainActivity from the given context and does nothing when it is null.
         */
        fun launch(context: Context?){
            if (context != null) {
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }
}
