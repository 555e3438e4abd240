/*
 * Wraps the TopOn ad views and listeners so that each splash, banner, native, interstitial and
 * rewarded load uses this app's placement ids and sizes and reports events to AgentEvent and
 * ReportHelper. Each show function builds a config and hands the caller's handler block to a
 * global* wrapper, which returns a new block for the SDK listener. That block runs the caller's
 * block on the listener and keeps a second listener built from the same block. It then installs
 * its own handlers, which call that second listener first and report afterwards. Sizes are given
 * in pt and converted with ptToPxInt.
 */
package com.tornebex.thermometer.helper

import androidx.lifecycle.LifecycleOwner
import app.config2.AppState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediationRequestInfo
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.thermometer.common.app.config.Config
import com.tornebex.thermometer.ui.view.HoverIconNativeAdRender
import com.tornebex.thermometer.ui.view.HoverTextNativeAdRender
import com.tornebex.topon.TopOn
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.banner.BannerAdListener
import com.tornebex.topon.insert.InsertAdCallbacks
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.nativead.BaseNativeAdRenderer
import com.tornebex.topon.nativead.DefaultNativeAdRender
import com.tornebex.topon.nativead.NativeAdCallbacks
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.reward.RewardAdConfig
import com.tornebex.topon.reward.RewardAdListener
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.splash.SplashAdListener
import com.tornebex.topon.views.BannerAdLayout
import com.tornebex.topon.views.NativeAdLayout
import com.tornebex.topon.views.SplashAdLayout
import kotlin.jvm.internal.Ref

/**
 * Placement comes from Config.splashId; callers that pass no block get ShowSplashAdBlock. The
 * block reaches the view's loadAd only after globalSplashAdCallback has wrapped it.
 */
fun SplashAdLayout.showSplashAd(
    owner: LifecycleOwner,
    atMediationSetting: ATMediationRequestInfo? = null,
    splashAdCallback: SplashAdListener.() -> Unit = ShowSplashAdBlock
) {
    // Unlike showSplashAdOnly, this config sets useLiveDataObserve and passes an optional
    // mediation setting. Both versions use the self-render splash.
    val splashConfig = SplashAdConfig(
        placementId = Config.splashId,
        useLiveDataObserve = true,
        isSelfRender = true,
        atRequestInfo = atMediationSetting,
    )
    // The caller's lambda is not handed to the SDK directly. The wrapper first runs it on the SDK
    // listener. It then applies it again to a fresh SplashAdListener kept as callback. Finally it
    // installs its own handlers on listener, which forward to that copy and then report. This way
    // every splash event is counted, whatever handlers the caller registers.
    loadAd(
        owner = owner,
        splashAdConfig = splashConfig,
        splashAdCallback = globalSplashAdCallback(splashConfig, splashAdCallback)
    )
}

/**
 * There is no default block here, so each caller must supply its own splash handlers.
 */
fun SplashAdLayout.showSplashAdOnly(
    owner: LifecycleOwner,
    splashAdCallback: SplashAdListener.() -> Unit,
) {
    // No mediation setting is passed here, and onlyForSplash is set.
    val splashConfig = SplashAdConfig(
        placementId = Config.splashId,
        onlyForSplash = true,
        isSelfRender = true,
    )
    // Goes through the same globalSplashAdCallback, so requests, shows and clicks are handled
    // exactly as in showSplashAd.
    loadAd(
        owner = owner,
        splashAdConfig = splashConfig,
        splashAdCallback = globalSplashAdCallback(splashConfig, splashAdCallback)
    )
}

/**
 * Width defaults to 375pt and height is fixed at 75pt, a 5:1 banner. Passing another width leaves
 * the height at 75pt, so the ratio shifts: 300pt wide gives 4:1.
 */
