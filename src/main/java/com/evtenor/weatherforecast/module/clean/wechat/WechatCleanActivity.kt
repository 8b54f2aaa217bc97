/*
 * Scans a chat app's storage through WechatViewModel, shows the cache and dustbin sizes, lists
 * media categories and clears the checked parts. initView wires the listeners, then loadWxCache
 * requests seven ClearType scans, and initObserve turns each resulting LiveData list into sizes or
 * adapter rows. totalSize, cacheSize and dustbinSize are shared by the observers, the clean
 * button's delayed callback and totalNum, which sums only the checked parts for the button label.
 * Returning from WechatFileActivity with its result code triggers a full rescan.
 */
package com.evtenor.weatherforecast.module.clean.wechat

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.databinding.ActivityWxCleanBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.ext.showIf
import com.evtenor.weatherforecast.ext.transformToSize
import com.evtenor.weatherforecast.ext.transformToUnit
import com.evtenor.weatherforecast.ext.transformUnit
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import com.evtenor.weatherforecast.utils.postOnMainThread

class WechatCleanActivity : BaseActivity<ActivityWxCleanBinding>() {
    private val mViewModel : WechatViewModel by viewModels()

    /**
     * Tapping a row launches WechatFileActivity, then posts the tapped FileBean to that activity's
     * companion LiveData; postValue dispatches on the main thread later, so the value can arrive
     * after the new screen starts observing.
     */
    private val cacheAdapter : WechatCacheAdapter by lazy {
        WechatCacheAdapter { file ->
            WechatFileActivity.launch(this@WechatCleanActivity)
            WechatFileActivity.fileBeanLiveData.postValue(file)
        }
    }
    /**
     * These flags mirror cbRubbish and cbCache and decide which sizes totalNum counts and which
     * the clean step zeroes; both start true, so both parts count until a box is toggled.
     */
    private var dustbinCheck = true
    private var cacheCheck = true

