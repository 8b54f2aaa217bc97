/*
 * Builds fixed external-storage paths for one messaging app's data folders and finds its
 * per-account folders. Each path comes from the external storage root and the package name in
 * wx_package_name. The MicroMsg path is the base for the log and cache subfolders. wxAccounts
 * lists that MicroMsg folder and keeps only the names of entries that are exactly 32 characters
 * long.
 */
package com.evtenor.weatherforecast.module.clean.wechat

import android.os.Environment
import java.io.File

object CommonPath {
    private val wx_package_name = "com.tencent.mm"
    private val qq_package_name = "com.tencent.mobileqq"

    /**
     * This is read once, when the object is first used, so every path below shares this same root.
     */
    private val external_path = Environment.getExternalStorageDirectory().absolutePath

    val wx_android_data = "$external_path/Android/data/$wx_package_name/"            //微信Android/data路径
    val wx_android_data_path = wx_android_data + "MicroMsg/"                                   //微信MicroMsg路径
    /**
     * Unlike wx_android_data and wx_android_data_path, this and the dustbin paths below
     * carry no trailing slash.
     */
    val wx_android_data_download = wx_android_data_path + "Download"                   //微信MicroMsg/Download路径
    val wx_android_data_cache = "$external_path/Android/data/$wx_package_name/cache"    //Android/data  微信下的数据缓存

    val wx_external_download = "$external_path/Download/WeiXin"
    val wx_pictures_wx = "$external_path/Pictures/WeiXin"
    val wx_download_wx = "$external_path/Download/WeiXin"
    val wx_tencent_MicroMsg = "$external_path/tencent/MicroMsg"

    val wx_crash_log = wx_android_data_path + "crash"          //异常日志
    val wx_sql_trace = wx_android_data_path + "SQLTrace"       //数据库日志
    val wx_applet_cache = wx_android_data_path + "wxacache"       //微信小程序缓存
    val wx_web_net_file = wx_android_data_path + "WebNetFile"     //微信网络文件
    val wx_check_res_update = wx_android_data_path + "CheckResUpdate" //检查更新日志
    val wx_map_sdk_log = wx_android_data_path + "mapsdk/tencentmapsdk/com.tencent.mm/logs" //微信地图api调用log
    val wx_xlog = wx_android_data_path + "xlog" //微信日志



    fun wxAccounts(): List<String> {
        val wxUidList: MutableList<String> = ArrayList()
        val wxuidFile = File(wx_android_data_path)
        if (wxuidFile.exists()) {
            val files = wxuidFile.listFiles()
            if (!files.isNullOrEmpty()) {
                // An empty list comes back when the folder is missing, cannot be listed or is
                // empty; an entry whose name has 31 or 33 characters is skipped.
                files.forEach FILE@{ file ->
                    //微信的uid长度都是32
                    if (file.name.length != 32) return@FILE
                    wxUidList.add(file.name)
                }
            }
        }
        return wxUidList
    }


}