fun BannerAdLayout.showBannerAd(
    owner: LifecycleOwner,
    width: Int = ptToPxInt(375),
    bannerCallback: BannerAdListener.() -> Unit = ShowBannerAdBlock
) {
    // The caller's block reaches the SDK only through loadBannerAd, which wraps it for reporting.
    loadBannerAd(
        owner = owner,
        config = BannerAdConfig(
            placementId = Config.bannerId,
            adViewWidth = width,
            adViewHeight = ptToPxInt(75),
        ),
        callback = bannerCallback,
    )
}

/** 加载banner广告 */
private fun BannerAdLayout.loadBannerAd(
    owner: LifecycleOwner,
    config: BannerAdConfig,
    callback: BannerAdListener.() -> Unit = LoadBannerAdBlock,
) {
    // Banner loads go through globalBannerAdCallback, which reports request, show and click around
    // the caller's handlers.
    loadAd(
        owner = owner,
        bannerConfig = config,
        bannerCallback = globalBannerAdCallback(config, callback)
    )
}

/**
 * 46x68pt with the hover icon renderer. isAdLoadedOnce is set only on the two hover placements.
 */
fun NativeAdLayout.showHoverIconNativeAd(
    owner: LifecycleOwner,
    nativeAdCallback: NativeAdCallbacks.() -> Unit = ShowHoverIconNativeAdBlock
) {
    // Each call builds a new HoverIconNativeAdRender, so no renderer instance is shared between
    // loads.
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.hoverIconNativeId,
            adViewWidth = ptToPxInt(46),
            adViewHeight = ptToPxInt(68),
            isAdLoadedOnce = true,
        ),
        nativeAdRender = HoverIconNativeAdRender(),
        callback = nativeAdCallback
    )
}

/**
 * 161x50pt with the hover text renderer. It shares isAdLoadedOnce with the hover icon.
 */
fun NativeAdLayout.showHoverTextNativeAd(
    owner: LifecycleOwner,
    nativeAdCallback: NativeAdCallbacks.() -> Unit = ShowHoverTextNativeAdBlock
) {
    // Only the placement, size and renderer differ from showHoverIconNativeAd.
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.hoverTextNativeId,
            adViewWidth = ptToPxInt(161),
            adViewHeight = ptToPxInt(50),
            isAdLoadedOnce = true,
        ),
        nativeAdRender = HoverTextNativeAdRender(),
        callback = nativeAdCallback
    )
}

/**
 * 375x290pt with the default renderer. This is the only config here that sets observerCreate.
 */
fun NativeAdLayout.showOtherNativeAd(
    owner: LifecycleOwner,
    nativeAdCallback: NativeAdCallbacks.() -> Unit = ShowOtherNativeAdBlock
) {
    // No renderer is passed, so loadNativeAd's default DefaultNativeAdRender is used.
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.otherNativeId,
            adViewWidth = ptToPxInt(375),
            adViewHeight = ptToPxInt(290),
            observerCreate = true,
        ),
        callback = nativeAdCallback
    )
}

/**
 * 375x150pt with the default renderer and no extra flags.
 */
fun NativeAdLayout.showSmallNativeAd(
    owner: LifecycleOwner,
    nativeAdCallback: NativeAdCallbacks.() -> Unit = ShowSmallNativeAdBlock
) {
    // Same width as showOtherNativeAd, but 150 pt tall instead of 290 pt.
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.smallNativeId,
            adViewWidth = ptToPxInt(375),
            adViewHeight = ptToPxInt(150),
        ),
        callback = nativeAdCallback
    )
}

/** 加载Native广告 */
private fun NativeAdLayout.loadNativeAd(
    owner: LifecycleOwner,
    config: NativeAdConfig,
    nativeAdRender: BaseNativeAdRenderer = DefaultNativeAdRender(),
    callback: NativeAdCallbacks.() -> Unit = LoadNativeAdBlock,
) {
    // Native loads go through globalNativeAdCallback, which adds show and click tracking around
    // the caller's handlers. Callers that pass no renderer get DefaultNativeAdRender.
    loadAd(
        owner = owner,
        nativeAdConfig = config,
        nativeAdRender = nativeAdRender,
        nativeAdCallback = globalNativeAdCallback(config, callback)
    )
}

