/*
 * Acts as the single entry point over the ad SDK. initSdk stores the config, sends the global and
 * per-placement custom maps, the direct-download flag and the log switch to the SDK, and then
 * starts it with the app context. The fetch methods build a short-lived loader for one placement
 * and return its cached ad infos. The create methods build a lasting loader, pass the auto flag to
 * its first request call and return it. Process-wide flags record which ad types are showing:
 * isFullScreenAdShowing combines three of them, resetShowingFlags clears all four, and pauseAllAds
 * reaches the loaders held by the five managers.
 */
package com.tornebex.topon

import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.network.toutiao.TTATInitManager
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.banner.BannerAdListener
import com.tornebex.topon.banner.BannerAdLoader
import com.tornebex.topon.banner.BannerAdManager
import com.tornebex.topon.data.TpConfig
import com.tornebex.topon.insert.InsertAdCallbacks
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.insert.InsertAdLoader
import com.tornebex.topon.insert.InsertAdManager
import com.tornebex.topon.nativead.BaseNativeAdRenderer
import com.tornebex.topon.nativead.DefaultNativeAdRender
import com.tornebex.topon.nativead.NativeAdCallbacks
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.nativead.NativeAdLoader
import com.tornebex.topon.nativead.NativeAdManager
import com.tornebex.topon.reward.RewardAdConfig
import com.tornebex.topon.reward.RewardAdListener
import com.tornebex.topon.reward.RewardAdLoader
import com.tornebex.topon.reward.RewardAdManager
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.splash.SplashAdListener
import com.tornebex.topon.splash.SplashAdLoader
import com.tornebex.topon.splash.SplashAdManager
import com.tornebex.topon.views.BannerAdLayout
import com.tornebex.topon.views.NativeAdLayout
import com.tornebex.topon.views.SplashAdLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.openadsdk.TTAdSdk
import custommap.CustomMapMerger

object TopOn {

    const val TAG = "TopOn"

    /**
     * Starts with an empty id and key, so anything read before initSdk sees blank values; the
     * private setter means only initSdk can replace it.
     */
    var tpConfig: TpConfig = TpConfig("", "")
        private set

    /**
     * 初始化
     */
    fun initSdk(tpConfig: TpConfig) {
        // Assigned before any SDK call, so tpConfig already holds the new config even if a later
        // call in this method throws.
        this.tpConfig = tpConfig

        // A null globalCustom skips this block, and a merged map that comes out empty makes no
        // initCustomMap call at all.
        tpConfig.globalCustom?.let {
            val customMap = CustomMapMerger.merge(it.customKeyResponse, it.customMap)
            if (customMap.isNotEmpty()) {
                ATSDK.initCustomMap(customMap)
                LogUtils.dTag(TAG, "global customMap:$customMap")
            }
        }

        // Each entry is merged the same way and registered under its own placementId in list
        // order; if two entries share an id, the later entry's call is made last.
        tpConfig.placementCustoms?.forEach {
            val customMap = CustomMapMerger.merge(it.customKeyResponse, it.customMap)
            if (customMap.isNotEmpty()) {
                ATSDK.initPlacementCustomMap(it.placementId, customMap)
                LogUtils.dTag(TAG, "placement customMap:$customMap")
            }
        }

        // The download flag and the network log switch are set before ATSDK.init, so both are
        // already in place when init runs.
        TTATInitManager.getInstance().setIsOpenDirectDownload(tpConfig.isOpenDirectDownload)
        ATSDK.setNetworkLogDebug(tpConfig.logEnabled)
        // The integration check and init both take the application from Utils.getApp(), and the
        // check runs first.
        ATSDK.integrationChecking(Utils.getApp())
        ATSDK.init(Utils.getApp(), tpConfig.tpId, tpConfig.tpKey)

        // The version is read from TTAdSdk's ad manager for this debug line only.
        LogUtils.dTag(TAG, "ttSdkVersion:" + TTAdSdk.getAdManager().sdkVersion)
    }

