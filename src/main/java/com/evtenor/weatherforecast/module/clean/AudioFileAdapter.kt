/*
 * Binds a caller-supplied list of Music entries to rows showing name and duration, and keeps the
 * ticked entries in selectList. Row taps toggle an entry, select-all replaces the selection, and
 * deleteSelect removes ticked entries from the shared list and passes their paths to
 * FileUtils.delete. Each tap and each delete reports the new selection size through
 * selectListener.
 */
package com.evtenor.weatherforecast.module.clean

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.databinding.ItemWxFileBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.utils.file.FileUtils
import com.evtenor.weatherforecast.utils.file.Music

class AudioFileAdapter(
    private val musicList: MutableList<Music>,
    private val selectListener: (Int) -> Unit
) :
    RecyclerView.Adapter<AudioFileAdapter.FileHolder>() {
    /**
     * Holds references into musicList; contains and remove rely on Music equality.
     */
    val selectList = mutableListOf<Music>()
    class FileHolder(val viewBinding: ItemWxFileBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        return FileHolder(
            ItemWxFileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = musicList.size

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val fileInfo = musicList[position]
        holder.viewBinding.apply {
            ivFileIcon.loadImage(R.drawable.ic_wx_audio)
            tvFileName.text = fileInfo.name
            // duration is treated as milliseconds: 125000 gives 2 minutes and 5 seconds, shown as
            // 时长  2 : 5 with no zero padding.
            val min = fileInfo.duration / 1000 / 60
            val second = (fileInfo.duration / 1000 % 60 )
            tvFileTime.text="时长  $min : $second"
            cbFile.isChecked = selectList.contains(fileInfo)
            // Tapping toggles the entry, redraws only this row using the position captured at bind
            // time, then reports the new count.
            holder.itemView.setOnClickListener {
                if (selectList.contains(fileInfo)) selectList.remove(fileInfo) else selectList.add(
                    fileInfo
                )
                notifyItemChanged(position)
                selectListener(selectList.size)
            }
        }
    }

    fun setAllSelectType(isAllSelect: Boolean): Int {
        selectList.clear()
        // Unchecking leaves the selection empty; checking copies every current item.
        if (isAllSelect) selectList.addAll(musicList)
        notifyDataSetChanged()
        return selectList.size
    }

    /**
     * Each selected item is dropped from the list and its file at path is deleted. The list is
     * told at once; the listener then gets 0.
     */
    fun deleteSelect() {
        selectList.forEach {
            musicList.remove(it)
            FileUtils.delete(it.path)
        }
        selectList.clear()
        notifyDataSetChanged()
        selectListener(0)
    }
}