/** 激励广告回调封装，增加全局广告统计 */
fun createRewardAdCallback(
    rewardAdConfig: RewardAdConfig,
    loadingAction: () -> Boolean = { false },
    rewardAdCallback: (RewardAdListener) -> Unit = {}
): (RewardAdListener) -> Unit = { listener ->
    rewardAdCallback(listener)

    var callback: RewardAdListener? = RewardAdListener().apply(rewardAdCallback)
    val placementId = rewardAdConfig.placementId
    val loading = loadingAction.invoke()

    // 请求广告
    listener.onAdRequest {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            // loading is read once, when the listener is built. The default loadingAction returns
            // false, so with it these forwards never run. They run only when loadingAction
            // returned true and the flag passed to the handler is false.
            callback?.onAdRequest?.invoke(it)
        }

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackRewardAdRequest()
        // Request tracking runs on every request, outside the loading check above.
        ReportHelper.reportEvent(ReportHelper.SJ_ADV_REQUEST)
    }
    // 广告加载失败
    listener.onAdLoadFail {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            // Load failure follows the request rule: with the default loadingAction, loading is
            // false, so the caller's fail handler is never reached, and the failure itself is not
            // reported.
            callback?.onAdLoadFail?.invoke(it)
        }
    }
    // 广告加载成功
    listener.onAdLoadSuc {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            // For example, if loadingAction returned true and the SDK passes false, the event is
            // forwarded; if the SDK passes true, it is dropped.
            callback?.onAdLoadSuc?.invoke(it)
        }
    }
    // 广告加载成功在线参数回调
    listener.onAdOnlineParams {
        // Forwarded every time. Only the request, fail, success and play-start forwards depend on
        // the loading check.
        callback?.onAdOnlineParams?.invoke(it)
    }
    // 推荐广告ecpm
    listener.onAdEcpm {
        // Forwarded every time, with no loading check.
        callback?.onAdEcpm?.invoke(it)
    }
    // 广告播放开始
    listener.onAdVideoStart {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            // Same rule: forwarded only when loading was true when the block ran and the flag is
            // false.
            callback?.onAdVideoStart?.invoke(it)
        }
    }
    // 广告展示回调
    listener.onAdShow {
        // The caller's show handler runs first; the two reports below follow, both keyed by the
        // config's placementId, captured when the block ran.
        callback?.onAdShow?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdShow(
            placementId,
            AdHelper.apId(it.getAdsourceIdOrEmpty()),
            it.getNetworkPlacementIdOrEmpty(),
            5
        )
        // Empty ATAdInfo fields arrive here as "" through the OrEmpty helpers, so these values are
        // never null. The AgentEvent call above passes 5 as the reward kind.
        ReportHelper.reportEvent(
            ReportHelper.SJ_ADV_SHOW, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(it.getAdsourceIdOrEmpty()),
            "place_ad_id" to it.getNetworkPlacementIdOrEmpty()
        )
    }
    // 广告点击回调
    listener.onAdClick {
        // Click forwarding has no loading check; the caller's handler runs before the click is
        // tracked.
        callback?.onAdClick?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdClick(placementId, AdHelper.apId(it.getAdsourceIdOrEmpty()), 2)
        // The reward click reports a fixed "type" of rewarded_video instead of place_ad_id. Its
        // AgentEvent click passes 2, where the other formats pass 1.
        ReportHelper.reportEvent(
            ReportHelper.SJ_ADV_CLICK, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(it.getAdsourceIdOrEmpty()),
            "type" to "rewarded_video"
        )
    }
    // 广告拒绝回调
    listener.onAdReject {
        // Reject and close carry no ad info, so they are forwarded without arguments and nothing
        // is reported.
        callback?.onAdReject?.invoke()
    }
    // 广告关闭回调
    listener.onAdClose {
        // The wrapper installs its own handler for every event it forwards, so a handler the
        // caller set directly on the listener is replaced and lives on only in the copy.
        callback?.onAdClose?.invoke()
    }
}

/** 获取广告源id，为空时返回空字符串 */
fun ATAdInfo?.getAdsourceIdOrEmpty(): String = this?.adsourceId.orEmpty()

