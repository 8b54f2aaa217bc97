/*
 * Shows the logo fading in over a transparent status bar, then opens MainActivity and closes
 * itself when the animation ends.
 */
package com.evtenor.weatherforecast.module

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.jaeger.library.StatusBarUtil
import com.evtenor.weatherforecast.databinding.ActivitySplashBinding
import com.evtenor.weatherforecast.mvvm.v.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    private var animator: ObjectAnimator? = null

    override fun ActivitySplashBinding.initView() {
        StatusBarUtil.setTransparent(this@SplashActivity)
        // Three keyframes spread over 3000 ms: alpha rises from 0 to 1 in the first 1500 ms, then
        // holds at 1 for the last 1500 ms before the end callback fires.
        animator = ObjectAnimator.ofFloat(ivLogo, "alpha", 0f, 1f, 1f)
        animator!!.duration = 3000
        animator!!.start()
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                MainActivity.launch(this@SplashActivity)
                finish()
                super.onAnimationEnd(animation)
            }
        })
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

    override fun onDestroy() {
        // Dropping the listeners keeps a destroyed splash from launching MainActivity when the
        // animation later ends.
        animator?.removeAllListeners()
        super.onDestroy()
    }
}
