/*
 * Shows applications with their icon and label and tracks checked ones by package name in
 * selectApps. Taps toggle a name and report the new count through selectSizeListener. setList
 * replaces the shown apps, and updateSelect prunes names whose apps are no longer installed.
 */
package com.evtenor.weatherforecast.module.clean

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.databinding.ItemAppBinding
import com.evtenor.weatherforecast.utils.checkAppInstalled

class AppAdapter(private val selectSizeListener: (Int) -> Unit) :
    RecyclerView.Adapter<AppAdapter.AppViewHolder>() {
    class AppViewHolder(val viewBinding: ItemAppBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    private val apps = mutableListOf<ApplicationInfo>()
    /**
     * A set of package names, so a name is held at most once, and the selection is kept when
     * setList replaces the rows.
     */
    val selectApps = mutableSetOf<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AppViewHolder(ItemAppBinding.inflate(inflater,parent,false))
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(
        holder: AppViewHolder,
        position: Int
    ) {
        val application = apps[position]
        // Icon and label are loaded from the PackageManager on each bind rather than stored.
        val pm = holder.viewBinding.ivAppIcon.context.packageManager
        holder.viewBinding.ivAppIcon.setImageDrawable(application.loadIcon(pm))
        holder.viewBinding.tvAppName.text = application.loadLabel(
            holder.viewBinding.tvAppName.context.packageManager
        ).toString()
        holder.viewBinding.cbApp.isChecked = selectApps.contains(application.packageName)
        holder.viewBinding.root.setOnClickListener {
            val packageName = application.packageName
            if (selectApps.contains(packageName)) {
                selectApps.remove(packageName)
                // The checkbox is set directly here instead of rebinding the row.
                holder.viewBinding.cbApp.isChecked = false
            } else {
                selectApps.add(packageName)
                holder.viewBinding.cbApp.isChecked = true
            }
            selectSizeListener.invoke(selectApps.size)
        }

    }

    fun updateSelect(context: Context) {
        val temp = mutableListOf<String>()
        selectApps.forEach {
            // Keeps a name only while checkAppInstalled reports it. With {a, b} selected and b
            // removed, the listener receives 1.
            if (checkAppInstalled(context, it)) {
                temp.add(it)
            }
        }
        selectApps.clear()
        selectApps.addAll(temp)
        selectSizeListener.invoke(selectApps.size)
    }


    fun setList(allApp: List<ApplicationInfo>?) {
        // A null or empty list returns early, leaving the previous rows on screen.
        if (allApp.isNullOrEmpty()) return
        apps.clear()
        apps.addAll(allApp)
        notifyDataSetChanged()
    }


}
