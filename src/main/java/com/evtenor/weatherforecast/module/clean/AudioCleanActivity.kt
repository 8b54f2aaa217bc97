/*
 * Lists audio files from FileManager, lets the user tick some or all, and deletes the ticked ones
 * behind a loading overlay. AudioFileAdapter owns the selection and calls back with its size to
 * relabel the delete button; the select-all checkbox replaces the selection in one step. On delete
 * a delayed block is queued first, then deleteSelect removes the entries and files at once; when
 * the delay ends the block refreshes the list, shows a toast and hides the overlay.
 */
package com.evtenor.weatherforecast.module.clean

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityAudioCleanBinding
import com.evtenor.weatherforecast.ext.hide
import com.evtenor.weatherforecast.ext.show
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import com.evtenor.weatherforecast.utils.ScreenUtil
import com.evtenor.weatherforecast.utils.file.FileManager
import com.evtenor.weatherforecast.utils.postOnMainThread
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class AudioCleanActivity : Hilt_AudioCleanActivity<ActivityAudioCleanBinding>() {
    private var fileAdapter: AudioFileAdapter? = null

    override fun ActivityAudioCleanBinding.initView() {
        StatusBarUtil.setTransparent(this@AudioCleanActivity)
        ScreenUtil.setStatusBarMode(this@AudioCleanActivity, true)
        ivBack.setOnClickListener { finish() }
        // The adapter receives this same list, and its deleteSelect removes entries from it.
        val audioList = FileManager.getInstance().musics

        rvAudio.layoutManager = LinearLayoutManager(this@AudioCleanActivity)
        fileAdapter = AudioFileAdapter(audioList) { selectCount ->
            btnAudioClean.text = if (selectCount > 0) "删除 ($selectCount)" else "删除"
        }.also {
            rvAudio.adapter = it
        }

        // setAllSelectType either clears the selection or fills it with every item and returns its
        // size, so checking with 12 items gives 删除 (12) and unchecking gives 删除.
        cbAudioCheck.setOnCheckedChangeListener { _, isChecked ->
            val selectCount = fileAdapter?.setAllSelectType(isChecked) ?: 0
            btnAudioClean.text = if (selectCount > 0) "删除 ($selectCount)" else "删除"
            fileAdapter?.notifyDataSetChanged()
        }

        btnAudioClean.setOnClickListener {
            val adapter = fileAdapter
            // With no adapter or an empty selection the click does nothing, so no overlay appears.
            if (adapter == null || adapter.selectList.isEmpty()) return@setOnClickListener
            loading.root.show()
            // Keep the loading view up for a fixed time, then report completion
            postOnMainThread(4000) {
                adapter.notifyDataSetChanged()
                Toast.makeText(this@AudioCleanActivity, "删除完成", Toast.LENGTH_SHORT).show()
                loading.root.hide()
            }
            adapter.deleteSelect()
        }
    }

    companion object{
        fun launch(context: Context?){
            context?.apply {
                val intent =Intent(this,AudioCleanActivity::class.java)
                startActivity(intent)
            }
        }
    }
    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }
}
