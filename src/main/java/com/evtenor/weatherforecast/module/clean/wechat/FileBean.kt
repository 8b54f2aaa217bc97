package com.evtenor.weatherforecast.module.clean.wechat

/**
 * 文件数据类
 */
data class FileBean(
    val path: String = "",
    var size: Long = 0,
    val type: ClearType,
    var name: String = "", var icon: Int = 0,
    var files: MutableList<FileBean> = mutableListOf(), var check: Boolean = false,
    var modifiedDate: Long = 0
) {
    /**
     * A row that stands for a group of files has no path of its own.
     */
    constructor(
        path: String?, size: Long, type: ClearType, name: String, icon: Int, files: MutableList<FileBean>
    ) : this(path ?: "", size, type, name, icon, files, false)
}
