/*
 * Lists APK files from FileManager in a RecyclerView through ApkFileAdapter and deletes the
 * checked ones. The adapter keeps the selection. Its callback and the select-all checkbox both
 * push the selected count into the delete button's label, and the button hands deletion to the
 * adapter while a timed loading overlay is shown.
 */
package com.evtenor.weatherforecast.module.clean

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityApkCleanBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.utils.ScreenUtil
import com.evtenor.weatherforecast.utils.file.FileManager
import com.evtenor.weatherforecast.utils.postOnMainThread
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ApkCleanActivity :
    Hilt_ApkCleanActivity<ActivityApkCleanBinding>() {

    companion object {
        fun launch(context: Context?) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, ApkCleanActivity::class.java))
        }
    }

    /**
     * Created in initView and null until then, so every listener reaches it through safe calls.
     */
    private var fileAdapter: ApkFileAdapter? = null

    override fun ActivityApkCleanBinding.initView() {
        StatusBarUtil.setTransparent(this@ApkCleanActivity)
        ScreenUtil.setStatusBarMode(this@ApkCleanActivity, true)
        ivBack.setOnClickListener {
            finish()
        }
        // The adapter keeps this list and removes deleted entries from it, so the list the getter
        // returned shrinks as well.
        val allFiles = FileManager.getInstance().apkFiles
        rvApk.apply {
            layoutManager = LinearLayoutManager(this@ApkCleanActivity)
            fileAdapter = ApkFileAdapter(allFiles) {
                // With 3 checked the label reads "删除 (3)". At 0 the count is dropped and only "删除"
                // shows.
                btnApkClean.text = if (it > 0) "删除 ($it)" else "删除"
            }
            adapter = fileAdapter
        }
        cbApkCheck.setOnCheckedChangeListener { _, isChecked ->
            val selectSize = fileAdapter?.setAllSelectType(isChecked) ?: 0
            btnApkClean.text = if (selectSize > 0) "删除 ($selectSize)" else "删除"
            fileAdapter?.notifyDataSetChanged()
        }
        btnApkClean.setOnClickListener {
            fileAdapter?.let {
                // Nothing happens when no file is checked, so the overlay never appears for an
                // empty delete.
                if (!it.selectList.isNullOrEmpty()) {
                    val loading = loading.root
                    loading.show()
                    //显示加载，4秒后刷新列表并提示删除完成
                    postOnMainThread(4000L) {
                        it.notifyDataSetChanged()
                        Toast.makeText(
                            this@ApkCleanActivity,
                            "删除完成",
                            Toast.LENGTH_SHORT
                        ).show()
                        loading.hide()
                    }
                    // Runs in this same click, before the posted block. Four seconds later that
                    // block only redraws the already shortened list.
                    it.deleteSelect()
                }
            }
        }
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

}
