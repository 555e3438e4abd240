/*
 * Runs two periodic callbacks for a CommonActivity: one for native ads and one for user info. The
 * object adds itself as that activity's lifecycle observer, and it stops both timers when any
 * observed lifecycle is destroyed. The two timers are single fields on this object, so every
 * activity that calls these methods shares them.
 */
package com.tornebex.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tornebex.common.ui.activities.CommonActivity
import app.config.AppConfig
import java.util.concurrent.TimeUnit

/**
 * 定时刷新任务Helper
 *
 *
 * 生命周期处理
 */
object RefreshTaskHelper : DefaultLifecycleObserver {

    private var nativeAdTimer: RepeatingTask? = null
    private var userInfoTimer: RepeatingTask? = null

    fun CommonActivity.refreshNativeAdTask(
        refreshSecond: Int,
        callback: () -> Unit = {}
    ) {
        lifecycle.addObserver(this@RefreshTaskHelper)

        // Non-positive seconds or ads switched off schedule nothing, though the observer is
        // still added.
        if (refreshSecond > 0 && AppConfig.isShowAd) {
            // The timer is created on the first call and kept afterwards, so later calls call
            // startRepeating on the same instance.
            if (nativeAdTimer == null) {
                nativeAdTimer = RepeatingTask()
            }
            nativeAdTimer?.startRepeating(
                {
                    callback()
                },
                refreshSecond,
                refreshSecond,
                TimeUnit.SECONDS
            )
        }
    }

    fun CommonActivity.refreshUserInfoTask(
        refreshSecond: Long = 180L,
        refreshAction: () -> Unit = {}
    ) {
        lifecycle.addObserver(this@RefreshTaskHelper)

        // The timer is created lazily and reused in the same way as the ad timer.
        if (userInfoTimer == null) {
            userInfoTimer = RepeatingTask()
        }
        userInfoTimer?.startRepeating(
            { refreshAction() },
            refreshSecond.toInt(),
            refreshSecond.toInt(),
            TimeUnit.SECONDS
        )
    }

    /**
     * Both timers stop whichever activity is destroyed, even one that registered only a single
     * task. The fields are not cleared, so the next call reuses the stopped timers.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)

        nativeAdTimer?.stopRepeating()
        userInfoTimer?.stopRepeating()
    }
}
