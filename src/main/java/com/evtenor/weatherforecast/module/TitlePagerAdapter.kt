/*
 * Supplies a ViewPager with one inflated title view per stored address, each showing its city, and
 * setData replaces the whole list and refreshes the pager.
 */
package com.evtenor.weatherforecast.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evtenor.weatherforecast.databinding.ItemHomeTitleBinding
import com.evtenor.weatherforecast.db.bean.AddressInfo

class TitlePagerAdapter : PagerAdapter() {

    private val addressList = mutableListOf<AddressInfo>()

    override fun getCount(): Int {
        return addressList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    /**
     * The returned object is the view itself, which is why isViewFromObject compares by identity
     * and destroyItem removes it as a View.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView =
            ItemHomeTitleBinding.inflate(LayoutInflater.from(container.context), container, false).root
        itemView.text = addressList[position].city
        container.addView(itemView)
        return itemView
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list are
     * not seen until setData runs again.
     */
    fun setData(list: List<AddressInfo>) {
        addressList.clear()
        addressList.addAll(list)
        notifyDataSetChanged()
    }

    // Every page is rebuilt on a data change, so a changed list shows its own cities.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
