/*
 * Shows one cleanup category from a FileBean held in a companion LiveData and lets the user select
 * and delete its items. The caller sets fileBeanLiveData, then calls launch. The bean's type picks
 * either a three-column grid with the image/video adapter or a linear list with the file adapter.
 * Both adapters report selection counts through lambdas that rewrite the delete button label. The
 * select-all box and the delete button act on the adapter that matches the type.
 */
package com.evtenor.weatherforecast.module.clean.wechat

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityWxFileBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.ext.transformUnit
import com.evtenor.weatherforecast.utils.ScreenUtil
import com.evtenor.weatherforecast.utils.postOnMainThread
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class WechatFileActivity : Hilt_WechatFileActivity<ActivityWxFileBinding>() {

    /**
     * These pair this screen with the caller's onActivityResult. The result code is set in the
     * delete click handler.
     */
    companion object {
        const val WX_REQUEST_CODE = 4376
        const val WX_RESULT_CODE = 7684

        /**
         * Held in the companion, so its value outlives any one activity instance. A screen opened
         * later shows the last bean set here until it is replaced.
         */
        val fileBeanLiveData = MutableLiveData<FileBean>()

        /**
         * A null activity makes this a no-op.
         */
        fun launch(context: Activity?) {
            if (context != null) {
                val intent = Intent(context, WechatFileActivity::class.java)
                context.startActivityForResult(intent, WX_REQUEST_CODE)
            }
        }
    }

    /**
     * Built lazily so the callback can reach mViewBinding. It gets the selection count: 3 appends
     * "(3)" to the label, while 0 leaves the bare label.
     */
    val imgOrVideoAdapter by lazy {
        WechatImgVideoAdapter {
            mViewBinding.btnWxClean.text = if (it > 0) {
                "删除 ($it)"
            } else {
                "删除"
            }
        }
    }

    val fileAdapter by lazy {
        WechatFileAdapter {
            mViewBinding.btnWxClean.text = if (it > 0) {
                "删除 ($it)"
            } else {
                "删除"
            }
        }
    }

    override fun ActivityWxFileBinding.initView() {
        StatusBarUtil.setTransparent(this@WechatFileActivity)
        ScreenUtil.setStatusBarMode(this@WechatFileActivity, true)
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        // Title and layout come from the value present at setup. A null bean leaves the title
        // empty and attaches no adapter.
        mViewBinding.tvTitle.text = fileBeanLiveData.value?.name
        val rvWx = mViewBinding.rvWx
        // Types other than the five listed attach no adapter, so nothing is shown.
        when (fileBeanLiveData.value?.type) {
            ClearType.IMAGE,
            ClearType.EMOJI,
            ClearType.VIDEO -> {
                rvWx.layoutManager = GridLayoutManager(this@WechatFileActivity, 3)
                rvWx.adapter = imgOrVideoAdapter
            }

            ClearType.FILE,
            ClearType.AUDIO -> {
                rvWx.layoutManager = LinearLayoutManager(this@WechatFileActivity)
                rvWx.adapter = fileAdapter
            }

            else -> {}
        }
        // Checking selects every item and unchecking clears the selection. The returned count
        // drives the label, so 12 items gives "(12)".
        mViewBinding.cbWxCheck.setOnCheckedChangeListener { _, isChecked ->
            when (fileBeanLiveData.value?.type) {
                ClearType.IMAGE,
                ClearType.EMOJI,
                ClearType.VIDEO -> {
                    val selectSize = imgOrVideoAdapter.setAllSelectType(isChecked)
                    mViewBinding.btnWxClean.text = if (selectSize > 0) {
                        "删除 ($selectSize)"
                    } else {
                        "删除"
                    }
                    imgOrVideoAdapter.notifyDataSetChanged()
                }

                ClearType.FILE,
                ClearType.AUDIO -> {
                    val selectSize = fileAdapter.setAllSelectType(isChecked)
                    mViewBinding.btnWxClean.text = if (selectSize > 0) {
                        "删除 ($selectSize)"
                    } else {
                        "删除"
                    }
                    fileAdapter.notifyDataSetChanged()

                }

                else -> {}
            }
        }
        // Only the adapter matching the bean's type is touched. An empty selection skips both the
        // loading overlay and the deletion.
        mViewBinding.btnWxClean.setOnClickListener {
            when (fileBeanLiveData.value?.type) {
                ClearType.IMAGE,
                ClearType.EMOJI,
                ClearType.VIDEO -> {
                    val selectList = imgOrVideoAdapter.selectList
                    if (selectList.isNotEmpty()) {
                        loading.root.show()
                        // Files are removed, and the list refreshed, by deleteSelect() right after
                        // this is posted. Only the total and toast wait 4000 ms, with the loading
                        // overlay covering the gap. The early return skips UI work once the screen is
                        // closing.
                        postOnMainThread(4000) {
                            if (isFinishing) return@postOnMainThread
                            imgOrVideoAdapter.notifyDataSetChanged()
                            // getSize sums only the items left after deleteSelect. For items of
                            // 200 and 300, deleting the 200 leaves 300, shown through
                            // transformUnit.
                            mViewBinding.tvAllSize.text = "全部（${imgOrVideoAdapter.getSize().transformUnit()}）"
                            Toast.makeText(this@WechatFileActivity, "删除完成", Toast.LENGTH_SHORT)
                                .show()
                            loading.root.hide()
                        }
                        imgOrVideoAdapter.deleteSelect()
                    }
                }

                ClearType.FILE,
                ClearType.AUDIO -> {
                    val selectList = fileAdapter.selectList
                    if (selectList.isNotEmpty()) {
                        loading.root.show()
                        postOnMainThread(4000) {
                            if (isFinishing) return@postOnMainThread
                            fileAdapter.notifyDataSetChanged()
                            mViewBinding.tvAllSize.text = "全部（${fileAdapter.getSize().transformUnit()}）"
                            Toast.makeText(this@WechatFileActivity, "删除完成", Toast.LENGTH_SHORT)
                                .show()
                            loading.root.hide()
                        }
                        fileAdapter.deleteSelect()
                    }
                }

                else -> {}
            }
            // Set on every click, even when nothing was selected.
            setResult(WX_RESULT_CODE)
        }
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // A new observer gets the current value once the activity is active, so a bean set before
        // launch fills the adapter. Each later value replaces the list through addData.
        fileBeanLiveData.observe(this) { fileBean ->
            when (fileBean.type) {
                ClearType.IMAGE,
                ClearType.EMOJI,
                ClearType.VIDEO -> {
                    imgOrVideoAdapter.addData(fileBean.files)
                }

                ClearType.FILE,
                ClearType.AUDIO -> {
                    fileAdapter.addData(fileBean.files)
                }

                else -> {}
            }
            // The first total comes from the bean's own size field, not from summing its files.
            // The delete handler later replaces it with the adapter's sum.
            mViewBinding.tvAllSize.text = "全部（${fileBeanLiveData.value?.size?.transformUnit()}）"
        }
    }
}
