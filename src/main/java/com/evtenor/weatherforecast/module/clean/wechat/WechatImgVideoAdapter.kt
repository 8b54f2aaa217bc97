/*
 * Shows a grid of found files and keeps the user's ticks in selectList, apart from the full list
 * in allList. After each tap and each delete, selectListener gets the new count of ticked items.
 * addData replaces every item. setAllSelectType and deleteSelect change the ticks in bulk and
 * redraw the whole grid.
 */
package com.evtenor.weatherforecast.module.clean.wechat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.databinding.ItemImgVideoBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.ext.showIf
import com.evtenor.weatherforecast.utils.VideoTimeUtil
import com.evtenor.weatherforecast.utils.file.FileUtils

/**
 * Grid of WeChat pictures, stickers and videos (with their length), selected by tapping.
 */
class WechatImgVideoAdapter(private val selectListener: (Int) -> Unit) :
    RecyclerView.Adapter<WechatImgVideoAdapter.ImgVideoHolder>() {
    private val allList = mutableListOf<FileBean>()
    val selectList = mutableListOf<FileBean>()

    class ImgVideoHolder(val viewBinding: ItemImgVideoBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImgVideoHolder {
        val inflate = ItemImgVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImgVideoHolder(inflate)
    }

    override fun getItemCount(): Int = allList.size

    override fun onBindViewHolder(holder: ImgVideoHolder, position: Int) {
        val fileBean = allList[position]
        with(holder.viewBinding) {
            ivImg.loadImage(fileBean.path)
            // The time label is shown only for videos, so a reused cell that last held a video
            // does not keep its label.
            tvTime.showIf(fileBean.type == ClearType.VIDEO)
            if (fileBean.type == ClearType.VIDEO) {
                // For video cells the length is looked up from the path on every bind.
                tvTime.text = VideoTimeUtil.millisToVideoTime(VideoTimeUtil.getVideoTime(fileBean.path))
            }
            // Cells are reused, so the tick is set from selectList on every bind.
            cbImg.isChecked = selectList.contains(fileBean)
            root.setOnClickListener {
                if (selectList.contains(fileBean)) {
                    selectList.remove(fileBean)
                } else {
                    selectList.add(fileBean)
                }
                // Redraws only this cell so its tick follows selectList. The listener then gets
                // the new count: for example, ticking a third item passes 3.
                notifyItemChanged(position)
                selectListener(selectList.size)
            }
        }
    }

    fun addData(list: List<FileBean>) {
        allList.clear()
        allList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Sum of the sizes still in the list.
     */
    fun getSize(): Long = allList.sumOf { it.size }

    /**
     * Returns how many items are now selected: the whole list when isAllSelect is true, otherwise
     * 0.
     */
    fun setAllSelectType(isAllSelect: Boolean): Int {
        selectList.clear()
        if (isAllSelect) {
            selectList.addAll(allList)
        }
        notifyDataSetChanged()
        return selectList.size
    }

    /**
     * Removes each selected item from the list and deletes its file. The grid is told at once:
     * a layout pass over holders of removed items would throw.
     */
    fun deleteSelect() {
        selectList.forEach {
            allList.remove(it)
            FileUtils.delete(it.path)
        }
        selectList.clear()
        notifyDataSetChanged()
        // The selection is empty after a delete, so the listener is told 0.
        selectListener(0)
    }
}