    /**
     * totalSize is cache plus dustbin bytes as last reported by the observers, minus whatever the
     * clean step subtracted; media category sizes are never added to it.
     */
    var totalSize = 0L
    var dustbinSize = 0L
    var cacheSize = 0L

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    override fun ActivityWxCleanBinding.initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this@WechatCleanActivity, appBar)
        rvCache.layoutManager = LinearLayoutManager(this@WechatCleanActivity)
        rvCache.adapter = cacheAdapter
        ivBack.setOnClickListener {
            finish()
        }
        btnCacheClean.setOnClickListener {
            // The click does nothing when neither box is checked.
            if (dustbinCheck || cacheCheck){
                // totalSize counts both parts whatever the checks, so a clean can still run when
                // only a zero-sized part is checked while the unchecked one is non-zero.
                if (totalSize<=0){
                    return@setOnClickListener
                }
                loading.root.show()
                // The spinner is hidden and the checked sizes zeroed after a fixed 4000 ms, not when
                // oneKeyClear reports completion.
                postOnMainThread(4000) {
                    // Skips touching views if the user left during the 4000 ms wait.
                    if (isFinishing){
                        return@postOnMainThread
                    }
                    // Example: cacheSize 300, dustbinSize 200, totalSize 500, only cache checked
                    // gives totalSize 200 and cacheSize 0, while dustbinSize stays 200.
                    if (cacheCheck) { totalSize -= cacheSize; cacheSize = 0L }
                    if (dustbinCheck) { totalSize -= dustbinSize; dustbinSize = 0L }
                    mViewBinding.tvCacheSize.text = cacheSize.transformUnit()
                    mViewBinding.tvRubbishSize.text = dustbinSize.transformUnit()
                    mViewBinding.tvSecureSize.text = totalSize.transformUnit()
                    mViewBinding.tvWxMemory.text = totalSize.transformToSize()
                    mViewBinding.tvUnit.text = totalSize.transformToUnit()

                    totalNum()
                    Toast.makeText(this@WechatCleanActivity,"清理完成",Toast.LENGTH_SHORT).show()
                    loading.root.hide()
                }
                // The clear is started after the timer is scheduled, and no completion from it is
                // observed on this screen.
                mViewModel.oneKeyClear(dustbinCheck,cacheCheck)
            }
        }
        viewSecureCache.setOnClickListener {
            // Toggles the category list between shown and hidden.
            mViewBinding.clCache.showIf(!mViewBinding.clCache.isShown)
        }
        // The master box only sets both child boxes; their own listeners update dustbinCheck and
        // cacheCheck, so unchecking one child leaves the master checked.
        cbSecureCache.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                mViewBinding.cbRubbish.isChecked = true
                mViewBinding.cbCache.isChecked = true
            }else{
                mViewBinding.cbRubbish.isChecked = false
                mViewBinding.cbCache.isChecked = false
            }
            totalNum()
        }
        cbRubbish.setOnCheckedChangeListener { buttonView, isChecked ->
            dustbinCheck = isChecked
            totalNum()
        }
        cbCache.setOnCheckedChangeListener { buttonView, isChecked ->
            cacheCheck = isChecked
            totalNum()
        }

        loadWxCache()
        initObserve()
    }

    /**
     * Sums the checked parts for the button label, e.g. dustbinSize 200 and cacheSize 300 with
     * only dustbin checked gives 200; with nothing checked or all zero the label has no size.
     * Callers on this screen ignore the returned value.
     */
    fun totalNum(): Long {
        var temp = 0L
        if (dustbinCheck) {
            temp += dustbinSize
        }
        if (cacheCheck) {
            temp += cacheSize
        }
        if (temp>0){
            mViewBinding.btnCacheClean.text = "立即清理${temp.transformUnit()}"
        }else{
            mViewBinding.btnCacheClean.text = "立即清理"
        }
        return temp
    }

    private fun initObserve() {
        // Each scan replaces its own part of totalSize, so a rescan does not count twice.
        mViewModel.wxCache.observe(this@WechatCleanActivity){
            var temp = 0L
            it.forEach {
                temp+=it.size
            }
            // Example: cacheSize 300, totalSize 500, a rescan reporting 450 gives totalSize 650
            // and cacheSize 450.
            totalSize += temp - cacheSize
            cacheSize = temp
            mViewBinding.tvCacheSize.text = cacheSize.transformUnit()
            mViewBinding.tvSecureSize.text = totalSize.transformUnit()
            mViewBinding.tvWxMemory.text = totalSize.transformToSize()
            mViewBinding.tvUnit.text = totalSize.transformToUnit()
            totalNum()
        }
        mViewModel.wxDustbin.observe(this@WechatCleanActivity){
            var temp = 0L
            it.forEach {
                temp+=it.size
            }
            totalSize += temp - dustbinSize
            dustbinSize = temp
            mViewBinding.tvRubbishSize.text = dustbinSize.transformUnit()
            mViewBinding.tvSecureSize.text = totalSize.transformUnit()
            mViewBinding.tvWxMemory.text = totalSize.transformToSize()
            mViewBinding.tvUnit.text = totalSize.transformToUnit()
            totalNum()
        }
        // Each emission sums the list and passes a new FileBean to addItem; these sizes stay out
        // of totalSize and out of the clean step.
        mViewModel.wxVideo.observe(this@WechatCleanActivity){
            var temp = 0L
            it.forEach {
                temp+=it.size
            }
            cacheAdapter.addItem(FileBean(null,temp,ClearType.VIDEO,"聊天小视频",R.mipmap.ic_launcher,it))
        }
        mViewModel.wxImage.observe(this@WechatCleanActivity){
            var temp = 0L
            it.forEach {
                temp+=it.size
            }
            cacheAdapter.addItem(FileBean(null,temp,ClearType.IMAGE,"聊天图片",R.mipmap.ic_launcher,it))
        }
        mViewModel.wxAudio.observe(this@WechatCleanActivity){
            var temp = 0L
            it.forEach {
                temp+=it.size
            }
            cacheAdapter.addItem(FileBean(null,temp,ClearType.AUDIO,"聊天语音",R.mipmap.ic_launcher,it))
        }
        mViewModel.wxFile.observe(this@WechatCleanActivity){
            var temp = 0L
            it.forEach {
                temp+=it.size
            }
            cacheAdapter.addItem(FileBean(null,temp,ClearType.FILE,"文件",R.mipmap.ic_launcher,it))
        }
        mViewModel.wxEmoji.observe(this@WechatCleanActivity){
            var temp = 0L
            it.forEach {
                temp+=it.size
            }
            cacheAdapter.addItem(FileBean(null,temp,ClearType.EMOJI,"微信表情包",R.mipmap.ic_launcher,it))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match before a rescan runs, so any other return leaves the shown sizes
        // as they are.
        if (requestCode == WechatFileActivity.WX_REQUEST_CODE && resultCode == WechatFileActivity.WX_RESULT_CODE){
            loadWxCache()
        }
    }

    /**
     * Only requests the scans; the results arrive through the observers set up in initObserve.
     */
    private fun loadWxCache() {
        mViewModel.getPathAndSize(ClearType.CACHE)
        mViewModel.getPathAndSize(ClearType.DUSTBIN)
        mViewModel.getPathAndSize(ClearType.VIDEO)
        mViewModel.getPathAndSize(ClearType.IMAGE)
        mViewModel.getPathAndSize(ClearType.AUDIO)
        mViewModel.getPathAndSize(ClearType.FILE)
        mViewModel.getPathAndSize(ClearType.EMOJI)
    }

    companion object{
        /**
         * A null context starts nothing.
         */
        fun launch(context: Context?){
            context?.apply {
                startActivity(Intent(this, WechatCleanActivity::class.java))
            }
        }
    }
}