    /**
     * 获取开屏广告的ATAdInfo
     */
    fun fetchSplashAds(
        lifecycleOwner: LifecycleOwner,
        placementId: String
    ): List<ATAdInfo>? {
        // A new loader is built on every call with only the placement id set and no layout or
        // listener; forceUpdate = true is always passed, and the result may be null, so callers
        // must handle that.
        return SplashAdLoader(
            owner = lifecycleOwner,
            splashAdConfig = SplashAdConfig(
                placementId = placementId
            )
        ).getValidAdCaches(forceUpdate = true)
    }

    /**
     * 获取插屏广告的ATAdInfo
     */
    fun fetchInsertAds(
        lifecycleOwner: LifecycleOwner,
        placementId: String
    ): List<ATAdInfo>? {
        return InsertAdLoader(
            owner = lifecycleOwner,
            insertAdConfig = InsertAdConfig(
                placementId = placementId
            )
        ).getValidAdCaches(forceUpdate = true)
    }

    /**
     * 获取激励视频广告的ATAdInfo
     */
    fun fetchRewardAds(
        lifecycleOwner: LifecycleOwner,
        placementId: String
    ): List<ATAdInfo>? {
        return RewardAdLoader(
            lifecycleOwner = lifecycleOwner,
            config = RewardAdConfig(
                placementId = placementId
            )
        ).getValidAdCaches(forceUpdate = true)
    }

    /**
     * 获取Banner广告的ATAdInfo
     */
    fun fetchBannerAds(
        lifecycleOwner: LifecycleOwner,
        placementId: String
    ): List<ATAdInfo>? {
        // The two trailing 0 arguments are fixed here, so only the placement id differs between
        // calls; the native fetch below does the same.
        return BannerAdLoader(
            owner = lifecycleOwner,
            bannerConfig = BannerAdConfig(placementId, 0, 0)
        ).getValidAdCaches(forceUpdate = true)
    }


    /**
     * 获取原生广告的ATAdInfo
     */
    fun fetchNativeAds(
        lifecycleOwner: LifecycleOwner,
        placementId: String
    ): List<ATAdInfo>? {
        return NativeAdLoader(
            lifecycleOwner = lifecycleOwner,
            config = NativeAdConfig(placementId, 0, 0)
        ).getValidAdCaches(forceUpdate = true)
    }

    /**
     *
     * 是否显示全屏广告
     */
    private var splashAdShowing = false
    /**
     * The KDoc above covers only splashAdShowing. All four flags are plain vars on a Kotlin
     * object, and their reads and writes are not synchronised.
     */
    private var insertAdShowing = false
    private var rewardAdShowing = false
    private var bannerAdShowing = false

    /**
     * Only splash and banner have public getters; the insert and reward flags can be read only
     * through isFullScreenAdShowing.
     */
    fun isSplashAdShowing() = splashAdShowing

    fun setSplashAdShowing(showing: Boolean) {
        splashAdShowing = showing
    }

    fun setInsertAdShowing(showing: Boolean) {
        insertAdShowing = showing
    }

    fun setRewardAdShowing(showing: Boolean) {
        rewardAdShowing = showing
    }

    fun isBannerAdShowing() = bannerAdShowing

    fun setBannerAdShowing(showing: Boolean) {
        bannerAdShowing = showing
    }

    /**
     * Banner is left out of this check. With insert true and the rest false, it returns true; with
     * only banner true, it returns false. All three checked flags are logged on every call.
     */
    fun isFullScreenAdShowing(): Boolean {
        val result =
            splashAdShowing || insertAdShowing || rewardAdShowing
        LogUtils.dTag(
            TAG,
            "isSplashAdShowing:$splashAdShowing",
            "isInsertAdShowing:$insertAdShowing",
            "isRewardAdShowing:$rewardAdShowing"
        )

        return result
    }


    /**
     * 创建 BannerAdLoader
     * @param lifecycleOwner 用于绑定广告生命周期
     * @param config 广告配置信息（占位 ID）
     * @param bannerAdLayout 广告展示容器
     */
    fun createBannerAdLoader(
        lifecycleOwner: LifecycleOwner,
        config: BannerAdConfig,
        bannerAdLayout: BannerAdLayout? = null,
        autoRequest: Boolean = false,
        callBack: BannerAdListener.() -> Unit = {}
    ): BannerAdLoader {

        // requestAd is called every time, with autoRequest passed through, so whether a load
        // actually starts is decided inside the loader.
        val loader = BannerAdLoader(
            lifecycleOwner,
            config,
            bannerAdLayout,
            callBack
        )
        loader.requestAd(autoRequest)
        return loader
    }

