/*
 * Shows saved addresses in a RecyclerView, followed by one fixed footer row. setData replaces the
 * whole list and redraws it. getItemCount reserves the extra last slot, and getItemViewType marks
 * that slot as the footer. onCreateViewHolder and onBindViewHolder both choose the holder and
 * binding from that type. A tap on an address row passes that row's AddressInfo to selectListener,
 * and a tap on the footer calls addListener.
 */
package com.evtenor.weatherforecast.module.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.databinding.ItemAddressBinding
import com.evtenor.weatherforecast.databinding.ItemAddressFooterBinding
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.ext.showIf

class AddressAdapter(
    private val selectListener: (info: AddressInfo) -> Unit,
    private val addListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val addressList = mutableListOf<AddressInfo>()

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            return AddressFooterHolder(
                ItemAddressFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return AddressHolder(
            ItemAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // One extra slot for the footer
    override fun getItemCount(): Int {
        return addressList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With three addresses itemCount is 4, so position 3 is the footer and positions 0 to 2
        // are items; with an empty list, position 0 is the footer alone.
        if (position + 1 == itemCount) return TYPE_FOOTER
        return TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                // The footer takes the last position, so any item position is below
                // addressList.size and this index stays in range.
                val data = addressList[position]
                (holder as? AddressHolder)?.apply {
                    viewBinding.apply {
                        tvAddressCity.text = data.city + "  " + data.district
                        tvAddressProvince.text = data.province
                        // The location icon appears only for entries whose source is 1.
                        ivLocation.showIf(data.source == 1)
                        root.setOnClickListener {
                            selectListener.invoke(data)
                        }
                    }
                }
            }
            TYPE_FOOTER -> {
                (holder as? AddressFooterHolder)?.let {
                    it.viewBinding.root.setOnClickListener {
                        addListener.invoke()
                    }
                }
            }
        }
    }

    fun setData(list: List<AddressInfo>) {
        addressList.clear()
        addressList.addAll(list)
        // The whole list is redrawn at once, with no per-item change events.
        notifyDataSetChanged()
    }

    class AddressHolder(val viewBinding: ItemAddressBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class AddressFooterHolder(val viewBinding: ItemAddressFooterBinding) :
        RecyclerView.ViewHolder(viewBinding.root)


}
