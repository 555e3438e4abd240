package com.tornebex.topon.splash

import androidx.annotation.Keep
import com.anythink.core.api.ATMediationRequestInfo

/**
 * @property placementId        开屏广告的id，必须设置
 * @property adViewWidth        广告宽度，0 为自动
 * @property adViewHeight       广告高度，0 为自动
 * @property retryCount         失败重试次数，默认0
 * @property retryDelay         重试时间，默认10000
 * @property loadTimeOut        请求超时设置，默认5000
 * @property showTimeOut        展示超时（到时自动关闭），默认0不限制
 * @property isPreload          关闭后是否预加载下一个
 * @property isIgnoreVisible    是否忽略页面可见性
 * @property isIgnoreFullAdShow 是否忽略当前全屏广告展示
 * @property atRequestInfo      兜底广告源的请求信息
 * @property defaultAdSourceConfig 兜底广告源配置，为空时使用 atRequestInfo
 * @property useLiveDataObserve 是否通过 LiveData 观察
 * @property isSelfRender       是否自渲染
 * @property onlyForSplash      是否仅用于开屏
 */
@Keep
data class SplashAdConfig(
    var placementId: String,
    var adViewWidth: Int = 0,
    var adViewHeight: Int = 0,
    var retryCount: Int = 0,
    var retryDelay: Long = 10_000,
    var loadTimeOut: Long = 5_000,
    var showTimeOut: Long = 0,
    var isPreload: Boolean = false,
    var isIgnoreVisible: Boolean = false,
    var isIgnoreFullAdShow: Boolean = false,
    var atRequestInfo: ATMediationRequestInfo? = null,
    var defaultAdSourceConfig: String = "",
    var useLiveDataObserve: Boolean = false,
    var isSelfRender: Boolean = false,
    var onlyForSplash: Boolean = false,
)
