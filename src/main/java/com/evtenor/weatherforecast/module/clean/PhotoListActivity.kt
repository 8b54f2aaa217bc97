/*
 * Shows every image found in FileManager's image folders in a four-column staggered grid and
 * deletes the ones the user checks. getImageData builds the path list and the PhotoAdapter during
 * initView, and the select-all checkbox and the delete button then act through mAdapter. The
 * delete button's label is set from two places, the select-all listener and the adapter's
 * selectListener callback, with the same text. Deleting shows a loading overlay, which the delayed
 * block hides again with a toast.
 */
package com.evtenor.weatherforecast.module.clean

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityPhotoListBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.utils.ScreenUtil
import com.evtenor.weatherforecast.utils.file.FileManager
import com.evtenor.weatherforecast.utils.postOnMainThread
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class PhotoListActivity : Hilt_PhotoListActivity<ActivityPhotoListBinding>() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PhotoListActivity::class.java))
        }
    }

    /**
     * Null until getImageData runs; the ?. calls make the listeners treat that case as zero
     * selected.
     */
    var mAdapter: PhotoAdapter? = null

    override fun ActivityPhotoListBinding.initView() {
        StatusBarUtil.setTransparent(this@PhotoListActivity)
        ScreenUtil.setStatusBarMode(this@PhotoListActivity, true)
        ivBack.setOnClickListener { finish() }

        getImageData()
        cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            val selectSize = mAdapter?.setAllSelectType(isChecked) ?: 0
            btnCleanPhoto.text = if (selectSize > 0) "删除图片($selectSize 张)" else "删除图片"
        }
        btnCleanPhoto.setOnClickListener {
            val imageSelectSize = mAdapter?.selectList?.size ?: 0
            // With nothing selected the tap does nothing, so the overlay is shown only when a
            // deletion follows.
            if (imageSelectSize > 0) {
                loading.root.show()
                // This refresh is scheduled first but runs after the 4000 delay. deleteSelect
                // below has already shrunk and redrawn the list by then.
                postOnMainThread(4000) {
                    mAdapter?.notifyDataSetChanged()
                    Toast.makeText(this@PhotoListActivity, "删除完成", Toast.LENGTH_SHORT).show()
                    loading.root.hide()
                }
                mAdapter?.deleteSelect()
            }
        }
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }

    private fun getImageData() {
        val imageFolder = FileManager.getInstance().imageFolders
        val listData = arrayListOf<String>()
        // A folder with dir "/sdcard/DCIM" and imageList ["a.jpg"] adds "/sdcard/DCIM/a.jpg"; a
        // null imageList adds nothing.
        imageFolder.forEach {
            listData.addAll(it.imageList?.map { img ->
                "${it.dir}/$img"
            } ?: emptyList())
        }
        mViewBinding.rvPhotoList.layoutManager =
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        // The adapter gets listData itself, so deleteSelect removes paths from this same list.
        mAdapter = PhotoAdapter(listData) {
            selectListener(it)
        }
        mViewBinding.rvPhotoList.adapter = mAdapter
    }

    /**
     * Called with the adapter's count after each tap, and with 0 after deleteSelect, which resets
     * the label.
     */
    private fun selectListener(count: Int) {
        mViewBinding.btnCleanPhoto.text = if (count > 0) "删除图片($count 张)" else "删除图片"
    }
}
