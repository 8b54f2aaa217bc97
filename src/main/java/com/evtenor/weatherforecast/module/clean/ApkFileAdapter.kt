/*
 * Binds ApkBean entries to checkable rows and keeps the checked beans in selectList, reporting its
 * size through selectListener after a change. Tapping a row toggles one bean, setAllSelectType
 * replaces the whole selection, and deleteSelect removes the checked beans from apkList and their
 * files from storage.
 */
package com.evtenor.weatherforecast.module.clean

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.databinding.ItemWxFileBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.utils.file.ApkBean
import com.evtenor.weatherforecast.utils.file.FileUtils

class ApkFileAdapter(
    private val apkList: MutableList<ApkBean>,
    private val selectListener: (Int) -> Unit
) :
    RecyclerView.Adapter<ApkFileAdapter.FileHolder>() {
    class FileHolder(val viewBinding: ItemWxFileBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Membership is tested with contains, so it rests on ApkBean equality. The activity reads this
     * list to decide whether a delete runs at all.
     */
    val selectList = mutableListOf<ApkBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FileHolder(ItemWxFileBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return apkList.size
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val apkBean = apkList[position]
        holder.viewBinding.apply {
            ivFileIcon.loadImage(apkBean.appIcon)
            tvFileName.text = apkBean.appName
            tvFileTime.text = apkBean.times
            cbFile.apply {
                // Set on every bind because holders are reused. A recycled row would otherwise
                // keep another bean's check state.
                isChecked = selectList.contains(apkBean)
            }
            root.setOnClickListener {
                if (selectList.contains(apkBean)) {
                    selectList.remove(apkBean)
                } else {
                    selectList.add(apkBean)
                }
                // Rebinds this row so its checkbox shows the toggle before the new count is
                // reported.
                notifyItemChanged(position)
                selectListener.invoke(selectList.size)
            }

        }
    }

    /**
     * Clearing first means true yields each bean once, for example 5 of 5, and false yields 0. The
     * returned size feeds the caller's button label.
     */
    fun setAllSelectType(isAllSelect: Boolean): Int {
        selectList.clear()
        if (isAllSelect) {
            selectList.addAll(apkList)
        }
        notifyDataSetChanged()
        return selectList.size
    }

    /**
     * Removes each selected bean from apkList and deletes its file. The list is told at once,
     * before a layout can bind a removed position.
     */
    fun deleteSelect() {
        selectList.forEach { apkBean ->
            apkList.remove(apkBean)
            FileUtils.delete(apkBean.path)
        }
        selectList.clear()
        notifyDataSetChanged()
        selectListener.invoke(0)
    }
}