/** 获取网络广告位id，为空时返回空字符串 */
fun ATAdInfo?.getNetworkPlacementIdOrEmpty(): String = this?.networkPlacementId.orEmpty()

/** 插屏广告回调封装，增加全局广告统计 */
fun createInsertAdCallback(
    insertAdConfig: InsertAdConfig,
    insertAdCallback: InsertAdCallbacks.() -> Unit = GlobalInsertEmptyCallback
): (InsertAdCallbacks) -> Unit = { listener ->
    insertAdCallback(listener)

    val placementId = insertAdConfig.placementId
    val callback = Ref.ObjectRef<InsertAdCallbacks?>()
    callback.element = InsertAdCallbacks().apply(insertAdCallback)

    // 请求广告
    listener.onAdRequest(GlobalInsertRequestCallback(callback))
    // 广告加载失败
    listener.onAdLoadFail(GlobalInsertLoadFailCallback(callback))
    // 广告加载成功
    listener.onAdLoadSuc(GlobalInsertLoadSucCallback(callback))
    // 广告渲染成功
    listener.onAdRenderSuc(GlobalInsertRenderSucCallback(callback))
    // 广告渲染失败
    listener.onAdRenderFail(GlobalInsertRenderFailCallback(callback))
    // 广告展示回调
    listener.onAdShow(GlobalInsertShowCallback(callback, placementId))
    // 广告点击回调
    listener.onAdClick(GlobalInsertClickCallback(callback, placementId))
    // 广告关闭回调
    listener.onAdClose(GlobalInsertCloseCallback(callback))
    // 广告禁止
    listener.onAdDisableLoad(GlobalInsertDisableLoadCallback(callback))
}

/** 开屏广告回调封装，增加全局广告统计 */
private fun globalSplashAdCallback(
    splashAdConfig: SplashAdConfig,
    splashAdCallback: SplashAdListener.() -> Unit = {}
): (SplashAdListener) -> Unit = { listener ->
    splashAdCallback(listener)

    val callback = Ref.ObjectRef<SplashAdListener?>()
    callback.element = SplashAdListener().apply(splashAdCallback)
    val placementId = splashAdConfig.placementId

    // 请求广告
    listener.onAdRequest {
        // 回调
        callback.element?.onAdRequest?.invoke()

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackOpenAdRequest()
        // Counted on every splash request, after the caller's request handler has run.
        ReportHelper.reportEvent(ReportHelper.LAUNCH_ADV_REQUEST)
    }
    // 广告加载失败
    listener.onAdLoadFail { adError ->
        callback.element?.onAdLoadFail?.invoke(adError)
    }
    // 广告渲染成功
    listener.onAdRenderSuc {
        // Render success, render failure, load failure and load success are plain forwards to the
        // copy, with no reporting.
        callback.element?.onAdRenderSuc?.invoke()
    }
    // 广告渲染失败
    listener.onAdRenderFail {
        callback.element?.onAdRenderFail?.invoke()
    }
    // 广告加载成功
    listener.onAdLoadSuc {
        // The copy was built by applying the same block again, so its handlers are the caller's.
        // callback.element is one shared ref, so SplashShowCallback, SplashClickCallback,
        // SplashCloseCallback and SplashDisableLoadCallback all read the same copy.
        callback.element?.onAdLoadSuc?.invoke()
    }
    // 广告展示回调
    listener.onAdShow(SplashShowCallback(callback, placementId))
    // 广告点击
    listener.onAdClick(SplashClickCallback(callback, placementId))
    // 广告关闭回调
    listener.onAdClose(SplashCloseCallback(callback))
    // 广告禁止
    listener.onAdDisableLoad(SplashDisableLoadCallback(callback))
}

