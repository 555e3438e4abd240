/*
 * Drives one native ad slot from request to on-screen view, bound to a lifecycle owner. runRequest
 * marks a preload or a show as pending and registers the loader with NativeAdManager.
 * makeAdRequest then uses a ready ad, fails offline, waits for another loader of the same
 * placement, or starts a network request. The SDK's load callbacks render the ad into the
 * container when visibility allows, schedule retries on failure and wake the placement's other
 * loaders. The pending flags must be cleared before release, because release does nothing while
 * either is set.
 */
package com.tornebex.topon.nativead

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.tornebex.common.ext.addViewSafely
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.removeAllChildViews
import com.tornebex.topon.TopOn
import com.tornebex.topon.views.BaseAdLayout
import com.tornebex.topon.views.NativeAdLayout
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import thread.runOnMainThread
import handler.HandlerHost

/**
 * @desc TopOn 原生广告加载器，流程同 BannerAdLoader：请求 -> 加载 -> 可见时渲染到容器
 */
class NativeAdLoader(
    lifecycleOwner: LifecycleOwner,
    private val config: NativeAdConfig,
    adContainer: NativeAdLayout? = null,
    private val adRenderer: BaseNativeAdRenderer = DefaultNativeAdRender(),
    private val callback: NativeAdCallbacks.() -> Unit = {}
) : DefaultLifecycleObserver, HandlerHost, ATNativeNetworkListener, ATNativeEventListener {

    private val logTag by lazy { javaClass.simpleName }
    private val owner: LifecycleOwner = lifecycleOwner
    // While this is null, getATNative builds nothing and renderAd reports a render failure.
    private val activity: FragmentActivity? by lazy { owner.getContext() }

    private val placementId by lazy { config.placementId } // 广告id
    private val adViewWidth by lazy { config.adViewWidth } // 广告宽度
    private val adViewHeight by lazy { config.adViewHeight } // 广告高度
    private val retryLimit by lazy { config.retryCount } // 重试次数
    private val retryDelay by lazy { config.retryDelay } // 重试间隔
    private val preloadEnabled by lazy { config.isPreload } // 自动预加载
    private val fixedSize by lazy { config.isFixedSize } // 是否固定宽高
    private val ignoreVisible by lazy { config.isIgnoreVisible } // 是否忽略可见性
    // Built once and handed to every ATNative that getATNative creates. Example: width 300 with
    // height 0 adds no size keys, only the click-confirm entry.
    private val localExtra by lazy {
        mutableMapOf<String, Any>().apply {
            // Size entries are added only when both dimensions are positive.
            if (adViewWidth > 0 && adViewHeight > 0) {
                put("key_width", adViewWidth)
                put("key_height", adViewHeight)
            }
            put("ad_click_confirm_status", !TopOn.tpConfig.isOpenDirectDownload)
        }
    }

    private var adContainer: NativeAdLayout? = adContainer
    private var callbacks: NativeAdCallbacks? = null

    // Cached until release sets it to null; the next getATNative call then builds a new one.
    private var atNative: ATNative? = null
    private var nativeAd: NativeAd? = null
    private var adView: ATNativeAdView? = null

    // Counts the retries of the current request and is reset only by a runRequest that is not a
    // retry.
    private var retryIndex: Int = 0

    // 预加载
    private var globalPreloadPending = false

    // 加载后展示
    private var showAfterLoadedPending = false

    // 广告是否正在请求
    private var requesting = false

    // 本次请求的失败及曝光回调是否已处理，在 onRequest 中重置
    private var adFailed = false
    private var showReported = false

    // At most one retry is queued at a time; onNativeAdLoadFail checks this before posting
    // another.
    private var retryTask: Runnable? = null
    private var visibilityTask: Runnable? = null
    // Set by canRender when it refuses; onResume or an outside call to updateAdVisible uses it to
    // try again.
    private var visibilityUpdatePending = false

    // 广告是否已渲染
    private var rendered = false

    // 广告是否已释放
    var released = false

    init {
        // The builder lambda runs first, so an onAdStart set inside it is invoked with this loader
        // during construction.
        callbacks = NativeAdCallbacks().also(callback)
        callbacks?.onAdStart?.invoke(this)
        adContainer?.setLoader(this)

        (if (owner is Fragment) {
            try {
                owner.viewLifecycleOwner
            } catch (e: IllegalStateException) {
                owner
            }
        } else owner).lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        updateAdVisible()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.dTag(logTag, "onDestroy")
        owner.lifecycle.removeObserver(this)
        // A show that is still pending when its ad later loads then reports a render failure
        // instead of rendering.
        released = true
    }

    /**
     * The sub view is handed to the default renderer as its overlay, which becomes the ad's close view.
     */
    fun setSubView(view: View?) {
        (adRenderer as? DefaultNativeAdRender)?.overlayView = view
    }

    /**
     * 请求方法，isPreload 为 true 时只加载不展示
     */
    fun requestAd(isPreload: Boolean = false) {
        runRequest(isPreload)
    }

    private fun runRequest(isPreload: Boolean = false, isRetry: Boolean = false) {
        runOnMainThread {
            // A repeated non-retry call of the same kind is ignored while that kind is pending.
            if (isPreload) {
                if (!isRetry && globalPreloadPending) return@runOnMainThread
                globalPreloadPending = true
            } else {
                if (!isRetry && showAfterLoadedPending) return@runOnMainThread
                showAfterLoadedPending = true
            }
            // Retries keep their count, while a fresh call restarts at 0 so a new request gets the
            // full retryLimit.
            if (!isRetry) retryIndex = 0
            removeAllCallbacks()
            // Registering lets other loaders of the placement reach this one through
            // notifyOtherLoaders.
            NativeAdManager.addLoader(placementId, this)
            makeAdRequest(isRetry)
        }
    }

    private fun makeAdRequest(isRetry: Boolean = false) {
        // A delayed visibility task can run after both pending flags were cleared; with nothing
        // pending it does nothing.
        if (!isRetry && !globalPreloadPending && !showAfterLoadedPending) return
        // Retries skip this check. For other calls, canRender sets visibilityUpdatePending, so the
        // request resumes on the next onResume.
        if (!isRetry && !canRender()) {
            LogUtils.dTag(logTag, "makeAdRequest --- isAdViewVisible")
            return
        }
        val adStatus = getATNative()?.checkAdStatus()
        when {
            adStatus?.isReady == true -> {
                // A ready cached ad counts as loaded with no network request.
                onRequest()
                onNativeAdLoaded()
            }

            // Offline, the request fails at once through the normal failure path, so the retry
            // rules still apply.
            !NetworkUtils.isConnected() -> {
                LogUtils.dTag(logTag, "makeAdRequest --- disconnected")
                onRequest()
                onNativeAdLoadFail(null)
            }

            // A load already under way on this ATNative reports back to this loader, so no new
            // request is made.
            adStatus?.isLoading == true -> setRequesting(false)

            // Another loader is requesting this placement; notifyOtherLoaders wakes this one later.
            !isRetry && NativeAdManager.isRequesting(placementId) -> {
                LogUtils.dTag(logTag, "makeAdRequest --- isRequesting")
            }

            else -> {
                LogUtils.dTag(logTag, "makeAdRequest --- startRequest")
                onRequest()
                setRequesting(true)
                // Only this branch hits the network, and the shared flag set just before makes
                // other loaders of the placement wait.
                getATNative()?.makeAdRequest()
            }
        }
    }

    private fun onRequest() {
        LogUtils.dTag(logTag, "onAdRequest")
        adFailed = false
        showReported = false
        callbacks?.onAdRequest?.invoke()
    }

    /**
     * Preloads need no visible container; otherwise the container must be exposed and the owner
     * visible. isIgnoreVisible lets a hidden ad proceed, except at render time in the background.
     */
    private fun canRender(isAdRender: Boolean = false): Boolean {
        var canShow = globalPreloadPending ||
                (((adContainer as? BaseAdLayout)?.isExposed() ?: true) &&
                        (owner as? FlySupportFragment)?.isPageVisible() != false &&
                        (owner as? FlySupportActivity)?.isPageVisible() != false)
        // Example: with isIgnoreVisible on, a hidden container passes for a request. At render
        // time with the app in the background it still fails and marks a visibility update.
        if (!canShow && ignoreVisible && !(isAdRender && !AppUtils.isAppForeground())) {
            canShow = true
        }
        if (!canShow) {
            visibilityUpdatePending = true
        }
        return canShow
    }

    override fun onNativeAdLoaded() {
        LogUtils.dTag(logTag, "onAdLoaded")
        // The requesting flag is cleared before rendering, so the placement is free once other
        // loaders are woken.
        setRequesting(false)
        callbacks?.onAdLoadSuc?.invoke()
        // While a preload is also pending, canRender passes, so a pending show renders even in a
        // container that is not exposed.
        renderAd()
        if (globalPreloadPending) {
            globalPreloadPending = false
            // The show flag was cleared by renderAd if it rendered; otherwise release returns
            // early and keeps the ATNative for that show.
            release("globalPreload")
        }
        // Other loaders of the placement run makeAdRequest now and may find a ready ad.
        notifyOtherLoaders()
    }

    override fun onNativeAdLoadFail(adError: AdError?) {
        setRequesting(false)
        // Only the first failure per request is reported.
        if (!adFailed) {
            adFailed = true
            LogUtils.dTag(logTag, "onAdLoadFail:${adError?.fullErrorInfo}")
            callbacks?.onAdLoadFail?.invoke(adError)
        }
        // Code "4003" is not retried.
        if (adError?.code == "4003") {
            // Setting the index to the limit makes the retry check below false.
            retryIndex = retryLimit
        }
        // Example: retryCount 2 and retryDelay 10000. The first two failures each queue a retry 10
        // s later, raising retryIndex to 1 and then 2, and the third failure falls through to the
        // release below. A retryDelay of 0 disables retries.
        if (retryDelay > 0 && retryIndex < retryLimit) {
            if (retryTask != null) return
            // A retry runs as a preload unless a show is waiting.
            val runAsPreload = !showAfterLoadedPending
            retryTask = Runnable {
                LogUtils.dTag(logTag, "onAdLoadFail --- retry:$runAsPreload")
                retryTask = null
                retryIndex++
                runRequest(runAsPreload, true)
            }
            postDelayed(retryTask, retryDelay)
            return
        }
        // The request gives up here; the pending flag is cleared first because release ignores
        // calls while it is set.
        if (globalPreloadPending) {
            globalPreloadPending = false
            release("globalPreload")
        } else if (showAfterLoadedPending) {
            showAfterLoadedPending = false
            release("showAfterLoaded")
        }
        notifyOtherLoaders()
    }

    /**
     * 渲染广告：渲染器的 views 为点击区域，关闭按钮由 ExtraInfo 的 closeView 触发
     */
    private fun renderAd() {
        // A loader released before its pending show rendered reports render failure.
        if (showAfterLoadedPending && released) {
            showAfterLoadedPending = false
            onRenderFail()
            release("onAdRenderSuc")
            return
        }
        // Without a pending show, the loaded ad is not rendered here. If the page is hidden,
        // canRender marks a visibility update and the show stays pending.
        if (!showAfterLoadedPending || !canRender(true)) return
        showAfterLoadedPending = false
        // Removed before rendering, so later notifications from other loaders skip this one.
        NativeAdManager.removeLoader(placementId, this)
        val ad = getATNative()?.nativeAd
        val act = activity
        if (ad == null || act == null) {
            onRenderFail()
            release("onAdRenderFail")
            return
        }
        runCatching {
            // The previous ad object is destroyed before the new one replaces it, while the
            // ATNativeAdView is reused across renders.
            nativeAd?.destory()
            nativeAd = ad
            val view = adView ?: ATNativeAdView(act).also { adView = it }
            ad.setNativeEventListener(this)
            ad.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                override fun onAdCloseButtonClick(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                    onAdClose(adInfo)
                }
            })
            ad.renderAdView(view, adRenderer)
            ad.prepare(view, adRenderer.views, null)
            adContainer.addViewSafely(view, createLayoutParams())
            rendered = true
            LogUtils.dTag(logTag, "onAdRenderSuc")
            callbacks?.onAdRenderSuc?.invoke()
        }.onFailure {
            onRenderFail()
            release("onAdRenderSuc2")
        }
    }

    private fun onRenderFail() {
        LogUtils.dTag(logTag, "onAdRenderFail")
        callbacks?.onAdRenderFail?.invoke()
    }

    override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        // onAdShow fires once per request. With isPreload the next ad is preloaded.
        if (showReported) return
        showReported = true
        LogUtils.dTag(logTag, "onAdShow:$adInfo")
        callbacks?.onAdShow?.invoke(adInfo)
        // Needs a live context; a new loader for the same config is created with autoRequest set.
        if (preloadEnabled && owner.getContext() != null) {
            TopOn.createNativeAdLoader(owner, config, autoRequest = true)
        }
    }

    override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClick:$adInfo")
        callbacks?.onAdClick?.invoke(adInfo)
    }

    private fun onAdClose(adInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClose:$adInfo")
        // With no onAdClose callback the ad is removed; only an explicit false keeps it.
        if (callbacks?.onAdClose?.invoke(adInfo) != false) {
            release("onAdClose")
            // Destroys the ad and empties the container, so a later reRenderAd reports false.
            resetRenderState()
        }
    }

    /**
     * 广告释放回调
     */
    fun onRelease(from: String = "") {
        LogUtils.dTag(logTag, "onAdRelease --- from:$from")
        // Set before release, so a show still pending reports a render failure when its load
        // completes.
        released = true
        release(from)
        resetRenderState()
        // Hands the placement on so that a waiting loader can start its own request.
        notifyOtherLoaders()
    }

    /**
     * 更新广告可见性：变为可见后重新请求
     */
    fun updateAdVisible() {
        if (!visibilityUpdatePending) return
        visibilityUpdatePending = false
        LogUtils.dTag(logTag, "onUpdateAdVisible")
        removeCallbacks(visibilityTask)
        // The task calls makeAdRequest as a non-retry, so it still needs a pending flag and a
        // passing canRender.
        visibilityTask = Runnable { makeAdRequest() }
        // Example: with valid cached ads the request waits 300 ms; with none it runs at once.
        val timeDelay = if (getValidAdCaches().isNullOrEmpty()) 0L else 300L
        postDelayed(visibilityTask, timeDelay)
    }

    /**
     * 重新渲染广告，回调是否渲染过
     */
    fun reRenderAd(reRenderCallback: (Boolean) -> Unit = {}) {
        if (rendered) {
            // Re-adds the existing ad view to the container without requesting a new ad.
            adContainer.addViewSafely(adView, createLayoutParams())
        }
        reRenderCallback(rendered)
    }

    /**
     * No-op while a request is pending, so callers clear their flag first.
     */
    private fun release(from: String) {
        if (globalPreloadPending || showAfterLoadedPending) return
        LogUtils.dTag(logTag, "release --- from:$from")
        NativeAdManager.removeLoader(placementId, this)
        setRequesting(false)
        // The next getATNative builds a new ATNative with the same localExtra.
        atNative = null
    }

    private fun resetRenderState() {
        rendered = false
        nativeAd?.destory()
        nativeAd = null
        adContainer.removeAllChildViews()
    }

    private fun createLayoutParams(): ViewGroup.LayoutParams {
        // The width is always adViewWidth, and the height is fixed only with isFixedSize. Example:
        // width 720, height 400 and fixedSize off give LayoutParams(720, WRAP_CONTENT).
        val adHeight = if (fixedSize) adViewHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        return ViewGroup.LayoutParams(adViewWidth, adHeight)
    }

    private fun getATNative(): ATNative? {
        atNative?.let { return it }
        // Without a FragmentActivity there is no loader, and every getATNative()?. call does nothing.
        val act = activity ?: return null
        // This loader is the network listener, so load results come back to onNativeAdLoaded and
        // onNativeAdLoadFail.
        return ATNative(act, placementId, this).also {
            it.setLocalExtra(localExtra)
            atNative = it
        }
    }

    /**
     * 通知同广告位的其他加载器发起请求
     */
    private fun notifyOtherLoaders() {
        NativeAdManager.getLoaders(placementId)
            .filter { it != this }
            .forEach { it.makeAdRequest() }
    }

    private fun setRequesting(state: Boolean) {
        // A call with an unchanged state is skipped, so a loader that never set the flag true
        // never clears another loader's true.
        if (state == requesting) return
        requesting = state
        NativeAdManager.setRequesting(placementId, state)
    }

    fun getValidAdCaches(forceUpdate: Boolean = false): List<ATAdInfo>? {
        val caches = getATNative()?.checkValidAdCaches()
        if (forceUpdate) {
            // Unless a request is pending, the ATNative is dropped after reading, so the next call
            // queries a newly built one.
            release("getValidAdCaches")
        }
        return caches
    }
}
