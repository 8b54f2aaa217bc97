/*
 * Lists one row per file category, showing its name, formatted size and an icon chosen by type,
 * and passes the tapped row's FileBean to clickListener. Rows are only added through addItem,
 * which keeps at most one row per ClearType. A second item of a type already present replaces that
 * row's file list and size instead of adding a new row.
 */
package com.evtenor.weatherforecast.module.clean.wechat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.databinding.ItemWxCacheBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.ext.transformUnit

class WechatCacheAdapter(private val clickListener: (FileBean) -> Unit) : RecyclerView.Adapter<WechatCacheAdapter.WXCacheViewHolder>() {
    private val cacheList = mutableListOf<FileBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WXCacheViewHolder {
        return WXCacheViewHolder(ItemWxCacheBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return cacheList.size
    }

    override fun onBindViewHolder(holder: WXCacheViewHolder, position: Int) {
        holder.viewBinding.apply {
            val bean = cacheList[position]
            tvItemName.text = bean.name
            tvItemSize.text = bean.size.transformUnit()
            // VIDEO, AUDIO, IMAGE and EMOJI get their own icons; CACHE, DUSTBIN and FILE share the
            // file icon.
            ivItemIcon.loadImage(when(bean.type){
                ClearType.VIDEO ->  R.drawable.ic_wx_video
                ClearType.AUDIO ->  R.drawable.ic_wx_audio
                ClearType.IMAGE ->  R.drawable.ic_wx_img
                ClearType.EMOJI ->  R.drawable.ic_wx_emoji
                else ->  R.drawable.ic_wx_file
            })
            root.setOnClickListener {
                clickListener(bean)
            }
        }
    }

    class WXCacheViewHolder(val viewBinding: ItemWxCacheBinding) : RecyclerView.ViewHolder(viewBinding.root)

    fun addItem(item: FileBean) {
        for (bean in cacheList){
            if (bean.type == item.type){
                // The stored bean keeps its own name and icon; only files and size are taken from
                // the new item, and then the whole list is redrawn.
                bean.files = item.files
                bean.size = item.size
                notifyDataSetChanged()
                return
            }
        }
        cacheList.add(item)
        notifyDataSetChanged()
    }
}
