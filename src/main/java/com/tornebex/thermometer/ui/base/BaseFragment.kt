/*
 * Base for fragments that need the shared SharedViewModel and a throttled refresh hook. The model
 * is found through the Application's IFlyViewModel provider, like in BaseActivity. After lazy view
 * setup, the fragment observes the model's getRefreshNativeAd signal. When AppState is ready and
 * enough seconds have passed since initTime, it waits until the fragment is resumed. Then it
 * stamps initTime and calls onDelayedInit. So subclasses get a hook that fires at most once per
 * configured interval, counted from the last run.
 */
package com.tornebex.thermometer.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config2.AppState
import app.ext.observeFragment
import com.tornebex.common.ui.fragments.CommonFragment
import com.tornebex.thermometer.bridge.callback.SharedViewModel
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.welsalix.navigation.delegate.IFlyViewModel

abstract class BaseFragment : CommonFragment() {

    val sharedViewModel: SharedViewModel by lazy {
        val owner: LifecycleOwner = this
        when (owner) {
            is Fragment -> {
                // Here this is always a Fragment, so this branch is the one taken;
                // requireActivity() throws if the fragment is not attached when sharedViewModel is
                // first read.
                val application = owner.requireActivity().application
                (application as? IFlyViewModel)?.getViewModelProvider()
                    ?.get(SharedViewModel::class.java)
                    ?: error("$application must impl IFlyViewModel!")
            }
            is AppCompatActivity -> {
                val application = owner.application
                (application as? IFlyViewModel)?.getViewModelProvider()
                    ?.get(SharedViewModel::class.java)
                    ?: error("$application must impl IFlyViewModel!")
            }
            else -> error("${owner.javaClass.simpleName} must be Fragment or AppCompatActivity!")
        }
    }

    override fun onFlyLazyInitView2() {
        super.onFlyLazyInitView2()

        // The first read of sharedViewModel happens here, so a missing IFlyViewModel on the
        // Application surfaces during lazy view init.
        sharedViewModel.run {
            // 监听原生广告间隔
            this@BaseFragment.observeFragment(getRefreshNativeAd) {
                // 时间间隔以秒为单位
                if (AppState.isReady && TimeUtils.getTimeSpan(System.currentTimeMillis(), initTime, TimeConstants.SEC) >= AppState.appConfig.nativeAdDuringTime) {
                    // Example: with nativeAdDuringTime 30 and the last run at time T, a signal at
                    // T+20s gives a span of 20, so it is ignored; a signal at T+45s passes, waits
                    // for RESUMED, then runs.
                    lifecycleScope.launchWhenResumed {
                        // initTime is set only when the block actually runs, so the interval
                        // counts from the last onDelayedInit call, not from the signal.
                        initTime = System.currentTimeMillis()
                        onDelayedInit()
                    }
                }
            }
        }
    }

    /**
     * With the start value 0, the first span is the whole time since the epoch in seconds, so the
     * first ready signal passes for any shorter configured interval.
     */
    private var initTime = 0L

    /**
     * Empty by default; subclasses override it, and it is only called from the resumed-state block
     * above.
     */
    open fun onDelayedInit() {

    }
}
