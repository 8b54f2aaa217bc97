/*
 * Drives a grid of photo paths in which each row can be checked for deletion. Selection lives in
 * selectList, keyed by path string rather than by position, and each bind derives the checkbox
 * from it. Taps, setAllSelectType and deleteSelect all change selectList and then report its size,
 * through selectListener or a return value, so the caller can label its button. list is the
 * caller's own ArrayList and is shrunk in place.
 */
package com.evtenor.weatherforecast.module.clean

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.databinding.ItemPhotoBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.utils.file.FileUtils

class PhotoAdapter(val list: ArrayList<String>, private val selectListener: (Int) -> Unit) :
    RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    val selectList = mutableListOf<String>()

    class PhotoViewHolder(val viewBinding: ItemPhotoBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val viewPhoto = ItemPhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PhotoViewHolder(viewPhoto)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = list[position]
        holder.viewBinding.ivPhoto.loadImage(list[position])
        // Set on every bind because holders are reused; otherwise a recycled row would keep the
        // previous path's check.
        holder.viewBinding.cbPhoto.isChecked = selectList.contains(item)
        holder.viewBinding.root.setOnClickListener {
            if (selectList.contains(item)) {
                selectList.remove(item)
            } else {
                selectList.add(item)
            }
            // Rebinds only this row, which reruns the contains check above and flips its checkbox.
            notifyItemChanged(position)
            selectListener(selectList.size)
        }
    }

    /**
     * With 10 paths, true fills selectList with all 10 and returns 10, and false returns 0; every
     * visible row is rebound.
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
     * Removes each selected path from list and deletes its file, then reports zero. The grid is
     * told at once, before a layout can bind a removed position.
     */
    fun deleteSelect() {
        for (item in selectList) {
            list.remove(item)
            FileUtils.delete(item)
        }
        selectList.clear()
        notifyDataSetChanged()
        selectListener(0)
    }
}
