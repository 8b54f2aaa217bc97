/*
 * Backs a selectable list of FileBean rows, each showing an icon, name, modified date and size.
 * allList holds what is shown and selectList holds what was picked. Row taps, setAllSelectType and
 * deleteSelect change selectList and then report its size through selectListener. getSize sums
 * what remains in allList, so totals shrink after a delete.
 */
package com.evtenor.weatherforecast.module.clean.wechat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.databinding.ItemWxFileBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.ext.transformUnit
import com.evtenor.weatherforecast.utils.DateUtils
import com.evtenor.weatherforecast.utils.file.FileUtils

class WechatFileAdapter(private val selectListener: (Int) -> Unit) :
    RecyclerView.Adapter<WechatFileAdapter.FileHolder>() {
    private val allList = mutableListOf<FileBean>()
    /**
     * Public so the activity can check it is non-empty before deleting. contains and remove rely
     * on FileBean equality.
     */
    val selectList = mutableListOf<FileBean>()

    class FileHolder(val viewBinding: ItemWxFileBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val inflate = ItemWxFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileHolder(inflate)
    }

    override fun getItemCount(): Int = allList.size

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val fileBean = allList[position]
        with(holder.viewBinding) {
            // Image-like types use the file itself as the icon. FILE, AUDIO and any other type
            // fall back to a drawable.
            when (fileBean.type) {
                ClearType.IMAGE,
                ClearType.VIDEO,
                ClearType.EMOJI -> {
                    ivFileIcon.loadImage(fileBean.path)
                }

                ClearType.FILE -> {
                    ivFileIcon.loadImage(R.drawable.wx_clear_file)
                }

                ClearType.AUDIO -> {
                    ivFileIcon.loadImage(R.drawable.wx_clear_audio)
                }

                else -> {
                    ivFileIcon.loadImage(R.drawable.wx_clear_file)
                }
            }
            tvFileName.text = fileBean.name
            tvFileTime.text =
                DateUtils.formatDateString(fileBean.modifiedDate) + "      大小 : ${fileBean.size.transformUnit()}"
            // Restored from selectList on each bind, since recycled holders keep the previous
            // row's check state.
            cbFile.isChecked = selectList.contains(fileBean)
            // A tap anywhere on the row toggles it and reports the new count, so selecting a
            // second row reports 2.
            root.setOnClickListener {
                if (selectList.contains(fileBean)) {
                    selectList.remove(fileBean)
                } else {
                    selectList.add(fileBean)
                }
                notifyItemChanged(position)
                selectListener(selectList.size)
            }
        }
    }

    fun addData(list: List<FileBean>) {
        // Replaces rather than appends. selectList is left untouched.
        allList.clear()
        allList.addAll(list)
        notifyDataSetChanged()
    }

    fun getSize(): Long {
        var size: Long = 0
        allList.forEach {
            size += it.size
        }
        return size
    }

    fun setAllSelectType(isAllSelect: Boolean): Int {
        // Clearing first keeps duplicates out when select-all is pressed twice. With false the
        // list stays empty and 0 is returned.
        selectList.clear()
        if (isAllSelect) {
            selectList.addAll(allList)
        }
        notifyDataSetChanged()
        return selectList.size
    }

    /**
     * Removes each selected item from the list and deletes its file on disk. The view is told at
     * once. Passing 0 to the listener resets the button label.
     */
    fun deleteSelect() {
        selectList.forEach {
            allList.remove(it)
            FileUtils.delete(it.path)
        }
        selectList.clear()
        notifyDataSetChanged()
        selectListener(0)
    }
}
