/*
 * Shows the installed apps in a vertical list where the user ticks entries, then uninstalls every
 * ticked package from one button. AppAdapter keeps the selection and reports its size back, which
 * sets the button label. onResume refills the list and calls updateSelect each time the screen
 * comes back, and the button reads appAdapter.selectApps.
 */
package com.evtenor.weatherforecast.module.clean

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivityAppUninstallBinding
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import com.evtenor.weatherforecast.utils.ApkUtils
import com.evtenor.weatherforecast.utils.ScreenUtil
import com.evtenor.weatherforecast.utils.getAllApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppUninstallActivity : BaseActivity<ActivityAppUninstallBinding>() {
    /**
     * Built lazily on first use in initView; the callback adds the count to the button text only
     * above zero, so 3 gives 一键卸载(3个).
     */
    private val appAdapter by lazy {
        AppAdapter { selectCount ->
            mViewBinding.btnUninstall.text =
                if (selectCount > 0) "一键卸载(${selectCount}个)" else "一键卸载"
        }
    }

    override fun ActivityAppUninstallBinding.initView() {
        StatusBarUtil.setTransparent(this@AppUninstallActivity)
        ScreenUtil.setStatusBarMode(this@AppUninstallActivity, true)
        ivBack.setOnClickListener { finish() }
        btnUninstall.setOnClickListener {
            // Starts one child coroutine per selected package inside a coroutine on the main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                appAdapter.selectApps.forEach { pkg ->
                    launch { ApkUtils.uninstall(pkg) }
                }
            }
        }

        rvApps.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = appAdapter
        }
    }

    override fun onResume() {
        // Runs on every resume, not only the first, so the list is rebuilt from getAllApp whenever
        // the screen returns.
        appAdapter.setList(getAllApp(this@AppUninstallActivity))
        appAdapter.updateSelect(this@AppUninstallActivity)
        super.onResume()
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
    }
    companion object{
        /**
         * A null context starts nothing.
         */
        fun launch(context: Context?){
            context?.apply {
                startActivity(Intent(this,AppUninstallActivity::class.java))
            }
        }
    }
}
