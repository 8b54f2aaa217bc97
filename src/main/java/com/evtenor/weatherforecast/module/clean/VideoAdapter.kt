/*
 * Applies the same selectable-grid pattern as PhotoAdapter to Video objects: each row shows a
 * thumbnail from item.path, a duration label and a checkbox derived from selectList. Membership is
 * tested with contains and remove, so it follows Video's equals. Taps toggle one item and report
 * the new count through selectListener, while setAllSelectType and deleteSelect change the whole
 * selection, and deleteSelect shrinks the caller's list in place.
 */
package com.evtenor.weatherforecast.module.clean

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.databinding.ItemImgVideoBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.utils.VideoTimeUtil
import com.evtenor.weatherforecast.utils.file.FileUtils
import com.evtenor.weatherforecast.utils.file.Video

class VideoAdapter(val list: ArrayList<Video>, private val selectListener: (Int) -> Unit) :
    RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {
    val selectList = mutableListOf<Video>()

    class VideoViewHolder(val viewBinding: ItemImgVideoBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val viewPhoto = ItemImgVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoViewHolder(viewPhoto)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = list[position]
        holder.viewBinding.ivImg.loadImage(item.path)
        // Recomputed from item.path on each bind, so scrolling a row back into view works out its
        // length again.
        holder.viewBinding.tvTime.text =
            VideoTimeUtil.millisToVideoTime(VideoTimeUtil.getVideoTime(item.path))
        // Set on every bind so that a reused holder does not keep another video's check.
        holder.viewBinding.cbImg.isChecked = selectList.contains(item)
        holder.viewBinding.root.setOnClickListener {
            if (selectList.contains(item)) {
                selectList.remove(item)
            } else {
                selectList.add(item)
            }
            notifyItemChanged(position)
            selectListener(selectList.size)
        }
    }

    /**
     * Returns the new count, for example 5 with 5 videos and true, or 0 with false; every visible
     * row is rebound.
     */
    fun setAllSelectType(isAllSelect: Boolean): Int {
        selectList.clear()
        if (isAllSelect) {
            selectList.addAll(list)
        }
        notifyDataSetChanged()
        return selectList.size
    }

    /**
     * Deletes each selected video's file at item.path and drops it from list, then reports zero.
     * The grid is told at once, before a layout can bind a removed position.
     */
    fun deleteSelect() {
        for (item in selectList) {
            list.remove(item)
            FileUtils.delete(item.path)
        }
        selectList.clear()
        notifyDataSetChanged()
        selectListener(0)
    }
}
