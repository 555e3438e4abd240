/*
 * Configures the TopOn ad SDK and creates interstitial and reward ad loaders bound to a lifecycle
 * owner. IDs, keys and the placement come from Config, and the download flag comes from AppState's
 * remote app config. Caller callbacks are wrapped with the ad config before they reach the SDK.
 */
package com.tornebex.thermometer.helper

import androidx.lifecycle.LifecycleOwner
import app.config2.AppState
import com.tornebex.thermometer.common.app.config.Config
import com.tornebex.topon.TopOn
import com.tornebex.topon.data.CustomKeyResponse
import com.tornebex.topon.data.CustomResponse
import com.tornebex.topon.data.TpConfig
import com.tornebex.topon.insert.InsertAdCallbacks
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.reward.RewardAdConfig
import com.tornebex.topon.reward.RewardAdListener

object AdHelper {

    /**
     * 初始化广告聚合
     * */
    fun initTopOn() {
        // Direct download is enabled only when the remote flag equals exactly 1, so 0 or 2 both
        // disable it; SDK logging is always off.
        TopOn.initSdk(
            TpConfig(
                tpId = Config.topOnId,
                tpKey = Config.topOnKey,
                logEnabled = false,
                globalCustom = CustomResponse(
                    customKeyResponse = CustomKeyResponse(customHeader = Config.channel),
                ),
                isOpenDirectDownload = AppState.appConfig.isOpenDirectDownload == 1
            )
        )
    }

    /**
     * 预加载插屏广告
     * */
    fun loadInsertAd(
        owner: LifecycleOwner,
        config: InsertAdConfig,
        callback: InsertAdCallbacks.() -> Unit = {}
    ) {
        // The caller's callback is wrapped by createInsertAdCallback with the config rather than
        // passed straight to the SDK.
        TopOn.createInsertAdLoader(
            lifecycleOwner = owner,
            config = config,
            callback = createInsertAdCallback(config, callback)
        )
    }

    /**
     * 预加载激励广告
     * */
    fun loadRewardAd(
        owner: LifecycleOwner,
        config: RewardAdConfig,
        canShow: () -> Boolean = { true },
        callback: RewardAdListener.() -> Unit = {}
    ) {
        // canShow defaults to always true and is handed to the wrapper together with the listener
        // block.
        TopOn.createRewardAdLoader(
            lifecycleOwner = owner,
            config = config,
            callback = createRewardAdCallback(config, canShow, callback)
        )
    }

    /**
     * Builds a config from Config.insertId alone and delegates to loadInsertAd with the caller's
     * callbacks.
     */
    fun showInsertAd(
        owner: LifecycleOwner,
        insertAdCallback: InsertAdCallbacks.() -> Unit = {}
    ) {
        loadInsertAd(
            owner,
            InsertAdConfig(placementId = Config.insertId),
            insertAdCallback
        )
    }

    /**
     * The app position id reported with an ad event is the ad source id of the ad info, as the
     * Global* reports send it.
     */
    fun apId(adsourceId: String): String = adsourceId

}
