package com.tornebex.topon.reward

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.tornebex.common.ext.getContext
import com.tornebex.topon.TopOn
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import handler.HandlerHost
import thread.runOnMainThread

/**
 * 激励广告，流程同 InsertAdLoader：请求 -> 加载 -> 页面可见且无其他全屏广告时展示
 */
class RewardAdLoader(
    lifecycleOwner: LifecycleOwner,
    private val config: RewardAdConfig,
    private val callback: RewardAdListener.() -> Unit = {},
) : DefaultLifecycleObserver, ATRewardVideoListener, HandlerHost {
    private val logTag by lazy { this.javaClass.simpleName }

    private val owner: LifecycleOwner = lifecycleOwner

    private val fragmentActivity by lazy { owner.getContext() }

    private val placementId by lazy { config.placementId }

    private val localExtraMap: MutableMap<String, Any> by lazy {
        mutableMapOf<String, Any>(
            "user_id" to config.userId,
            "user_custom_data" to config.customData,
            // The value is the inverse of isOpenDirectDownload.
            "ad_click_confirm_status" to !TopOn.tpConfig.isOpenDirectDownload
        )
    }

    private var rewardVideoAd: ATRewardVideoAd? = null

    private var callbacks: RewardAdListener? = null

    /**
     * 是否释放
     */
    var released = false

    /**
     * 本轮是否为预加载
     */
    private var preload = false

    /**
     * 是否有请求未结束
     */
    private var pending = false

    private var attemptCount = 0

    private var showing = false

    init {
        callbacks = RewardAdListener().also(callback)
        if (owner is Fragment) {
            try {
                owner.viewLifecycleOwner
            } catch (e: IllegalStateException) {
                owner
            }
        } else {
            owner
        }.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.dTag(logTag, "onDestroy")
        owner.lifecycle.removeObserver(this)
        released = true
    }

    /**
     * 请求广告，isPreload 为 true 时只加载不展示
     */
    fun requestAd(isPreload: Boolean = false, isRetry: Boolean = false) {
        runOnMainThread {
            // A fresh call is ignored while a request is pending; retries keep their count.
            if (!isRetry && pending) return@runOnMainThread
            pending = true
            preload = isPreload
            if (!isRetry) attemptCount = 0
            removeAllCallbacks()
            RewardAdManager.addLoader(placementId, this)
            LogUtils.dTag(logTag, "onAdRequest")
            callbacks?.onAdRequest?.invoke(preload)
            val ad = getOrCreateAd()
            when {
                ad?.checkAdStatus()?.isReady == true -> onRewardedVideoAdLoaded()
                !NetworkUtils.isConnected() -> onRewardedVideoAdFailed(null)
                else -> {
                    RewardAdManager.setRequesting(placementId, true)
                    ad?.load()
                }
            }
        }
    }

    override fun onRewardedVideoAdLoaded() {
        LogUtils.dTag(logTag, "onAdLoaded")
        RewardAdManager.setRequesting(placementId, false)
        pending = false
        callbacks?.onAdLoadSuc?.invoke(preload)
        if (preload) {
            release("globalPreload")
            return
        }
        // A released loader or a hidden page does not show; another full-screen ad rejects it.
        val visible = (owner as? FlySupportFragment)?.isPageVisible() != false && (owner as? FlySupportActivity)?.isPageVisible() != false
        if (released || !visible) {
            release("onAdRenderFail")
            return
        }
        if (!config.isIgnoreFullAdShow && TopOn.isFullScreenAdShowing()) {
            LogUtils.dTag(logTag, "onAdReject")
            callbacks?.onAdReject?.invoke()
            release("onAdReject")
            return
        }
        RewardAdManager.removeLoader(placementId, this)
        setShowing(true)
        rewardVideoAd?.show(fragmentActivity)
    }

    override fun onRewardedVideoAdFailed(adError: AdError?) {
        LogUtils.dTag(logTag, "onAdLoadFail:${adError?.fullErrorInfo}")
        RewardAdManager.setRequesting(placementId, false)
        callbacks?.onAdLoadFail?.invoke(preload)
        // 错误码 4003 时不再重试
        if (adError?.code != "4003" && config.retryDelay > 0 && attemptCount < config.retryCount) {
            postDelayed(Runnable {
                attemptCount++
                requestAd(preload, true)
            }, config.retryDelay)
            return
        }
        pending = false
        release("onAdLoadFail")
    }

    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdShow:$adInfo")
        callbacks?.onAdVideoStart?.invoke(preload)
        callbacks?.onAdShow?.invoke(adInfo)
    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClose:$adInfo")
        setShowing(false)
        callbacks?.onAdClose?.invoke()
        release("onAdClose")
        // With isPreload the next ad is loaded once this one closes.
        if (config.isPreload && owner.getContext() != null) {
            TopOn.createRewardAdLoader(owner, config, autoRequest = true)
        }
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClick:$adInfo")
        callbacks?.onAdClick?.invoke(adInfo)
    }

    override fun onReward(adInfo: ATAdInfo?) {
    }

    private fun getOrCreateAd(): ATRewardVideoAd? {
        rewardVideoAd?.let { return it }
        // With no context this returns null, and every SDK call through ?. is skipped.
        val activity = fragmentActivity ?: return null
        return ATRewardVideoAd(activity, placementId).also {
            it.setLocalExtra(localExtraMap)
            it.setAdListener(this)
            rewardVideoAd = it
        }
    }

    private fun release(from: String) {
        LogUtils.dTag(logTag, "release --- from:$from")
        RewardAdManager.removeLoader(placementId, this)
        rewardVideoAd?.setAdListener(null)
        rewardVideoAd = null
    }

    private fun setShowing(value: Boolean) {
        if (value == showing) return
        showing = value
        TopOn.setRewardAdShowing(value)
    }

    fun getValidAdCaches(forceUpdate: Boolean = false): List<ATAdInfo>? {
        return getOrCreateAd()?.checkValidAdCaches().also {
            if (forceUpdate) release("getValidAdCaches")
        }
    }
}
