package com.evtenor.weatherforecast.module.clean.wechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtenor.weatherforecast.mvvm.vm.BaseViewModel
import com.evtenor.weatherforecast.utils.file.FileUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Scans WeChat's folders (CommonPath) for each kind of file and posts what it found, one LiveData
 * per kind.
 */
class WechatViewModel @Inject constructor() : BaseViewModel() {
    val wxCache = MutableLiveData<MutableList<FileBean>>()
    val wxDustbin = MutableLiveData<MutableList<FileBean>>()
    val wxVideo = MutableLiveData<MutableList<FileBean>>()
    val wxImage = MutableLiveData<MutableList<FileBean>>()
    val wxAudio = MutableLiveData<MutableList<FileBean>>()
    val wxFile = MutableLiveData<MutableList<FileBean>>()
    val wxEmoji = MutableLiveData<MutableList<FileBean>>()

    private fun liveDataOf(type: ClearType) = when (type) {
        ClearType.CACHE -> wxCache
        ClearType.DUSTBIN -> wxDustbin
        ClearType.VIDEO -> wxVideo
        ClearType.IMAGE -> wxImage
        ClearType.AUDIO -> wxAudio
        ClearType.FILE -> wxFile
        ClearType.EMOJI -> wxEmoji
    }

    /**
     * Folders holding each kind; the chat media sit in one folder per account.
     */
    private fun foldersOf(type: ClearType): List<String> {
        val accounts = CommonPath.wxAccounts().map { CommonPath.wx_android_data_path + it }
        return when (type) {
            ClearType.CACHE -> listOf(CommonPath.wx_android_data_cache)
            ClearType.DUSTBIN -> listOf(
                CommonPath.wx_crash_log, CommonPath.wx_sql_trace, CommonPath.wx_applet_cache,
                CommonPath.wx_web_net_file, CommonPath.wx_check_res_update, CommonPath.wx_map_sdk_log,
                CommonPath.wx_xlog
            )
            ClearType.VIDEO -> accounts.map { "$it/video" }
            ClearType.IMAGE -> accounts.map { "$it/image2" } + CommonPath.wx_pictures_wx
            ClearType.AUDIO -> accounts.map { "$it/voice2" }
            ClearType.EMOJI -> accounts.map { "$it/emoji" }
            ClearType.FILE -> listOf(CommonPath.wx_android_data_download, CommonPath.wx_external_download)
        }
    }

    private fun scan(type: ClearType): MutableList<FileBean> =
        foldersOf(type).distinct().flatMap { folder ->
            File(folder).walkTopDown().filter { it.isFile }.map {
                FileBean(it.absolutePath, it.length(), type, it.name, modifiedDate = it.lastModified())
            }.toList()
        }.toMutableList()

    /**
     * Scans the folders of [type] off the main thread and posts the files found; a missing folder
     * gives an empty list.
     */
    fun getPathAndSize(type: ClearType) {
        viewModelScope.launch(Dispatchers.IO) {
            liveDataOf(type).postValue(scan(type))
        }
    }

    /**
     * Deletes the files of the checked kinds that the last scan found, then posts what is left.
     */
    fun oneKeyClear(dustbin: Boolean, cache: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            listOfNotNull(
                ClearType.DUSTBIN.takeIf { dustbin },
                ClearType.CACHE.takeIf { cache }
            ).forEach { type ->
                liveDataOf(type).value?.forEach { FileUtils.delete(it.path) }
                liveDataOf(type).postValue(scan(type))
            }
        }
    }
}
