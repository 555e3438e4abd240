/*
 * Loads and shows a TopOn interstitial for one placement on behalf of a lifecycle owner, and
 * reports each stage through the InsertAdCallbacks DSL. loadAd and postLoad set one of two
 * intents, preload (globalPreload) or show once ready (showAfterLoaded); makeAdRequest then either
 * uses a ready cached ad, fails at once when offline, waits on a load already in flight, or starts
 * a new load, and posts a timeout alongside. SDK listener callbacks and the timeout lead into
 * handleAdLoaded or handleLoadFail, which clear the timeout, retry after a delay, show the ad
 * through onAdRenderSuc when the screen allows it, and drop the SDK object once no intent is left.
 * Loaders that share a placement register with InsertAdManager, which keeps a requesting flag for
 * each placement, and each finished cycle asks the other loaders to request again. The lifecycle
 * observer retries a blocked show on onResume and marks the loader released on destroy.
 */
package com.tornebex.topon.insert

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.tornebex.common.ext.getContext
import com.tornebex.topon.TopOn
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import handler.HandlerHost
import thread.runOnMainThread

/**
 * 插屏广告
 */
class InsertAdLoader(
        private var owner: LifecycleOwner,
        private val insertAdConfig: InsertAdConfig,
        private val insertAdCallback: (InsertAdCallbacks.() -> Unit) = {},
) : DefaultLifecycleObserver, ATInterstitialListener, HandlerHost {
    private val logTag by lazy { this.javaClass.simpleName }

    /**
     * 当前 Activity
     */
    private val fragmentActivity by lazy { owner.getContext() }

    /**
     * 插屏 AD ID
     */
    private val placementId by lazy { insertAdConfig.placementId }

    /**
     * 有关广告宽高为0时，则代表自动宽高
     */
    private val adViewWidth by lazy { insertAdConfig.adViewWidth }
    private val adViewHeight by lazy { insertAdConfig.adViewHeight }

    /**
     * 加载失败时的重试次数
     */
    private val retryCount by lazy { insertAdConfig.retryCount }

    /**
     * 加载失败时的重试间隔
     */
    private val retryDelay by lazy { insertAdConfig.retryDelay }

    /**
     * 加载超时时的时间
     */
    private val loadTimeOut by lazy { insertAdConfig.loadTimeOut }

    /**
     * 是否预加载
     */
    private val isPreload by lazy { insertAdConfig.isPreload }

    /**
     * TopOn 插屏广告
     */
    private var interstitial: ATInterstitial? = null

    /**
     * 广告回调接口
     */
    private var callbacks: InsertAdCallbacks? = null

    /**
     * 是否万全释放
     */
    private var released = false

    /**
     * 是否在显示广告
     */
    private var showing = false

    /**
     * 获取广告是否忽略当前界面可见，true 表示可在后台接收广告
     */
    private val isIgnoreVisible by lazy { insertAdConfig.isIgnoreVisible }

    /**
     * 是否忽略全屏广告是否在显示，忽略则全屏广告也正常展示
     */
    private val isIgnoreFullAdShow by lazy { insertAdConfig.isIgnoreFullAdShow }

    /**
     * 是否通过预加载重新加载
     */
    private val isReloadWhenPreload by lazy { insertAdConfig.isReloadWhenPreload }

    /**
     * 全局刷新即转化为预加载
     */
    private var globalPreload: Boolean = false

    /**
     * 刷新后等待广告准备就绪后再展示
     */
    private var showAfterLoaded: Boolean = false

    /**
     * 是否走过请求流程
     */
    private var requestStarted = false

    /**
     * 是否走过加载失败回调
     */
    private var loadFailHandled = false

    /**
     * 是否走过加载成功回调
     */
    private var loadedHandled = false

    /**
     * 广告是否显示过
     */
    private var showReported = false

    /**
     * TopOn 加载广告时的参数
     */
    private val localExtraMap: MutableMap<String, Any> by lazy {
        // Width and height go in only when positive, so a config value of 0 leaves the size to the
        // SDK (automatic size).
        mutableMapOf<String, Any>().apply {
            if (adViewWidth > 0) {
                put("key_width", adViewWidth)
            }
            if (adViewHeight > 0) {
                put("key_height", adViewHeight)
            }
            // The click-confirm flag is the inverse of the global direct-download switch.
            put("ad_click_confirm_status", !TopOn.tpConfig.isOpenDirectDownload)
        }
    }

    /**
     * 是否处于加载中
     */
    private var requesting = false

    /**
     * 是否将不可见变为可见后刷新
     */
    private var visibleUpdatePending = false

    /**
     * 是否已经超时了
     */
    private var timeoutHandled = false

    /**
     * 重试请求广告的次数
     */
    private var attemptCount = 0

    /**
     * 广告重新请求延时对象
     */
    private var retryRunnable: Runnable? = null

    /**
     * 主动拉取是否在使用
     */
    private var reloadAfterClose = false

    /**
     * 获取组件是否已释放
     */
    fun isReleased() = released

    /**
     * 设置组件是否已释放
     */
    fun setReleased(released: Boolean) {
        // released is read only by onAdRenderSuc, where it cancels a pending show; setting it does
        // not stop a load already in progress.
        this.released = released
    }

    // Holds the delayed reload that onUpdateAdVisible posts, so a later visibility change can
    // remove it before posting a new one.
    private var visibleRunnable: Runnable? = null

    // Non-null means a timeout is pending; scheduleTimeout refuses to post a second one until this
    // is cleared.
    private var timeoutRunnable: Runnable? = null

    // Example: with retryCount 2 and retryDelay 1000, failures at attemptCount 0 and 1 each
    // schedule a retry, and the third failure (attemptCount 2) is final; a retryDelay of 0
    // disables retries entirely.
    private val isRetryExhausted get() = retryDelay <= 0L || retryCount <= attemptCount

    init {
        // 初始化广告回调
        callbacks = InsertAdCallbacks().also(insertAdCallback)
        // onAdStart fires during construction, before the lifecycle observer is attached.
        callbacks?.onAdStart?.invoke(this)
        // 监听 Lifecycle 的生命周期事件，Fragment 视图未创建时退回 owner
        if (owner is Fragment) {
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view yet;
            // the fragment's own lifecycle is used in that case.
            try {
                (owner as Fragment).viewLifecycleOwner
            } catch (e: IllegalStateException) {
                owner
            }
        } else {
            owner
        }.lifecycle.addObserver(this)
    }

    /**
     * 可见回调
     */
    override fun onResume(owner: LifecycleOwner) {
        // Only acts if canShowAd earlier found the screen hidden and set visibleUpdatePending.
        onUpdateAdVisible()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.dTag(logTag, "onDestroy")
        owner.lifecycle.removeObserver(this)
        // Only marks the loader; the interstitial is not released here, and a later pending show
        // ends in onAdRenderFail instead.
        released = true
    }

    fun loadAd(preload: Boolean = false) {
        postLoad(preload)
    }

    // isRetry callers are the retry Runnable in handleLoadFailure; they skip the duplicate check
    // and keep attemptCount.
    fun postLoad(preload: Boolean = false, isRetry: Boolean = false) {
        runOnMainThread {
            if (preload) {
                // A second non-retry call while the same intent is still pending is dropped, so
                // repeated loadAd calls start one cycle.
                if (!isRetry && globalPreload) {
                    return@runOnMainThread
                }
                globalPreload = true
            } else {
                if (!isRetry && showAfterLoaded) {
                    return@runOnMainThread
                }
                showAfterLoaded = true
            }
            if (!isRetry) {
                attemptCount = 0
            }
            // Reset so the next onAdRequest starts a fresh cycle and clears the per-cycle handled
            // flags.
            requestStarted = false
            removeAllCallbacks()
            // Both references are nulled so scheduleTimeout and handleLoadFailure are free to post
            // new Runnables.
            timeoutRunnable = null
            retryRunnable = null
            registerToManager()
            makeAdRequest(isRetry)
        }
    }

    // Unlike postLoad this runs on the caller's thread and resets nothing; it does anything only
    // while this loader has a pending intent.
    fun requestAdNow() {
        makeAdRequest()
    }

    /**
     * 广告请求流程
     */
    fun makeAdRequest(isRetry: Boolean = false) {
        // Without a pending intent (e.g. a loader nudged by reloadOthers after its ad was shown)
        // there is nothing to do.
        if (!isRetry && !globalPreload && !showAfterLoaded) {
            LogUtils.dTag(logTag, "makeAdRequest --- 11")
            return
        }
        // When hidden, canShowAd sets visibleUpdatePending so onResume repeats this request.
        if (!isRetry && !canShowAd()) {
            LogUtils.dTag(logTag, "makeAdRequest --- isAdViewVisible")
            return
        }
        val adStatus = getOrCreateInterstitial()?.checkAdStatus()
        val isReady = adStatus?.run {
            val isReady = isReady
            // A loader made after a close with reloadAfterClose set ignores a ready cache when
            // isReloadWhenPreload is on, and so forces a new load.
            if (isReady && reloadAfterClose && isReloadWhenPreload) {
                // 主动拉取是否在使用，是否通过预加载重新加载
                false
            } else {
                isReady
            }
        } ?: false
        if (isReady) {
            LogUtils.dTag(logTag, "makeAdRequest --- isReady")
            onAdRequest()
            // isLoad false marks the cached-ad path: if the load was already reported this cycle,
            // handleAdLoaded only tries to show.
            handleAdLoaded(isLoad = false, isTimeout = false)
            return
        }
        if (!NetworkUtils.isConnected()) {
            LogUtils.dTag(logTag, "makeAdRequest --- disconnected")
            onAdRequest()
            // Goes through the non-SDK failure path, so a repeated offline failure in one cycle
            // retries without notifying again.
            handleLoadFail(null)
            return
        }
        if (adStatus?.isLoading == true) {
            LogUtils.dTag(logTag, "makeAdRequest --- isLoading")
            // The SDK is already loading this instance; only the timeout is armed, and the
            // listener callback will finish the cycle.
            setRequesting(false)
            scheduleTimeout()
            return
        }
        // Another loader of the same placement is loading; this one waits, and that loader's
        // reloadOthers or this timeout resumes it.
        if (!isRetry && InsertAdManager.isRequesting(placementId)) {
            LogUtils.dTag(logTag, "makeAdRequest --- isRequesting")
            scheduleTimeout()
            return
        }
        LogUtils.dTag(logTag, "makeAdRequest --- startRequest")
        onAdRequest()
        setRequesting(true)
        getOrCreateInterstitial()?.load()
        scheduleTimeout()
    }

    /**
     * [ATInterstitialListener.onInterstitialAdLoadFail] 回调
     */
    override fun onInterstitialAdLoadFail(error: AdError?) {
        // Both SDK failures and timeouts arrive here with stopReload true.
        handleLoadFail(error, true)
    }

    /**
     * [onInterstitialAdLoadFail] 回调逻辑处理
     */
    private fun handleLoadFail(error: AdError?, stopReload: Boolean = false) {
        if (loadFailHandled) {
            // After the first failure in a cycle, listener failures are handled silently, while
            // offline failures skip the cleanup and go straight to the retry logic.
            if (stopReload) {
                notifyLoadFailed(error, logs = false, notify = false)
            } else {
                handleLoadFailure(error)
            }
            return
        }
        loadFailHandled = true
        notifyLoadFailed(error, logs = true, notify = true)
    }

    private fun notifyLoadFailed(error: AdError?, logs: Boolean = true, notify: Boolean = true) {
        if (logs) {
            LogUtils.dTag(logTag, "onAdLoadFail:${error?.fullErrorInfo}")
        }
        setRequesting(false)
        removeCallbacks(timeoutRunnable)
        timeoutRunnable = null
        if (notify) {
            callbacks?.onAdLoadFail?.invoke(error)
        }
        handleLoadFailure(error)
    }

    private fun handleLoadFailure(error: AdError?) {
        // 错误码 4003 时不再重试
        if (error?.code == "4003") {
            // Forcing attemptCount to retryCount makes isRetryExhausted true, so code 4003 ends
            // the cycle at once.
            attemptCount = retryCount
        }
        if (!isRetryExhausted) {
            // A retry is already scheduled; a second failure must not stack another.
            if (retryRunnable != null) {
                return
            }

            // Captured now so the retry restarts the same intent; a show intent has priority if
            // both are set.
            val retryPreload = !showAfterLoaded
            retryRunnable = Runnable {
                LogUtils.dTag(logTag, "onAdLoadFail --- retry:$retryPreload")
                retryRunnable = null
                attemptCount++
                postLoad(retryPreload, true)
            }
            postDelayed(retryRunnable, retryDelay)
            return
        }

        when {
            // The flags are cleared first because releaseAd does nothing while either flag is set.
            // If both are set, both are cleared here.
            globalPreload -> {
                globalPreload = false
                showAfterLoaded = false
                releaseAd("globalPreload")
            }
            showAfterLoaded -> {
                showAfterLoaded = false
                releaseAd("showAfterLoaded")
            }
        }
        // Other loaders waiting on this placement are asked to request now that this one has
        // finished.
        reloadOthers(false)
    }

    private fun onLoadTimeout() {
        // timeoutHandled is reset only in onAdRequest, so each cycle times out once.
        if (timeoutHandled) {
            return
        }

        timeoutHandled = true
        LogUtils.dTag(logTag, "onAdLoadTimeout")
        removeCallbacks(timeoutRunnable)
        onInterstitialAdLoadFail(null)
    }

    override fun onInterstitialAdLoaded() {
        // A load arriving after the timeout already failed the cycle does not fire onAdLoadSuc,
        // but can still show the ad.
        handleAdLoaded(true, timeoutHandled)
    }

    private fun handleAdLoaded(isLoad: Boolean, isTimeout: Boolean) {
        // The first success of a cycle notifies; later ones either clean up silently (SDK load) or
        // only attempt the show (cached ad).
        if (!loadedHandled && !isTimeout) {
            loadedHandled = true
            notifyLoaded(logs = true, notify = true)
            return
        }
        if (isLoad) {
            notifyLoaded(logs = false, notify = false)
        } else {
            onAdRenderSuc()
        }
    }

    private fun notifyLoaded(logs: Boolean, notify: Boolean) {
        if (logs) {
            LogUtils.dTag(logTag, "onAdLoaded")
        }

        setRequesting(false)
        removeCallbacks(timeoutRunnable)
        timeoutRunnable = null
        if (notify) {
            callbacks?.onAdLoadSuc?.invoke()
        }
        // Show is attempted before the preload flag is cleared; releaseAd below does nothing while
        // showAfterLoaded is still set.
        onAdRenderSuc()
        if (globalPreload) {
            globalPreload = false
            releaseAd("globalPreload")
        }
        reloadOthers(false)
    }

    fun onAdRelease(from: String = "") {
        LogUtils.dTag(logTag, "onAdRelease --- from:${from}")

        // Unlike onDestroy, this also drops the interstitial, unless an intent flag is still set.
        released = true
        releaseAd(from)
        reloadOthers(false)
    }

    private fun onRenderFail() {
        LogUtils.dTag(logTag, "onAdRenderFail")

        callbacks?.onAdRenderFail?.invoke()
    }

    /**
     * 是否展示广告
     */
    private fun onAdRenderSuc() {
        // A loader released while waiting to show reports onAdRenderFail instead of showing.
        if (showAfterLoaded && released) {
            showAfterLoaded = false
            onRenderFail()
            releaseAd("onAdRenderSuc")
            return
        }
        // canShowAd(true) also requires the app to be in the foreground when isIgnoreVisible is
        // what makes it visible.
        if (showAfterLoaded && canShowAd(true)) {
            TopOn.apply {
                // Unless told to ignore them, another full-screen ad or banner on screen blocks
                // this interstitial.
                if (!isIgnoreFullAdShow && (isFullScreenAdShowing() || isBannerAdShowing())) {
                    LogUtils.dTag(logTag, "onAdRenderSuc --- onAdDisableLoad")
                    callbacks?.onAdDisableLoad?.invoke()
                    releaseAd("onAdDisableLoad")
                    return
                }
            }
            runCatching {
                LogUtils.dTag(logTag, "onAdRenderSuc")
                showAfterLoaded = false
                // Unregistering first keeps reloadOthers from other loaders from pointing at a
                // loader that is now showing.
                unregisterFromManager()
                setShowing(true)
                // Any exception from show or the callback is caught below and reported as a render
                // failure.
                getOrCreateInterstitial()?.show(fragmentActivity)
                callbacks?.onAdRenderSuc?.invoke()
            }.onFailure {
                onRenderFail()
                releaseAd("onAdRenderSuc2")
            }
        }
    }

    private fun onAdRequest() {
        // Runs once per cycle; the cycle is reset by postLoad through requestStarted.
        if (requestStarted) {
            return
        }

        requestStarted = true
        LogUtils.dTag(logTag, "onAdRequest")
        timeoutHandled = false
        loadFailHandled = false
        loadedHandled = false
        showReported = false
        callbacks?.onAdRequest?.invoke()
    }

    fun onUpdateAdVisible() {
        if (!visibleUpdatePending) {
            return
        }
        visibleUpdatePending = false
        LogUtils.dTag(logTag, "onUpdateAdVisible")
        removeCallbacks(visibleRunnable)
        // reloadOthers(true) re-runs this loader's own request, which now passes the visibility
        // check.
        visibleRunnable = Runnable { reloadOthers(true) }
        val isEmpty = getValidAdCaches().isNullOrEmpty()
        // With a ready cache the reload waits 300 ms; with none it runs on the next handler turn.
        postDelayed(visibleRunnable, if (isEmpty) 0L else 300L)
    }

    private fun scheduleTimeout() {
        // A loadTimeOut of 0 or less disables the timeout.
        if (loadTimeOut <= 0L || timeoutRunnable != null) {
            return
        }

        timeoutRunnable = Runnable {
            timeoutRunnable = null
            // Starts the cycle if it had only been waiting on another loader, so onAdRequest fires
            // before the failure.
            onAdRequest()
            onLoadTimeout()
        }

        postDelayed(timeoutRunnable, loadTimeOut)
    }

    private fun releaseAd(from: String) {
        // A pending preload or show keeps the interstitial alive; callers clear the flags first
        // when they really mean to release.
        if (globalPreload || showAfterLoaded) {
            return
        }
        LogUtils.dTag(logTag, "release --- from:${from}")
        unregisterFromManager()
        setRequesting(false)
        setShowing(false)
        // Detaching the listener stops callbacks reaching this loader; the next
        // getOrCreateInterstitial builds a fresh instance.
        getOrCreateInterstitial()?.setAdListener(null)
        interstitial = null
    }

    private fun registerToManager() {
        InsertAdManager.addLoader(placementId, this)
    }

    private fun unregisterFromManager() {
        InsertAdManager.removeLoader(placementId, this)
    }

    private fun getOrCreateInterstitial(): ATInterstitial? {
        var result = interstitial
        if (result != null) {
            return result
        }

        // Without a context no instance is made, so every caller uses a safe call and does nothing
        // in that case.
        val safeActivity = fragmentActivity ?: return null
        result = ATInterstitial(safeActivity, placementId)
        result.setLocalExtra(localExtraMap)
        result.setAdListener(this)
        interstitial = result
        return result
    }

    private fun reloadOthers(force: Boolean = false) {
        if (force) {
            requestAdNow()
            return
        }

        // Loaders whose intent is already cleared return at once from makeAdRequest.
        InsertAdManager.getLoaders(placementId)
                .filter { it != this }
                .forEach { it.requestAdNow() }
    }

    /**
     * 当前界面是否可展示广告，不可见时标记为可见后刷新
     */
    fun canShowAd(isAdRender: Boolean = false): Boolean {
        // A preload does not depend on the screen, so it counts as visible. A FlySupportFragment
        // owner with isPageVisible() false is hidden. Otherwise a FlySupportActivity owner needs isPageVisible() true, and
        // any other owner counts as visible.
        var isVisible = if (globalPreload) {
            true
        } else {
            val fragment = owner as? FlySupportFragment
            if (fragment != null && !fragment.isPageVisible()) {
                false
            } else {
                val activity = owner as? FlySupportActivity
                activity == null || activity.isPageVisible()
            }
        }
        // 忽略界面可见时视为可见，渲染时还需 AppUtils.isAppForeground() 成立
        if (!isVisible && isIgnoreVisible && !(isAdRender && !AppUtils.isAppForeground())) {
            // Background delivery is allowed, except that rendering also needs the app in the
            // foreground.
            isVisible = true
        }
        if (!isVisible) {
            // Remembered so onResume can retry the request.
            visibleUpdatePending = true
        }
        return isVisible
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClose:$adInfo")
        setShowing(false)
        callbacks?.onAdClose?.invoke(adInfo)
        releaseAd("onAdClose")
        // The new loader is told it came from a close, so its makeAdRequest may skip a stale ready
        // cache.
        if (isPreload && owner.getContext() != null) {
            TopOn.createInsertAdLoader(owner, insertAdConfig, true, {
                // 主动拉取是否在使用
                it.reloadAfterClose = true
            })
        }
    }

    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
        LogUtils.dTag(logTag, "onAdClick:$adInfo")
        callbacks?.onAdClick?.invoke(adInfo)
    }

    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
        // showReported is reset per cycle in onAdRequest, so onAdShow fires once per request.
        if (showReported) {
            return
        }
        showReported = true
        LogUtils.dTag(logTag, "onAdShow:$adInfo")
        callbacks?.onAdShow?.invoke(adInfo)
    }

    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
    }

    private fun setShowing(value: Boolean) {
        // Only real changes are passed on, so the global showing state is not flipped twice by
        // repeated calls.
        if (value == showing) {
            return
        }
        showing = value
        TopOn.setInsertAdShowing(value)
    }

    private fun setRequesting(value: Boolean) {
        if (value == requesting) {
            return
        }
        requesting = value
        // Shares this loader's requesting state with the manager under the placement id, which
        // makeAdRequest of other loaders reads.
        InsertAdManager.setRequesting(placementId, value)
    }

    fun getValidAdCaches(forceUpdate: Boolean = false): List<ATAdInfo>? {
        return getOrCreateInterstitial()?.checkValidAdCaches()
                .also {
                    // forceUpdate releases the interstitial after reading the caches, subject to
                    // the same intent-flag guard.
                    if (forceUpdate) {
                        releaseAd("getValidAdCaches")
                    }
                }
    }
}
