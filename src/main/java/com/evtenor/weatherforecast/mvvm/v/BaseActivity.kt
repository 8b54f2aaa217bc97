package com.evtenor.weatherforecast.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of every screen: inflates the screen's ViewBinding (the first ViewBinding type argument
 * found on the class or its superclasses), sets it as content, then runs initView,
 * initLiveDataObserve and initRequestData in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = inflateBinding(javaClass, layoutInflater, null)
        setContentView(mViewBinding.root)
        mViewBinding.initView()
        initLiveDataObserve()
        initRequestData()
    }

    abstract fun VB.initView()

    abstract fun initLiveDataObserve()

    abstract fun initRequestData()
}
