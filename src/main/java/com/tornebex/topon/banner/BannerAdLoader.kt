/*
 * Loads one TopOn banner into a BannerAdLayout for a lifecycle owner, retries failed loads, and
 * coordinates with other loaders of the same placement through BannerAdManager. requestAd goes
 * through runRequest on the main thread, which marks a preload or a show as pending. It then calls
 * makeAdRequest, which checks visibility, network, SDK loading state and the manager's shared
 * requesting flag before calling loadAd. SDK listener results pass through handleLoaded or
 * handleFailure, which report only the first result per request. Success attaches the view when a
 * show is pending and the page can render; failure retries until the limit, then releases and
 * hands the placement to the other registered loaders.
 */
package com.tornebex.topon.banner

import thread.runOnMainThread
import handler.HandlerHost
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.tornebex.common.ext.addViewSafely
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.removeAllChildViews
import com.tornebex.topon.TopOn
import com.tornebex.topon.views.BannerAdLayout
import com.tornebex.topon.views.BaseAdLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment

/**
 * @desc TopOn banner广告加载器
 */
class BannerAdLoader(
    owner: LifecycleOwner,
    private val bannerConfig: BannerAdConfig,
    flAdContainer: BannerAdLayout? = null,
    private val bannerCallback: BannerAdListener.() -> Unit = {}
) : DefaultLifecycleObserver, HandlerHost, ATBannerListener {

    private val logTag by lazy { javaClass.simpleName }
    private var owner: LifecycleOwner = owner
    // Resolved once from the owner. When it is null, getAdView cannot build a view, so requests
    // and renders do nothing.
    private val activity: FragmentActivity? by lazy { owner.getContext() }

    private val placementId by lazy { bannerConfig.placementId } // 广告id
    private val adViewWidth by lazy { bannerConfig.adViewWidth } // 广告宽度
    private val adViewHeight by lazy { bannerConfig.adViewHeight } // 广告高度
    private val retryLimit by lazy { bannerConfig.retryCount } // 重试次数
    private val retryDelay by lazy { bannerConfig.retryDelay } // 重试间隔
    private val preloadEnabled by lazy { bannerConfig.isPreload } // 自动预加载
    private val fixedSize by lazy { bannerConfig.isFixedSize } // banner是否固定宽高
    private val ignoreVisible by lazy { bannerConfig.isIgnoreVisible } // banner是否忽略可见性

    private var adContainer: BannerAdLayout? = flAdContainer
    private var callbacks: BannerAdListener? = null

    private var adView: ATBannerView? = null
    // Given to every ATBannerView this loader creates. The value is the inverse of
    // TopOn.tpConfig.isOpenDirectDownload, read once on first use.
    private val localExtra by lazy { mutableMapOf<String, Any>("ad_click_confirm_status" to !TopOn.tpConfig.isOpenDirectDownload) }

    // Counts retries since the last non-retry request; runRequest resets it, the retry task
    // increments it, and isRetryExhausted compares it with retryLimit.
    private var retryIndex: Int = 0

    // 启动全局预加载
    private var globalPreloadPending = false

    // 展示后请求刷新
    private var showAfterLoadedPending = false

    // 广告是否正在请求
    private var requesting = false

    // 广告是否初始化请求
    private var requestInProgress = false

    // 广告是否被隐藏
    private var hiddenByVisibility = false

    // 请求结果及曝光回调是否已处理
    private var adFailed = false
    // These per-request dedupe flags, with showReported below, are all cleared together in
    // onRequest.
    private var adLoaded = false
    private var showReported = false

    // 重试任务
    private var retryTask: Runnable? = null
    // Deferred self-request posted by updateAdVisible; removed and replaced on each call so only
    // one is pending.
    private var visibilityTask: Runnable? = null
    // Set by canRender whenever it refuses, so the next onResume can retry the request through
    // updateAdVisible.
    private var visibilityUpdatePending = false

    // 广告是否已渲染
    private var rendered: Boolean = false

    // 广告是否已释放
    var released = false

    // Does nothing unless a render or request was blocked by visibility since the last resume.
    override fun onResume(owner: LifecycleOwner) {
        updateAdVisible()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    // Runs after every property above is initialized, so callbacks, adContainer and the lazy
    // config values exist when init() uses them.
    init {
        init()
    }

    /**
     * 初始化回调并监听生命周期
     */
    private fun init() {
        // The listener is filled in by applying the caller's bannerCallback builder to a fresh
        // BannerAdListener.
        val callback = BannerAdListener().also {
            bannerCallback(it)
        }
        callbacks = callback

        // onAdStart fires during construction, before any request is made.
        callback.onAdStart?.invoke(this)
        adContainer?.setLoader(this)

        (if (owner is Fragment) {
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view; the
            // fragment itself is observed instead, so onDestroy then follows the fragment rather
            // than its view.
            try {
                (owner as Fragment).viewLifecycleOwner
            } catch (e: IllegalStateException) {
                owner
            }
        } else owner).lifecycle.addObserver(this)
    }

    /**
     * 请求方法
     */
    fun requestAd(isPreload: Boolean = false) {
        runRequest(isPreload)
    }

    /**
     * 从管理器移除当前加载器
     */
    fun unregisterLoader() {
        BannerAdManager.removeLoader(placementId, this)
    }

    /**
     * 注册当前加载器
     */
    fun registerLoader() {
        BannerAdManager.addLoader(placementId, this)
    }

    /**
     * 发起广告请求
     */
    private fun runRequest(isPreload: Boolean = false, isRetry: Boolean = false) {
        runOnMainThread {
            if (isPreload) {
                // A second non-retry request of the same kind is dropped while the first is
                // pending. Retries pass because the flag is already set.
                if (!isRetry && globalPreloadPending) return@runOnMainThread
                globalPreloadPending = true
            } else {
                if (!isRetry && showAfterLoadedPending) return@runOnMainThread
                showAfterLoadedPending = true
            }
            // A fresh request starts the retry count at zero; retries keep counting.
            if (!isRetry) retryIndex = 0

            // Cleared so that onRequest resets the per-request flags and fires onAdRequest again
            // for this attempt.
            requestInProgress = false
            removeAllCallbacks()
            // Registration lets other loaders of this placement call requestAdNow on this one when
            // they finish.
            registerLoader()
            makeAdRequest(isRetry)
        }
    }

    /**
     * 触发广告请求
     */
    private fun makeAdRequest(isRetry: Boolean = false) {
        // Guards calls from requestAdNow: with nothing pending there is nothing to load.
        if (!isRetry && !globalPreloadPending && !showAfterLoadedPending) {
            LogUtils.dTag(logTag, "makeAdRequest --- 11")
            return
        }
        // canRender also sets visibilityUpdatePending here, so a blocked request is retried on the
        // next resume. Retries skip this check.
        if (!isRetry && !canRender()) {
            LogUtils.dTag(logTag, "makeAdRequest --- isAdViewVisible")
            return
        }

        val adStatusInfo = getAdView()?.checkAdStatus()

        // 判断网络
        if (!NetworkUtils.isConnected()) {
            LogUtils.dTag(logTag, "makeAdRequest --- disconnected")
            onRequest()
            handleFailure()
            return
        }

        // 判断是否加载中
        if (adStatusInfo?.isLoading == true) {
            LogUtils.dTag(logTag, "makeAdRequest --- isLoading")
            setRequesting(false)
            return
        }
        // Another loader of this placement holds the shared flag. This one waits until that loader
        // finishes and calls notifyOtherLoaders, which re-enters here.
        if (!isRetry && BannerAdManager.isRequesting(placementId)) {
            LogUtils.dTag(logTag, "makeAdRequest --- isRequesting")
            return
        }

        LogUtils.dTag(logTag, "makeAdRequest --- startRequest")

        onRequest()
        setRequesting(true)
        getAdView()?.loadAd()
    }

    /**
     * 请求失败时对应的策略
     */
    private fun handleFailure(
        adError: AdError? = null,
        fromListener: Boolean = false
    ) {
        // Only the first failure per request logs and calls onAdLoadFail. Later listener failures go
        // through onLoadFailed silently; others go straight to handleLoadError. adFailed is
        // cleared only in onRequest.
        if (adFailed) {
            // A repeated listener failure still runs onLoadFailed but without logging or
            // onAdLoadFail; a repeated offline failure only re-runs the retry logic.
            if (fromListener) onLoadFailed(adError, false) else handleLoadError(adError)
            return
        }
        if (!adFailed) {
            adFailed = true
            onLoadFailed(adError)
        }
    }

    /**
     * 请求加载成功时对应的策略
     */
    private fun handleLoaded(fromListener: Boolean = false) {
        if (adLoaded) {
            // A repeated success from the listener skips logging and onAdLoadSuc but still tries
            // to render and hand off.
            if (fromListener) onLoaded(false) else onRenderSuccess()
            return
        }
        if (!adLoaded) {
            adLoaded = true
            onLoaded()
        }
    }

    /**
     * 判断当前状态是否满足渲染条件
     */
    private fun canRender(isAdRender: Boolean = false): Boolean {
        // Preloads need no visible container; otherwise the container must be exposed and the
        // owner must pass both isPageVisible() checks. Owners of other types count as passing.
        var canShow =
            globalPreloadPending ||
                    (isContainerReady() && owner.let {
                        // Both checks default to true, so an owner of any other type passes them.
                        val isInForeground = (it as? FlySupportFragment)?.isPageVisible() ?: true
                        val isResumed = (it as? FlySupportActivity)?.isPageVisible() ?: true
                        isInForeground && isResumed
                    })
        // ignoreVisible lets a hidden banner proceed, except at render time when AppUtils.isAppForeground() is false.
        if (!canShow && ignoreVisible && !(isAdRender && !AppUtils.isAppForeground())) {
            canShow = true
        }
        if (!canShow) {
            visibilityUpdatePending = true
        }
        return canShow
    }

    /**
     * 检查容器曝光状态
     */
    private fun isContainerReady(): Boolean {
        // A null container, or one that is not a BaseAdLayout, counts as exposed.
        return (adContainer as? BaseAdLayout)?.isExposed() ?: true
    }

    /**
     * 刷新重试处理
     */
    private fun handleLoadError(adError: AdError?) {
        if (adError?.code == "4003") {
            retryIndex = retryLimit // 该错误不再重试
        }

        // 是否需要重试
        if (isRetryExhausted()) {
            // 释放预加载
            if (globalPreloadPending) {
                globalPreloadPending = false
                release("globalPreload")

                // 释放展示
            } else if (showAfterLoadedPending) {
                showAfterLoadedPending = false
                release("showAfterLoaded")
            }
        } else {
            // At most one retry is scheduled at a time.
            if (retryTask != null) return
            // A retry re-enters as a show request if a show is pending, otherwise as a preload.
            val runAsPreload = !showAfterLoadedPending
            retryTask = Runnable {
                LogUtils.dTag(logTag, "onAdLoadFail --- retry:$runAsPreload")
                retryTask = null
                retryIndex++
                runRequest(runAsPreload, true)
            }
            // Example: retryLimit 3 and retryDelay 2000 give up to three retries, 2000 apart; a
            // retryDelay of 0 or less means no retries.
            postDelayed(retryTask, retryDelay)
            return
        }
        // Once retries are exhausted, waiting loaders of this placement get their turn.
        notifyOtherLoaders()
    }

    /**
     * 刷新重试限制
     */
    private fun isRetryExhausted(): Boolean {
        return retryDelay <= 0 || retryLimit <= retryIndex
    }

    /**
     * 广告请求失败回调
     */
    private fun onLoadFailed(adError: AdError?, showLog: Boolean = true) {
        if (showLog) LogUtils.dTag(logTag, "onAdLoadFail:${adError?.fullErrorInfo}")
        // The shared flag is cleared before callbacks run, so other loaders can request again.
        setRequesting(false)
        if (showLog) callbacks?.onAdLoadFail?.invoke(adError)
        handleLoadError(adError)
    }

    /**
     * 广告请求成功回调
     */
    private fun onLoaded(showLog: Boolean = true) {
        if (showLog) LogUtils.dTag(logTag, "onAdLoaded")
        setRequesting(false)
        if (showLog) callbacks?.onAdLoadSuc?.invoke()
        onRenderSuccess()
        // A finished preload is released; release leaves the view alive if a show is still
        // pending.
        if (globalPreloadPending) {
            globalPreloadPending = false
            release("globalPreload")
        }
        notifyOtherLoaders()
    }

    /**
     * 广告请求回调
     */
    private fun onRequest() {
        // Runs once per runRequest, even if makeAdRequest is re-entered through requestAdNow.
        if (requestInProgress) return
        requestInProgress = true
        LogUtils.dTag(logTag, "onAdRequest")
        adFailed = false
        adLoaded = false
        showReported = false
        // The view is added to the container without size params before loading; onRenderSuccess
        // removes it and re-adds it with createLayoutParams.
        adContainer.addViewSafely(getAdView())
        callbacks?.onAdRequest?.invoke()
    }

    /**
     * 广告渲染成功回调
     */
    private fun onRenderSuccess() {
        // The container is emptied first, so it stays empty unless the render conditions below
        // pass.
        adContainer.removeAllChildViews()
        // The loader was released by onRelease or owner destruction while a show was pending; it
        // reports a render failure and destroys the view.
        if (showAfterLoadedPending && released) {
            showAfterLoadedPending = false
            onRenderFail()
            release("onAdRenderSuc")
            return
        }
        // canRender(true) stops ignoreVisible from rendering while the app is in the background.
        if (showAfterLoadedPending && canRender(true)) {
            LogUtils.dTag(logTag, "onAdRenderSuc")
            showAfterLoadedPending = false
            // Once rendered, this loader leaves the manager so other loaders no longer drive it,
            // and rendered lets reRenderAd re-attach the view.
            unregisterLoader()
            rendered = true
            adContainer.addViewSafely(getAdView(), createLayoutParams())
            callbacks?.onAdRenderSuc?.invoke()
        }
    }

    /**
     * 广告渲染失败回调
     */
    private fun onRenderFail() {
        LogUtils.dTag(logTag, "onAdRenderFail")
        callbacks?.onAdRenderFail?.invoke()
    }

    /**
     * 广告释放回调
     */
    fun onRelease(from: String = "") {
        LogUtils.dTag(logTag, "onAdRelease --- from:$from")
        released = true
        // release is a no-op while a preload or show is pending; the container is still cleared
        // and other loaders are notified.
        release(from)
        resetRenderState()
        notifyOtherLoaders()
    }

    /**
     * 隐藏当前可见广告
     */
    fun hideAdIfVisible() {
        val adView = getAdView()
        if (adView != null && adView.visibility == View.VISIBLE) {
            // The flag records that this call hid the view, so restoreAdVisibility only undoes its
            // own hiding.
            hiddenByVisibility = true
            setAdVisibility(false)
        }
    }

    /**
     * 恢复广告显示
     */
    fun restoreAdVisibility() {
        if (hiddenByVisibility) {
            hiddenByVisibility = false
            setAdVisibility(true)
        }
    }

    /**
     * 更新广告可见性
     */
    fun updateAdVisible() {
        if (!visibilityUpdatePending) return
        visibilityUpdatePending = false
        LogUtils.dTag(logTag, "onUpdateAdVisible")
        removeCallbacks(visibilityTask)
        visibilityTask = Runnable { notifyOtherLoaders(true) }
        val caches = getValidAdCaches()
        // Runs at once when the view has no valid cached ads, otherwise after 300.
        // getValidAdCaches may create the view here.
        val timeDelay = if (caches.isNullOrEmpty()) 0L else 300L
        postDelayed(visibilityTask, timeDelay)
    }

    /**
     * 重新渲染广告
     */
    fun reRenderAd(reRenderCallback: (Boolean) -> Unit = {}) {
        if (rendered) {
            adContainer.addViewSafely(getAdView(), createLayoutParams())
        }
        // The callback tells the caller whether a rendered view was re-attached.
        reRenderCallback(rendered)
    }

    /**
     * 释放广告加载器
     */
    private fun release(from: String) {
        // The view is destroyed only after both the preload and show flags are cleared.
        if (globalPreloadPending || showAfterLoadedPending) return
        LogUtils.dTag(logTag, "release --- from:$from")
        unregisterLoader()
        setRequesting(false)
        // The listener is detached before destroy so no SDK callbacks arrive afterwards; nulling
        // adView makes the next getAdView build a new view.
        getAdView()?.setBannerAdListener(null)
        getAdView()?.destroy()
        adView = null
    }

    /**
     * 重置广告渲染状态
     */
    private fun resetRenderState() {
        rendered = false
        adContainer.removeAllChildViews()
    }

    /**
     * 设置广告可见性
     */
    private fun setAdVisibility(visible: Boolean) {
        getAdView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 获取banner容器布局参数
     */
    private fun createLayoutParams(): ViewGroup.LayoutParams {
        // Width is always adViewWidth; height is adViewHeight only when fixedSize is set,
        // otherwise WRAP_CONTENT.
        val adHeight = if (fixedSize) adViewHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        return ViewGroup.LayoutParams(adViewWidth, adHeight)
    }

    /**
     * 获取banner广告view
     */
    private fun getAdView(): ATBannerView? {
        val view = adView
        if (view != null) {
            return view
        }
        // Without an activity no view is created, and every caller treats the null as no-op.
        val act = activity ?: return null
        return ATBannerView(act).also {
            it.setPlacementId(placementId)
            it.setLocalExtra(localExtra)
            it.setBannerAdListener(this)
            adView = it
        }
    }

    /**
     * 触发另一个Banner加载器去加载
     */
    private fun notifyOtherLoaders(useSelf: Boolean = false) {
        if (useSelf) {
            // useSelf is set only by the visibility task, which re-requests on this loader instead
            // of the others.
            requestAdNow()
        } else {
            BannerAdManager
                .getLoaders(placementId)
                .filter { it != this }
                .forEach { it.requestAdNow() }
        }
    }

    /**
     * 发起广告请求
     */
    private fun requestAdNow() {
        makeAdRequest()
    }

    /**
     * 设置请求状态
     */
    private fun setRequesting(state: Boolean) {
        // Only real changes reach the manager, so a loader that never set the shared flag cannot
        // clear one set by another loader.
        if (state == requesting) return
        requesting = state
        BannerAdManager.setRequesting(placementId, state)
    }

    /**
     * 获取有效广告缓存
     */
    fun getValidAdCaches(forceUpdate: Boolean = false): MutableList<ATAdInfo>? {
        val view = getAdView()
        val caches = view?.checkValidAdCaches()
        // The caches are read first; forceUpdate then releases the view, which is skipped while a
        // request is pending.
        if (forceUpdate) {
            release("getValidAdCaches")
        }
        return caches
    }

    override fun onBannerLoaded() {
        // Listener results are marked fromListener so that repeats are told apart from offline
        // failures.
        handleLoaded(true)
    }

    override fun onBannerFailed(adError: AdError?) {
        handleFailure(adError, true)
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClick:$atAdInfo")
        callbacks?.onAdClick?.invoke(atAdInfo)
    }

    override fun onBannerShow(atAdInfo: ATAdInfo?) {
        // onAdShow fires once per request (reset in onRequest). With preloadEnabled and an owner
        // that still has a context, the next banner is preloaded.
        if (showReported) return
        // onAdShow fires at most once per request.
        showReported = true
        LogUtils.dTag(logTag, "onAdShow:$atAdInfo")
        callbacks?.onAdShow?.invoke(atAdInfo)
        // With preloading on, every first show creates a new auto-requesting loader for the same
        // config while the owner still has a context.
        if (preloadEnabled && owner.getContext() != null) {
            TopOn.createBannerAdLoader(owner, bannerConfig, autoRequest = true)
        }
    }

    override fun onBannerClose(atAdInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClose:$atAdInfo")
        // The view is released unless the onAdClose handler returns false; no handler counts as
        // releasing.
        if (callbacks?.onAdClose?.invoke(atAdInfo) != false) {
            release("onAdClose")
            resetRenderState()
        }
    }

    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo?) {
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.dTag(logTag, "onDestroy")
        // Marking released makes a later render with a pending show report onAdRenderFail instead
        // of attaching the view.
        owner.lifecycle.removeObserver(this)
        released = true
    }
}