/** 信息流广告回调封装，增加全局广告统计 */
private fun globalNativeAdCallback(
    nativeAdConfig: NativeAdConfig,
    nativeAdCallback: NativeAdCallbacks.() -> Unit = GlobalNativeEmptyCallback
): (NativeAdCallbacks) -> Unit = { listener ->
    // 回调
    nativeAdCallback(listener)

    val callback = Ref.ObjectRef<NativeAdCallbacks?>()
    callback.element = NativeAdCallbacks().apply(nativeAdCallback)

    val placementId = nativeAdConfig.placementId

    // 请求广告
    listener.onAdRequest(GlobalNativeRequestCallback(callback))
    // 广告加载失败
    listener.onAdLoadFail(GlobalNativeLoadFailCallback(callback))
    // 广告加载成功
    listener.onAdLoadSuc(GlobalNativeLoadSucCallback(callback))
    // 广告渲染成功
    listener.onAdRenderSuc(GlobalNativeRenderSucCallback(callback))
    // 广告渲染失败
    listener.onAdRenderFail {
        // Render failure is forwarded without reporting; request, load and render success go
        // through the GlobalNative* handler objects, which share the same ref.
        callback.element?.onAdRenderFail?.invoke()
    }
    // 广告展示回调
    listener.onAdShow {
        // A native show is tracked only through AgentEvent. A native click below also reports
        // FL_ADV_CLICK.
        callback.element?.onAdShow?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackNonRewardAdShow(
            placementId,
            AdHelper.apId(it.getAdsourceIdOrEmpty()),
            it.getNetworkPlacementIdOrEmpty()
        )
    }

    // 广告点击回调
    listener.onAdClick {
        // The copy's click handler runs first. The click is then tracked with kind 1 and reported
        // as FL_ADV_CLICK together with the network placement id.
        callback.element?.onAdClick?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdClick(placementId, AdHelper.apId(it.getAdsourceIdOrEmpty()), 1)
        ReportHelper.reportEvent(
            ReportHelper.FL_ADV_CLICK, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(it.getAdsourceIdOrEmpty()),
            "place_ad_id" to it.getNetworkPlacementIdOrEmpty()
        )
    }
    // 广告关闭回调，没有关闭回调时视为同意关闭
    listener.onAdClose {
        // For example, a caller close handler that returns false yields false; with no handler
        // set, or a null copy, the result is true.
        callback.element?.onAdClose?.invoke(it) ?: true
    }
}

/** banner广告回调封装，增加全局广告统计 */
private fun globalBannerAdCallback(
    bannerAdConfig: BannerAdConfig,
    bannerCallback: BannerAdListener.() -> Unit = {}
): (BannerAdListener) -> Unit = { listener ->
    // 回调
    bannerCallback(listener)

    val callback = Ref.ObjectRef<BannerAdListener?>()
    callback.element = BannerAdListener().apply(bannerCallback)

    val placementId = bannerAdConfig.placementId

    // 开始请求
    listener.onAdStart(GlobalBannerStartCallback(callback))
    // 请求广告
    listener.onAdRequest(GlobalBannerRequestCallback(callback))
    // 广告加载失败
    listener.onAdLoadFail(GlobalBannerLoadFailCallback(callback))
    // 广告加载成功
    listener.onAdLoadSuc(GlobalBannerLoadSucCallback(callback))
    // 广告渲染成功
    listener.onAdRenderSuc {
        // Banner render success and failure are forwarded without reporting; the other events use
        // GlobalBanner* handler objects built on the same ref.
        callback.element?.onAdRenderSuc?.invoke()
    }
    // 广告渲染失败
    listener.onAdRenderFail {
        // Neither render callback receives ad info, so there is nothing to report against a
        // placement.
        callback.element?.onAdRenderFail?.invoke()
    }
    // 广告展示回调
    listener.onAdShow(GlobalBannerShowCallback(callback, placementId))
    // 广告点击回调
    listener.onAdClick(GlobalBannerClickCallback(callback, placementId))
    // 广告关闭回调
    listener.onAdClose(GlobalBannerCloseCallback(callback))
}

/** 是否可以展示全屏广告，激励和插屏 */
fun shouldShowAd(): Boolean = AppState.isReady && !TopOn.isFullScreenAdShowing()
