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

fun SplashAdLayout.showSplashAd(
    owner: LifecycleOwner,
    atMediationSetting: ATMediationRequestInfo? = null,
    splashAdCallback: (SplashAdListener) -> Unit = {}
) {
    // Unlike showSplashAdOnly, this config sets useLiveDataObserve and passes an optional
    // mediation setting. Both versions use the self-render splash.
    val splashConfig = SplashAdConfig(
        placementId = Config.splashId,
        useLiveDataObserve = true,
        isSelfRender = true,
        atMediationSetting = atMediationSetting,
    )
    // The caller's lambda is not handed to the SDK directly. The wrapper first runs it on the SDK
    // listener. It then applies it again to a fresh SplashAdListener kept as callback. Finally it
    // installs its own handlers on listener, which forward to that copy and then report. This way
    // every splash event is counted, whatever handlers the caller registers.
    loadAd(
        owner = owner,
        config = splashConfig,
        splashAdCallback = globalSplashAdCallback(splashConfig, splashAdCallback)
    )
}

fun SplashAdLayout.showSplashAdOnly(
    owner: LifecycleOwner,
    splashAdCallback: (SplashAdListener) -> Unit,
) {
    // No mediation setting is passed here, and onlyForSplash is set.
    val splashConfig = SplashAdConfig(
        placementId = Config.splashId,
        onlyForSplash = true,
        isSelfRender = true,
    )
    loadAd(
        owner = owner,
        config = splashConfig,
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
    bannerCallback: (BannerAdListener) -> Unit = {}
) {
    loadBannerAd(
        owner = owner,
        config = BannerAdConfig(
            placementId = Config.bannerId,
            width = width,
            height = ptToPxInt(75),
        ),
        callback = bannerCallback,
    )
}

/** 加载banner广告 */
private fun BannerAdLayout.loadBannerAd(
    owner: LifecycleOwner,
    config: BannerAdConfig,
    callback: (BannerAdListener) -> Unit = {},
) {
    // Banner loads go through globalBannerAdCallback, which reports request, show and click around
    // the caller's handlers.
    loadAd(
        owner = owner,
        config = config,
        bannerAdCallback = globalBannerAdCallback(config, callback)
    )
}

/**
 * 46x68pt with the hover icon renderer. isAdLoadedOnce is set only on the two hover placements.
 */
fun NativeAdLayout.showHoverIconNativeAd(
    owner: LifecycleOwner,
    nativeAdCallback: (NativeAdCallbacks) -> Unit = {}
) {
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.hoverIconNativeId,
            width = ptToPxInt(46),
            height = ptToPxInt(68),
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
    nativeAdCallback: (NativeAdCallbacks) -> Unit = {}
) {
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.hoverTextNativeId,
            width = ptToPxInt(161),
            height = ptToPxInt(50),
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
    nativeAdCallback: (NativeAdCallbacks) -> Unit = {}
) {
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.otherNativeId,
            width = ptToPxInt(375),
            height = ptToPxInt(290),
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
    nativeAdCallback: (NativeAdCallbacks) -> Unit = {}
) {
    loadNativeAd(
        owner = owner,
        config = NativeAdConfig(
            placementId = Config.smallNativeId,
            width = ptToPxInt(375),
            height = ptToPxInt(150),
        ),
        callback = nativeAdCallback
    )
}

/** 加载Native广告 */
private fun NativeAdLayout.loadNativeAd(
    owner: LifecycleOwner,
    config: NativeAdConfig,
    nativeAdRender: BaseNativeAdRenderer = DefaultNativeAdRender(),
    callback: (NativeAdCallbacks) -> Unit = {},
) {
    // Native loads go through globalNativeAdCallback, which adds show and click tracking around
    // the caller's handlers. Callers that pass no renderer get DefaultNativeAdRender.
    loadAd(
        owner = owner,
        config = config,
        nativeAdRender = nativeAdRender,
        nativeAdCallback = globalNativeAdCallback(config, callback)
    )
}

/** 激励广告回调封装，增加全局广告统计 */
private fun globalRewardAdCallback(
    rewardAdConfig: RewardAdConfig,
    loadingAction: () -> Boolean = { false },
    rewardAdCallback: (RewardAdListener) -> Unit = {}
): (RewardAdListener) -> Unit = { listener ->
    rewardAdCallback(listener)

    var callback: RewardAdListener? = RewardAdListener().apply(rewardAdCallback)
    val placementId = rewardAdConfig.placementId
    val loading = loadingAction.invoke()

    // 请求广告
    listener.s {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            // loading is read once, when the listener is built. The default loadingAction returns
            // false, so with it these forwards never run. They run only when loadingAction
            // returned true and the flag passed to the handler is false.
            callback?.g()?.invoke()
        }

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackRewardAdRequest()
        // Request tracking runs on every request, outside the loading check above.
        ReportHelper.reportEvent(ReportHelper.SJ_ADV_REQUEST)
    }
    // 广告加载失败
    listener.o {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            callback?.h()?.invoke()
        }
    }
    // 广告加载成功
    listener.p {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            callback?.i()?.invoke()
        }
    }
    // 广告加载成功在线参数回调
    listener.r {
        // Forwarded every time. Only the request, fail, success and play-start forwards depend on
        // the loading check.
        callback?.k()?.invoke(it)
    }
    // 推荐广告ecpm
    listener.q {
        // Forwarded every time, with no loading check.
        callback?.j()?.invoke(it)
    }
    // 广告播放开始
    listener.u {
        // 界面未显示loading时才进行操作
        if (loading && !it) {
            callback?.m()?.invoke()
        }
    }
    // 广告展示回调
    listener.t {
        callback?.l()?.invoke()

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdShow(
            placementId,
            AdHelper.apId(getAdsourceIdOrEmpty(it)),
            getNetworkPlacementIdOrEmpty(it),
            5
        )
        // Empty ATAdInfo fields arrive here as "" through the OrEmpty helpers, so these values are
        // never null. The AgentEvent call above passes 5 where the banner show passes 4.
        ReportHelper.reportEvent(
            ReportHelper.SJ_ADV_SHOW, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告点击回调
    listener.l {
        callback?.f()?.invoke()

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdClick(placementId, AdHelper.apId(getAdsourceIdOrEmpty(it)), 2)
        // The reward click reports a fixed "type" of rewarded_video instead of place_ad_id. Its
        // AgentEvent click passes 2, where the other formats pass 1.
        ReportHelper.reportEvent(
            ReportHelper.SJ_ADV_CLICK, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "type" to "rewarded_video"
        )
    }
    // 广告拒绝回调
    listener.m {
        callback?.e()?.invoke()
    }
    // 广告关闭回调
    listener.n {
        callback?.g()?.invoke()
    }
}

/** 获取广告源id，为空时返回空字符串 */
fun getAdsourceIdOrEmpty(info: ATAdInfo?): String = info?.adsourceId.orEmpty()

/** 获取网络广告位id，为空时返回空字符串 */
fun getNetworkPlacementIdOrEmpty(info: ATAdInfo?): String = info?.networkPlacementId.orEmpty()

/** 插屏广告回调封装，增加全局广告统计 */
private fun globalInsertAdCallback(
    insertAdConfig: InsertAdConfig,
    insertAdCallback: (InsertAdCallbacks) -> Unit = {}
): (InsertAdCallbacks) -> Unit = { listener ->
    insertAdCallback(listener)

    val placementId = insertAdConfig.placementId
    var callback: InsertAdCallbacks? = InsertAdCallbacks().apply(insertAdCallback)

    // 请求广告
    listener.setOnAdRequest {
        // 回调
        callback?.onAdRequest?.invoke()

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackInterAdRequest()
        // Counted on every interstitial request, after the caller's request handler has run.
        ReportHelper.reportEvent(ReportHelper.CP_ADV_REQUEST)
    }
    // 广告加载失败
    listener.setOnAdLoadFail { adError ->
        callback?.onAdLoadFail?.invoke(adError)
    }
    // 广告加载成功
    listener.setOnAdLoadSuc {
        callback?.onAdLoadSuc?.invoke()
    }
    // 广告渲染成功
    listener.setOnAdRenderSuc { adInfo ->
        callback?.onAdRenderSuc?.invoke(adInfo)
    }
    // 广告渲染失败
    listener.setOnAdRenderFail { adError ->
        callback?.onAdRenderFail?.invoke(adError)
    }
    // 广告展示回调
    listener.setOnAdShow {
        // 回调
        callback?.onAdShow?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackNonRewardAdShow(
            placementId,
            AdHelper.apId(getAdsourceIdOrEmpty(it)),
            getNetworkPlacementIdOrEmpty(it)
        )
        ReportHelper.reportEvent(
            ReportHelper.CP_ADV_SHOW, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告点击回调
    listener.setOnAdClick {
        callback?.onAdClick?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdClick(placementId, AdHelper.apId(getAdsourceIdOrEmpty(it)), 1)
        ReportHelper.reportEvent(
            ReportHelper.CP_ADV_CLICK, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告关闭回调
    listener.setOnAdClose {
        callback?.onAdClose?.invoke(it)
    }
    // 广告禁止
    listener.setOnAdDisableLoad {
        callback?.onAdDisableLoad?.invoke()
    }
}

/** 开屏广告回调封装，增加全局广告统计 */
private fun globalSplashAdCallback(
    splashAdConfig: SplashAdConfig,
    splashAdCallback: (SplashAdListener) -> Unit = {}
): (SplashAdListener) -> Unit = { listener ->
    splashAdCallback(listener)

    var callback: SplashAdListener? = SplashAdListener().apply(splashAdCallback)
    val placementId = splashAdConfig.placementId

    // 请求广告
    listener.setOnAdRequest {
        // 回调
        callback?.onAdRequest?.invoke()

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackOpenAdRequest()
        // Counted on every splash request, after the caller's request handler has run.
        ReportHelper.reportEvent(ReportHelper.LAUNCH_ADV_REQUEST)
    }
    // 广告加载失败
    listener.setOnAdLoadFail { adError ->
        callback?.onAdLoadFail?.invoke(adError)
    }
    // 广告渲染成功
    listener.setOnAdRenderSuc { adInfo ->
        callback?.onAdRenderSuc?.invoke(adInfo)
    }
    // 广告渲染失败
    listener.setOnAdRenderFail { adError ->
        callback?.onAdRenderFail?.invoke(adError)
    }
    // 广告加载成功
    listener.setOnAdLoadSuc {
        callback?.onAdLoadSuc?.invoke()
    }
    // 广告展示回调
    listener.setOnAdShow {
        // 回调
        callback?.onAdShow?.invoke(it)

        // 记录显示时间
        AdHelper.reportStartAdShow()

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackOpenAdShow(
            AgentEvent.INTERSTITIAL,
            placementId,
            AdHelper.apId(getAdsourceIdOrEmpty(it)),
            getNetworkPlacementIdOrEmpty(it)
        )

        // The show time is recorded through reportStartAdShow before this report. The open ad is
        // tracked with AgentEvent.INTERSTITIAL as its kind.
        ReportHelper.reportEvent(
            ReportHelper.LAUNCH_ADV_SHOW, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告点击
    listener.setOnAdClick {
        callback?.onAdClick?.invoke(it)
        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdClick(placementId, AdHelper.apId(getAdsourceIdOrEmpty(it)), 1)
        ReportHelper.reportEvent(
            ReportHelper.LAUNCH_ADV_CLICK, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告关闭回调
    listener.setOnAdClose {
        callback?.onAdClose?.invoke(it)
    }
    // 广告禁止
    listener.setOnAdDisableLoad {
        callback?.onAdDisableLoad?.invoke()
    }
}

/** 信息流广告回调封装，增加全局广告统计 */
private fun globalNativeAdCallback(
    nativeAdConfig: NativeAdConfig,
    nativeAdCallback: (NativeAdCallbacks) -> Unit = {}
): (NativeAdCallbacks) -> Unit = { listener ->
    // 回调
    nativeAdCallback(listener)

    var callback: NativeAdCallbacks? = NativeAdCallbacks().apply(nativeAdCallback)

    val placementId = nativeAdConfig.placementId

    // 请求广告
    listener.p {
        callback?.p?.invoke()
    }
    // 广告加载失败
    listener.l {
        callback?.l?.invoke(it)
    }
    // 广告加载成功
    listener.m {
        callback?.m?.invoke()
    }
    // 广告加载成功在线参数回调
    listener.o {
        callback?.o?.invoke(it)
    }
    // 推荐广告ecpm
    listener.n {
        callback?.n?.invoke(it)
    }
    // 广告展示回调
    listener.q {
        // A native show is tracked only through AgentEvent. A native click below also reports
        // FL_ADV_CLICK.
        callback?.q?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackNonRewardAdShow(
            placementId,
            AdHelper.apId(getAdsourceIdOrEmpty(it)),
            getNetworkPlacementIdOrEmpty(it)
        )
    }

    // 广告点击回调
    listener.j {
        callback?.j?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdClick(placementId, AdHelper.apId(getAdsourceIdOrEmpty(it)), 1)
        ReportHelper.reportEvent(
            ReportHelper.FL_ADV_CLICK, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告关闭回调
    listener.k {
        callback?.k?.invoke(it)
    }
}

/** banner广告回调封装，增加全局广告统计 */
private fun globalBannerAdCallback(
    bannerAdConfig: BannerAdConfig,
    bannerCallback: (BannerAdListener) -> Unit = {}
): (BannerAdListener) -> Unit = { listener ->
    // 回调
    bannerCallback(listener)

    var callback: BannerAdListener? = BannerAdListener().apply(bannerCallback)

    val placementId = bannerAdConfig.placementId

    // 请求广告
    listener.p {
        // 回调
        callback?.g()?.invoke()

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackBannerAdRequest()
        // The banner request is reported under the literal name banner_request, while banner show
        // and click use ReportHelper constants.
        ReportHelper.reportEvent("banner_request")
    }
    // 广告加载失败
    listener.l {
        callback?.l?.invoke(it)
    }
    // 广告加载成功
    listener.m {
        callback?.m?.invoke()
    }
    // 广告加载成功在线参数回调
    listener.o {
        callback?.o?.invoke(it)
    }
    // 推荐广告ecpm
    listener.n {
        callback?.n?.invoke(it)
    }
    // 广告展示回调
    listener.q {
        // 回调
        callback?.q?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdShow(
            placementId,
            AdHelper.apId(getAdsourceIdOrEmpty(it)),
            getNetworkPlacementIdOrEmpty(it),
            4
        )
        // Show is tracked with 4 in AgentEvent, then reported as BANNER_SHOW with the same three
        // ids.
        ReportHelper.reportEvent(
            ReportHelper.BANNER_SHOW, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告点击回调
    listener.j {
        callback?.j?.invoke(it)

        // ========== 广告信息上传代码 ==========
        AgentEvent.trackPlaceAdClick(placementId, AdHelper.apId(getAdsourceIdOrEmpty(it)), 1)
        ReportHelper.reportEvent(
            ReportHelper.BANNER_CLICK, "placement_id" to placementId,
            "app_position_id" to AdHelper.apId(getAdsourceIdOrEmpty(it)),
            "place_ad_id" to getNetworkPlacementIdOrEmpty(it)
        )
    }
    // 广告关闭回调
    listener.k {
        callback?.k?.invoke(it)
    }
}

/** 是否可以展示全屏广告，激励和插屏 */
fun shouldShowAd(): Boolean = AppState.isReady() && !TopOn.isFullScreenAdShowing()
