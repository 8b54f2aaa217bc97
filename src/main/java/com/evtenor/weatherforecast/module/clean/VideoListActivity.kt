/*
 * Shows the device's videos in a four-column staggered grid and lets the user select and delete
 * them. initView wires the back button, loads the list once through getVideoData, and ties the
 * select-all checkbox and the delete button to the VideoAdapter held in mAdapter. The adapter
 * reports the number of selected items back through selectListener, which keeps the delete button
 * label in step with that count. Deleting shows a loading overlay and removes the selected items
 * at once; the list refresh, toast and hiding of the overlay come after a fixed delay.
 */
package com.evtenor.weatherforecast.module.clean

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityVideoListBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.utils.ScreenUtil
import com.evtenor.weatherforecast.utils.file.FileManager
import com.evtenor.weatherforecast.utils.postOnMainThread
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class VideoListActivity : Hilt_VideoListActivity<ActivityVideoListBinding>() {
    private var mAdapter: VideoAdapter? = null

    companion object {
        fun launch(context: Context){
            context.startActivity(Intent(context, VideoListActivity::class.java))
        }
    }

    override fun ActivityVideoListBinding.initView() {
        StatusBarUtil.setTransparent(this@VideoListActivity)
        ScreenUtil.setStatusBarMode(this@VideoListActivity, true)
        ivBack.setOnClickListener {
            finish()
        }
        // This runs before the listeners below can fire, since they act only through mAdapter; if
        // mAdapter were null, select-all would count 0 and delete would do nothing.
        getVideoData()
        cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            (mAdapter?.setAllSelectType(isChecked) ?: 0).let {
                btnCleanVideo.text = if (it > 0){
                    "删除视频(${it} 条)"
                }else{
                    "删除视频"
                }
            }
        }
        btnCleanVideo.setOnClickListener {
            mAdapter?.selectList?.apply {
                if (isNotEmpty()) {
                    loading.root.show()
                    // The refresh, toast and hiding of the overlay wait 4000 ms on the main
                    // thread, while deleteSelect below runs before this block.
                    postOnMainThread(4000) {
                        mAdapter?.notifyDataSetChanged()
                        Toast.makeText(this@VideoListActivity, "删除完成", Toast.LENGTH_SHORT).show()
                        loading.root.hide()
                    }
                    mAdapter?.deleteSelect()
                }
            }
        }
    }

    private fun getVideoData(){
        val videoList = FileManager.getInstance().getVideos()
        mViewBinding.rvVideoList.apply {
            layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            mAdapter = VideoAdapter(videoList, this@VideoListActivity::selectListener)
            adapter = mAdapter
        }
    }

    /**
     * The adapter calls this with the selection size; for example, 3 gives the label with "(3 条)",
     * and 0 gives the plain label.
     */
    private fun selectListener(size:Int){
        mViewBinding.btnCleanVideo.text = if (size > 0){
            "删除视频(${size} 条)"
        }else{
            "删除视频"
        }
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
    }
}
