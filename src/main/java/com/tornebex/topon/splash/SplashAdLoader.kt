/*
 * Loads and shows a TopOn splash ad for one placement, tied to the lifecycle of the page that owns
 * it. loadAd or startLoad sets a preload or render flag, registers the loader with SplashAdManager
 * and runs makeAdRequest. SDK callbacks then lead either to onLoadResult, which may show the ad,
 * or to handleLoadFail, which retries after a delay or releases the ad. The boolean flags are
 * reset in onRequestStart and make each callback fire once per request. Loaders on the same
 * placement share a requesting mark through SplashAdManager, and they wake each other with
 * notifyAdRequest when one of them finishes.
 */
package com.tornebex.topon.splash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediationRequestInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.removeAllChildViews
import com.tornebex.topon.TopOn
import com.tornebex.topon.views.BaseAdLayout
import com.tornebex.topon.views.SplashAdLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import handler.HandlerHost
import thread.runOnMainThread

/**
 * The splashAdCallback lambda fills in a SplashAdListener that init builds. The LifecycleOwner
 * drives onResume and onDestroy, and it is also the page whose visibility gates showing.
 */
class SplashAdLoader(
    owner: LifecycleOwner,
    splashAdConfig: SplashAdConfig,
    flAdContainer: SplashAdLayout? = null,
    splashAdCallback: SplashAdListener.() -> Unit = {},
) : HandlerHost, ATSplashAdListener, DefaultLifecycleObserver {

    private var lifecycleOwner: LifecycleOwner = owner

    private val config: SplashAdConfig = splashAdConfig

    private var adContainer: SplashAdLayout? = flAdContainer

    private val splashAdCallback: SplashAdListener.() -> Unit = splashAdCallback

    /**
     * 是否为预加载请求
     */
    private var splashPreload = false

    /**
     * 是否在加载完成后展示广告
     */
    private var splashRender = false

    /**
     * 当前是否处于请求中状态
     */
    private var isRequesting = false

    /**
     * 是否已经尝试加载过广告
     */
    private var hasRequested = false

    /**
     * 是否已经触发过加载失败
     */
    private var onLoadFailure = false

    /**
     * 是否已经触发过加载成功
     */
    private var onLoadSuccess = false

    /**
     * 当前广告是否已经触发过展示回调
     */
    private var adShowed = false

    /**
     * 加载超时
     */
    private var loadTimedOut = false

    /**
     * 广告是否应延迟展示，直到视图重新可见
     */
    private var delayAdShow = false

    /**
     * 当前广告是否已经完成关闭回调处理
     */
    private var adClosed = false

    // Counts retries since the last startLoad that was not a retry. startLoad resets it to 0,
    // onRetry increments it, and error 4003 jumps it to retryMaxCount.
    private var retryCount = 0

    // Set by onAdRelease and by onDestroy. While it is true, a pending render ends in onRenderFail
    // and onAdClose is not invoked.
    var released = false

    /**
     * 当前是否处于广告展示状态
     */
    private var isAdShowing = false

    private var callbacks: SplashAdListener? = null

    private var adInfo: ATAdInfo? = null

    // Created on demand by obtainSplashAd and dropped by release, so the next request builds a new
    // SDK object.
    private var splashAd: ATSplashAd? = null

    // A non-null value means a retry is already posted, and handleRetry will not post a second
    // one.
    private var retryRunnable: Runnable? = null

    private var delayAdShowRunnable: Runnable? = null

    // A non-null value means a timeout timer is armed, and startLoadTimeOutTimer will not arm
    // another.
    private var loadTimeoutRunnable: Runnable? = null

    private val tag: String by lazy { this.javaClass.simpleName }

    // Resolved on first use and cached. When it is null, obtainSplashAd returns null and no ad is
    // created.
    private val activity: FragmentActivity? by lazy { lifecycleOwner.getContext() }

    private val placementId: String by lazy { config.placementId }

    private val adViewWidth: Int by lazy { config.adViewWidth }

    private val adViewHeight: Int by lazy { config.adViewHeight }

    private val retryMaxCount: Int by lazy { config.retryCount }

    private val retryIntervalTime: Long by lazy { config.retryDelay }

    private val loadTimeOutTime: Long by lazy { config.loadTimeOut }

    private val showTimeOutTime: Long by lazy { config.showTimeOut }

    private val isOpenPreload: Boolean by lazy { config.isPreload }

    private val isIgnoreAdStatus: Boolean by lazy { config.isIgnoreVisible }

    private val isIgnoreFullAdLoad: Boolean by lazy { config.isIgnoreFullAdShow }

    private val atRequestInfo: ATMediationRequestInfo? by lazy { config.atRequestInfo }

    private val defaultSourceConfig: String by lazy { config.defaultAdSourceConfig }

    // Width and height are sent only when both are positive: 1080 by 0 sends no size. The
    // click-confirm flag is the opposite of isOpenDirectDownload.
    private val localExtraMap: Map<String, Any> by lazy {
        mutableMapOf<String, Any>().apply {
            if (adViewWidth > 0 && adViewHeight > 0) {
                put("key_width", adViewWidth)
                put("key_height", adViewHeight)
            }
            put("ad_click_confirm_status", !TopOn.tpConfig.isOpenDirectDownload)
        }
    }

    // Runs init during construction, so onAdStart fires before the constructor returns.
    init {
        this.init()
    }

    fun init() {
        // The listener is created first and then passed to the lambda as its receiver, so any
        // callback the lambda leaves unset stays null.
        val listener = SplashAdListener().also { splashAdCallback(it) }
        callbacks = listener
        listener.onAdStart?.invoke(this)
        adContainer?.setLoader(this)
        // Fragment 优先使用视图生命周期，获取失败时回退到 Fragment 本身
        val observerOwner = lifecycleOwner.let {
            if (it is Fragment) {
                try {
                    it.viewLifecycleOwner
                } catch (e: IllegalStateException) {
                    it
                }
            } else {
                it
            }
        }
        // The observer gets onResume, which retries a deferred show, and onDestroy, which marks
        // the loader released.
        observerOwner.lifecycle.addObserver(this)
    }

    /**
     * 获取广告对象，不存在时按配置创建
     */
    private fun obtainSplashAd(): ATSplashAd? {
        // Returns the cached instance, so the constructor options below apply only when the SDK
        // object is first built.
        splashAd?.let { return it }
        val context = activity ?: return null
        // With no default source config, atRequestInfo is passed; otherwise the config string is
        // used instead. The Long timeout is narrowed with toInt.
        val ad = if (defaultSourceConfig.isBlank()) {
            ATSplashAd(
                context,
                placementId,
                atRequestInfo,
                this,
                loadTimeOutTime.toInt()
            )
        } else {
            ATSplashAd(
                context,
                placementId,
                this,
                loadTimeOutTime.toInt(),
                defaultSourceConfig
            )
        }
        ad.setLocalExtra(localExtraMap)
        splashAd = ad
        return ad
    }

    fun makeAdRequest(isRetry: Boolean = false) {
        // Without a retry, a call (for example from another loader's notify)
        // only proceeds while this loader still has a preload or render pending.
        if (!isRetry && !splashPreload && !splashRender) {
            LogUtils.dTag(tag, "makeAdRequest --- 11")
            return
        }
        if (!isRetry && !checkAdEnvironment()) {
            LogUtils.dTag(tag, "makeAdRequest --- isAdViewVisible")
            return
        }

        // The branches are checked in order. A ready ad is handled as loaded at once; no network
        // means failure; an SDK load already in flight, or another loader's request, only arms the
        // timeout; anything else starts a new load.
        val adStatus = obtainSplashAd()?.checkAdStatus()
        if (adStatus?.isReady == true) {
            LogUtils.dTag(tag, "makeAdRequest --- isReady")
            onRequestStart()
            // isLoad false marks a cached ad. The first time, onLoadResult still goes through
            // onLoaded; after that it goes straight to rendering.
            onLoadResult(false, false)
        } else if (!NetworkUtils.isConnected()) {
            LogUtils.dTag(tag, "makeAdRequest --- disconnected")
            onRequestStart()
            // A null error from here is not a listener call. The first failure reports
            // onAdLoadFail, and later ones go directly to retry.
            handleLoadFail(null, false)
        } else if (adStatus?.isLoading == true) {
            LogUtils.dTag(tag, "makeAdRequest --- isLoading")
            // The SDK already has a load running, so this loader does not mark the placement as
            // requesting. It relies on the timer to end the wait if no callback arrives.
            setRequestingStatus(false)
            startLoadTimeOutTimer()
        } else if (!isRetry && SplashAdManager.isRequesting(placementId)) {
            LogUtils.dTag(tag, "makeAdRequest --- isRequesting")
            startLoadTimeOutTimer()
        } else {
            LogUtils.dTag(tag, "makeAdRequest --- startRequest")
            onRequestStart()
            // The placement is marked as requesting before loadAd, so other loaders that reach
            // makeAdRequest wait instead of loading too.
            setRequestingStatus(true)
            obtainSplashAd()?.loadAd()
        }
    }

    fun checkAdEnvironment(isAdRender: Boolean = false): Boolean {
        // A preload is always allowed. Otherwise the container must be exposed and any FlySupport
        // page visible; a null container, or one that is not a BaseAdLayout, counts as attached.
        val allow = when {
            splashPreload -> {
                true
            }

            !isAdViewAttached() -> {
                false
            }

            (lifecycleOwner as? FlySupportFragment)?.isPageVisible() == false -> {
                false
            }

            (lifecycleOwner as? FlySupportActivity)?.isPageVisible() == false -> {
                false
            }

            else -> {
                true
            }
        }
        // When the view or page check fails, the request is still allowed if isIgnoreVisible is
        // set, except on the render path when AppUtils.isAppForeground() returns false.
        val allowIt = if (allow) allow else isIgnoreAdStatus && !(isAdRender && !AppUtils.isAppForeground())
        // Each refusal sets delayAdShow. For example, a render on a hidden fragment with
        // isIgnoreVisible false returns false and waits for onUpdateAdVisible.
        return allowIt.also { if (!it) delayAdShow = true }
    }

    // The first failure reports through onLoadError. After that, SDK failures (fromListener true)
    // go through onLoadError without the callback, which still clears requesting and the timeout.
    // Other failures go straight to retry.
    fun handleLoadFail(adError: AdError? = null, fromListener: Boolean = false) {
        when {
            onLoadFailure -> {
                if (fromListener) {
                    onLoadError(adError, false)
                } else {
                    handleRetry(adError)
                }
            }

            else -> {
                // onLoadFailure is cleared only in onRequestStart, so onAdLoadFail fires at most
                // once between two startLoad calls.
                onLoadFailure = true
                onLoadError(adError)
            }
        }
    }

    // With isCallback false, the log and onAdLoadFail are skipped. The requesting mark and timer
    // are still cleared, and handleRetry still runs.
    private fun onLoadError(adError: AdError?, isCallback: Boolean = true) {
        if (isCallback) {
            LogUtils.dTag(tag, "onAdLoadFail:${adError?.fullErrorInfo}")
        }
        setRequestingStatus(false)
        removeCallbacks(loadTimeoutRunnable)
        loadTimeoutRunnable = null
        if (isCallback) {
            callbacks?.onAdLoadFail?.invoke(adError)
        }
        handleRetry(adError)
    }

    private fun handleRetry(adError: AdError?) {
        // 错误码 4003 时不再重试
        if (adError?.code == "4003") {
            retryCount = retryMaxCount
        }
        // With retryCount 3 and a positive delay, each of the first three failures posts a retry;
        // the fourth failure finds 3 <= 3 and gives up.
        if (!isRetryFinished()) {
            if (retryRunnable != null) return
            // Chosen when the retry is scheduled: if a render is pending, the retry is a render,
            // otherwise a preload.
            val isPreload = !splashRender
            postDelayed(Runnable { onRetry(isPreload) }.also { retryRunnable = it }, retryIntervalTime)
            return
        }
        // The pending flag is cleared first because release acts only when neither flag is set. If
        // both flags are set, only splashPreload is cleared and release does nothing.
        if (splashPreload) {
            splashPreload = false
            release("globalPreload")
        } else if (splashRender) {
            splashRender = false
            release("showAfterLoaded")
        }
        // Once this loader has given up, other loaders on the placement get a chance to request.
        notifyAdRequest(false)
    }

    private fun onRetry(isPreload: Boolean) {
        LogUtils.dTag(tag, "onAdLoadFail --- retry:$isPreload")
        // retryCount is incremented before startLoad, which is called with isRetry true so the
        // count is not reset to 0.
        retryRunnable = null
        retryCount++
        startLoad(isPreload, true)
    }

    fun isRetryFinished(): Boolean {
        // A zero or negative interval turns retries off completely, whatever the retry count.
        return retryIntervalTime <= 0L || retryMaxCount <= retryCount
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        onLoadResult(isLoad = true, onTimeOut = isTimeout)
    }

    override fun onNoAdError(adError: AdError?) {
        handleLoadFail(adError, true)
    }

    override fun onAdLoadTimeout() {
        // Guarded because both the SDK and the posted timer can call this. The guard is cleared in
        // onRequestStart.
        if (loadTimedOut) return
        loadTimedOut = true
        LogUtils.dTag(tag, "onAdLoadTimeout")

        removeCallbacks(loadTimeoutRunnable)
        loadTimeoutRunnable = null
        // The timeout is treated as an SDK failure with a null error.
        onNoAdError(null)
    }

    /**
     * 开屏广告加载结果处理，首次加载成功时触发加载回调
     */
    fun onLoadResult(isLoad: Boolean = false, onTimeOut: Boolean = false) {
        // Only the first success that is not a timeout reports onAdLoadSuc. A timed-out first load
        // goes through onLoaded(false), which never invokes onAdLoadSuc; a cached ready ad seen
        // again goes straight to rendering.
        if (!onLoadSuccess && !onTimeOut) {
            onLoadSuccess = true
            onLoaded()
            return
        }

        if (isLoad) {
            onLoaded(false)
        } else {
            onRenderSuccess()
        }
    }

    private fun onLoaded(isCallback: Boolean = true) {
        if (isCallback) {
            LogUtils.dTag(tag, "onAdLoaded")
        }
        setRequestingStatus(false)
        removeCallbacks(loadTimeoutRunnable)
        loadTimeoutRunnable = null
        if (isCallback) {
            callbacks?.onAdLoadSuc?.invoke()
        }
        // Rendering happens only if a render is pending. A finished preload is then released,
        // unless a render is still waiting for it.
        onRenderSuccess()
        if (splashPreload) {
            splashPreload = false
            release("globalPreload")
        }
        notifyAdRequest(false)
    }

    fun onRequestStart() {
        // hasRequested is cleared only by startLoad, so these flags are reset and onAdRequest
        // fires once per startLoad.
        if (hasRequested) return
        hasRequested = true
        LogUtils.dTag(tag, "onAdRequest")
        loadTimedOut = false
        onLoadFailure = false
        onLoadSuccess = false
        adShowed = false
        adClosed = false

        callbacks?.onAdRequest?.invoke()
    }

    fun onRenderFail() {
        LogUtils.dTag(tag, "onAdRenderFail")
        callbacks?.onAdRenderFail?.invoke()
    }

    fun onRenderSuccess() {
        when {
            // Once the loader is released, a pending render is abandoned with onRenderFail instead
            // of being shown.
            splashRender && released -> {
                splashRender = false
                onRenderFail()
                release("onAdRenderSuc")
            }

            // If the environment check fails, splashRender stays set and delayAdShow is raised, so
            // onResume can try again later.
            splashRender && checkAdEnvironment(true) -> {
                // Unless isIgnoreFullAdShow is set, another full-screen or splash ad on screen
                // cancels this render through onAdDisableLoad.
                if (!isIgnoreFullAdLoad && (TopOn.isFullScreenAdShowing() || TopOn.isSplashAdShowing())) {
                    LogUtils.dTag(tag, "onAdRenderSuc --- onAdDisableLoad")
                    callbacks?.onAdDisableLoad?.invoke()
                    splashRender = false
                    release("onAdDisableLoad")
                    return
                }
                // splashRender is cleared before show, so if show or a callback throws, release in
                // onFailure can tear down.
                runCatching {
                    LogUtils.dTag(tag, "onAdRenderSuc")
                    splashRender = false
                    // Unregistered before showing, so notifications from other loaders no longer
                    // reach this one.
                    unregisterLoader()
                    setAdShowingStatus(true)
                    obtainSplashAd()?.show(activity, adContainer)
                    callbacks?.onAdRenderSuc?.invoke()
                }.onFailure {
                    onRenderFail()
                    release("onAdRenderSuc2")
                }
            }
        }
    }

    fun onUpdateAdVisible() {
        if (!delayAdShow) return
        delayAdShow = false
        LogUtils.dTag(tag, "onUpdateAdVisible")
        removeCallbacks(delayAdShowRunnable)
        delayAdShowRunnable = Runnable { notifyAdRequest(true) }
        // The request runs after 300 ms when the SDK reports valid cached ads, otherwise at once.
        // Checking the cache creates the SDK object if there is none.
        val delay = if (getValidAdCaches().isNullOrEmpty()) 0L else 300L
        postDelayed(delayAdShowRunnable, delay)
    }

    fun startLoadTimeOutTimer() {
        // A zero timeout disables the timer, and an armed timer is never replaced.
        if (loadTimeOutTime > 0L && loadTimeoutRunnable == null) {
            postDelayed(Runnable {
                loadTimeoutRunnable = null
                // The wait branches of makeAdRequest skip onRequestStart. Calling it here makes a
                // timeout count as a request and clears loadTimedOut before the check in
                // onAdLoadTimeout.
                onRequestStart()
                onAdLoadTimeout()
            }.also { loadTimeoutRunnable = it }, loadTimeOutTime)
        }
    }

    fun onAdRelease(from: String = "") {
        LogUtils.dTag(tag, "onAdRelease --- from:$from")
        // release tears down only when nothing is pending; a pending render ends later through the
        // released branch of onRenderSuccess.
        released = true
        release(from)
        hidePlaceHolderView()
        notifyAdRequest(false)
    }

    fun release(from: String) {
        // Callers clear splashPreload or splashRender before calling this, or the ad is kept for
        // the pending work.
        if (!splashPreload && !splashRender) {
            LogUtils.dTag(tag, "release --- from:$from")
            unregisterLoader()
            setRequestingStatus(false)
            setAdShowingStatus(false)
            obtainSplashAd()?.onDestory()
            splashAd = null
        }
    }

    override fun onAdShow(info: ATAdInfo?) {
        if (adShowed) return
        adShowed = true
        LogUtils.dTag(tag, "onAdShow:$info")

        adInfo = info
        callbacks?.onAdShow?.invoke(info)

        // The show timeout dismisses the ad itself; adClosed makes a later SDK dismissal a no-op.
        if (showTimeOutTime > 0L) {
            postDelayed(Runnable { onAdDismiss(null, null) }, showTimeOutTime)
        }
    }

    override fun onAdClick(info: ATAdInfo?) {
        LogUtils.dTag(tag, "onAdClick:$info")
        callbacks?.onAdClick?.invoke(info)
    }

    /**
     * 广告关闭，释放广告并按配置重新预加载
     */
    override fun onAdDismiss(info: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        if (adClosed) return
        adClosed = true
        // The show timeout passes null, so the info saved in onAdShow is reported instead.
        val dismissInfo = info ?: adInfo
        LogUtils.dTag(tag, "onAdClose:$dismissInfo")

        extraInfo?.atSplashEyeAd?.destroy()
        setAdShowingStatus(false)

        if (!released) {
            callbacks?.onAdClose?.invoke(dismissInfo)
        }

        release("onAdClose")
        hidePlaceHolderView()
        // With preload on and the context still present, a new loader for the same owner and
        // config is created through TopOn.
        if (isOpenPreload && lifecycleOwner.getContext() != null) {
            TopOn.createSplashAdLoader(lifecycleOwner, config, autoRequest = true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.dTag(tag, "onDestroy")
        // This only marks the loader released. A later onRenderSuccess or onAdRelease does the
        // teardown.
        owner.lifecycle.removeObserver(this)
        released = true
    }

    override fun onResume(owner: LifecycleOwner) {
        onUpdateAdVisible()
    }

    /**
     * 为 true 时由当前加载器发起请求，否则通知同广告位的其他加载器发起请求
     */
    fun notifyAdRequest(isSelf: Boolean = false) {
        if (isSelf) {
            tryAdRequest()
            return
        }
        // Each other loader runs makeAdRequest, which returns at once unless that loader has a
        // preload or render pending.
        SplashAdManager.getLoaders(placementId)
            .filter { it != this }
            .forEach { it.tryAdRequest() }
    }

    fun tryAdRequest() {
        makeAdRequest()
    }

    fun loadAd(isPreload: Boolean = false) {
        startLoad(isPreload)
    }

    fun startLoad(isPreload: Boolean = false, isRetry: Boolean = false) {
        // Everything runs on the main thread, so the flags are only touched there.
        runOnMainThread {
            if (isPreload) {
                // A second non-retry request of the same kind is ignored while the first is
                // pending.
                if (!isRetry && splashPreload) return@runOnMainThread
                splashPreload = true
            } else {
                if (!isRetry && splashRender) return@runOnMainThread
                splashRender = true
            }
            if (!isRetry) {
                retryCount = 0
            }
            // Clearing hasRequested lets onRequestStart reset the per-request flags again; the
            // runnable fields are cleared so new timers and retries can be armed.
            hasRequested = false
            removeAllCallbacks()
            loadTimeoutRunnable = null
            retryRunnable = null
            registerLoader()
            makeAdRequest(isRetry)
        }
    }

    fun setAdShowingStatus(isShowing: Boolean) {
        // Skips repeated values, so TopOn's global flag only changes on a real transition.
        if (isShowing == isAdShowing) return
        isAdShowing = isShowing
        TopOn.setSplashAdShowing(isShowing)
    }

    fun setRequestingStatus(requesting: Boolean) {
        // Skips repeated values, so SplashAdManager sees one set and one clear per transition.
        if (requesting == isRequesting) return
        isRequesting = requesting
        SplashAdManager.setRequesting(placementId, requesting)
    }

    fun getValidAdCaches(forceUpdate: Boolean = false): List<ATAdInfo>? {
        val list = obtainSplashAd()?.checkValidAdCaches()
        // With forceUpdate, the ad is released after the cache list is read, which takes effect
        // only if nothing is pending.
        if (forceUpdate) {
            release("getValidAdCaches")
        }
        return list
    }

    fun isAdViewAttached(): Boolean {
        return (adContainer as? BaseAdLayout)?.isExposed() ?: true
    }

    fun hidePlaceHolderView() {
        adContainer.removeAllChildViews()
    }

    fun unregisterLoader() {
        SplashAdManager.removeLoader(placementId, this)
    }

    fun registerLoader() {
        SplashAdManager.addLoader(placementId, this)
    }
}
