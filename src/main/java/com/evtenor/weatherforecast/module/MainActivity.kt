package com.evtenor.weatherforecast.module

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.R
import com.evtenor.weatherforecast.databinding.ActivityMainBinding
import com.evtenor.weatherforecast.module.calendar.CalenderFragment
import com.evtenor.weatherforecast.module.clean.ClearFragment
import com.evtenor.weatherforecast.module.home.HomeFragment
import com.evtenor.weatherforecast.module.setting.SettingFragment
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {
    /**
     * Lazy, so each fragment is built only when its tab is first shown, and the same instance is
     * reused so the isAdded check below holds. One the system restored is found by its tag.
     */
    private val homeFragment by lazy { restoredOr(::HomeFragment) }
    private val calenderFragment by lazy { restoredOr(::CalenderFragment) }
    private val clearFragment by lazy { restoredOr(::ClearFragment) }
    private val settingFragment by lazy { restoredOr(::SettingFragment) }

    // The tag is the class's simple name, as show() adds it.
    private inline fun <reified T : Fragment> restoredOr(create: () -> T): Fragment =
        supportFragmentManager.findFragmentByTag(T::class.java.simpleName) ?: create()

    override fun ActivityMainBinding.initView() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this@MainActivity, 0)
        // The bar marks the clear tab it opens on; set before the listener, which would add it twice.
        bnvMain.selectedItemId = R.id.navigation_clear
        // A recreated activity opens on the clear tab too, so the bar keeps no saved selection.
        bnvMain.isSaveEnabled = false
        // Returning true marks the item as selected; unknown ids return false.
        bnvMain.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_weather -> {
                    show(homeFragment)
                    true
                }
                R.id.navigation_calender -> {
                    show(calenderFragment)
                    true
                }
                R.id.navigation_clear -> {
                    show(clearFragment)
                    true
                }
                R.id.navigation_setting -> {
                    show(settingFragment)
                    true
                }
                else -> false
            }
        }
        // Opens on the clear tab.
        show(clearFragment)

    }

    // Hides the other tabs, restored ones too, and shows (adding on first use) the target.
    private fun show(target: Fragment) {
        // commitAllowingStateLoss lets a tab switch after the state is saved go through without
        // throwing, though the change may be lost if the activity is later restored.
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.filter { it !== target && it.id == R.id.fl_container }
                .forEach { hide(it) }
            if (target.isAdded) {
                show(target)
            } else {
                add(R.id.fl_container, target,target.javaClass.simpleName)
            }
        }.commitAllowingStateLoss()
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }

    companion object {
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, MainActivity::class.java))
        }
    }


}
