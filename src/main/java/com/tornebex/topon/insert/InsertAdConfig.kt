package com.tornebex.topon.insert

import androidx.annotation.Keep

/**
 * @property placementId    插屏广告的id，必须设置
 * @property adViewWidth    广告宽度，0 为自动
 * @property adViewHeight   广告高度，0 为自动
 * @property retryCount     失败重试次数，默认0
 * @property retryDelay     重试时间，默认10000
 * @property loadTimeOut    请求超时设置，默认为0
 * @property isPreload      关闭后是否预加载下一个
 * @property isIgnoreVisible    是否忽略页面可见性
 * @property isIgnoreFullAdShow 是否忽略当前全屏广告展示
 * @property isReloadWhenPreload 预加载时是否重新加载广告
 */
@Keep
data class InsertAdConfig(
    var placementId: String,
    var adViewWidth: Int = 0,
    var adViewHeight: Int = 0,
    var retryCount: Int = 0,
    var retryDelay: Long = 10_000,
    var loadTimeOut: Long = 0,
    var isPreload: Boolean = false,
    var isIgnoreVisible: Boolean = false,
    var isIgnoreFullAdShow: Boolean = false,
    var isReloadWhenPreload: Boolean = false,
)