    /**
     * 创建 SplashAdLoader
     */
    fun createSplashAdLoader(
        lifecycleOwner: LifecycleOwner,
        config: SplashAdConfig,
        splashAdLayout: SplashAdLayout? = null,
        autoRequest: Boolean = false,
        callback: SplashAdListener.() -> Unit = {}
    ): SplashAdLoader {
        // Follows the banner pattern, but the splash loader takes the flag through loadAd instead
        // of requestAd.
        val loader = SplashAdLoader(lifecycleOwner, config, splashAdLayout, callback)
        loader.loadAd(autoRequest)
        return loader
    }

    /**
     * 创建 InsertAdLoader
     */
    fun createInsertAdLoader(
        lifecycleOwner: LifecycleOwner,
        config: InsertAdConfig,
        autoLoad: Boolean = false,
        applyLoader: (InsertAdLoader) -> Unit = {},
        callback: InsertAdCallbacks.() -> Unit = {}
    ): InsertAdLoader {
        val loader = InsertAdLoader(lifecycleOwner, config, callback)
        // applyLoader runs before loadAd, so whatever it sets on the loader is already in
        // place for the first load request.
        applyLoader(loader)
        loader.loadAd(autoLoad)
        return loader
    }

    /**
     * 创建 RewardAdLoader
     */
    fun createRewardAdLoader(
        lifecycleOwner: LifecycleOwner,
        config: RewardAdConfig,
        autoRequest: Boolean = false,
        applyLoader: (RewardAdLoader) -> Unit = {},
        callback: RewardAdListener.() -> Unit = {}
    ): RewardAdLoader {
        // Mirrors createInsertAdLoader: applyLoader runs between construction and requestAd.
        val loader = RewardAdLoader(lifecycleOwner, config, callback)
        applyLoader(loader)
        loader.requestAd(autoRequest)
        return loader
    }

    /**
     * 创建 NativeAdLoader
     */
    fun createNativeAdLoader(
        lifecycleOwner: LifecycleOwner,
        config: NativeAdConfig,
        adContainer: NativeAdLayout? = null,
        adRenderer: BaseNativeAdRenderer = DefaultNativeAdRender(),
        autoRequest: Boolean = false,
        callback: NativeAdCallbacks.() -> Unit = {}
    ): NativeAdLoader {
        // adRenderer defaults to a new DefaultNativeAdRender on each call, so every loader gets
        // its own renderer unless one is passed in.
        val loader = NativeAdLoader(
            lifecycleOwner,
            config,
            adContainer,
            adRenderer,
            callback
        )
        loader.requestAd(autoRequest)
        return loader
    }

    /**
     * 辅助方法 释放所有广告
     */
    fun pauseAllAds() {
        // This only sets the released flag on every loader held by the five managers; no request
        // or release runs here.
        NativeAdManager.getAllLoaders().forEach {
            it.released = true
        }

        BannerAdManager.getAllLoaders().forEach {
            it.released = true
        }

        SplashAdManager.getAllLoaders().forEach {
            it.released = true
        }

        InsertAdManager.getAllLoaders().forEach {
            // Insert loaders are flagged through setReleased(true) rather than by assigning
            // released as the other four kinds are.
            it.setReleased(true)
        }

        RewardAdManager.getAllLoaders().forEach {
            it.released = true
        }
    }

    /**
     * Only a false argument changes anything: resetShowingFlags(false) clears all four flags,
     * banner included, while resetShowingFlags(true) leaves them as they are.
     */
    fun resetShowingFlags(onResume: Boolean) {
        if (onResume.not()) {
            splashAdShowing = false

            insertAdShowing = false
            rewardAdShowing = false

            bannerAdShowing = false
        }
    }
}
