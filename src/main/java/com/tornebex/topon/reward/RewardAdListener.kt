package com.tornebex.topon.reward

import com.anythink.core.api.ATAdInfo

/**
 * @description 激励广告状态回调函数集合类。The Boolean handed to the request, load and play-start
 * callbacks tells whether the request is a preload. Each callback stays null until set; a second
 * call of the same-named function replaces the first.
 */
class RewardAdListener {
    // 请求广告
    var onAdRequest: ((isPreload: Boolean) -> Unit)? = null

    // 广告加载失败
    var onAdLoadFail: ((isPreload: Boolean) -> Unit)? = null

    // 广告加载成功
    var onAdLoadSuc: ((isPreload: Boolean) -> Unit)? = null

    // 广告加载成功在线参数回调
    var onAdOnlineParams: ((params: Map<String, Any>) -> Unit)? = null

    // 推荐广告ecpm
    var onAdEcpm: ((ecpm: Double) -> Unit)? = null

    // 广告播放开始
    var onAdVideoStart: ((isPreload: Boolean) -> Unit)? = null

    // 广告展示
    var onAdShow: ((adInfo: ATAdInfo?) -> Unit)? = null

    // 广告点击
    var onAdClick: ((adInfo: ATAdInfo?) -> Unit)? = null

    // 广告拒绝（有其他全屏广告展示时不展示）
    var onAdReject: (() -> Unit)? = null

    // 广告关闭
    var onAdClose: (() -> Unit)? = null

    fun onAdRequest(onAdRequest: (isPreload: Boolean) -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun onAdLoadFail(onAdLoadFail: (isPreload: Boolean) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun onAdLoadSuc(onAdLoadSuc: (isPreload: Boolean) -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun onAdOnlineParams(onAdOnlineParams: (params: Map<String, Any>) -> Unit) {
        this.onAdOnlineParams = onAdOnlineParams
    }

    fun onAdEcpm(onAdEcpm: (ecpm: Double) -> Unit) {
        this.onAdEcpm = onAdEcpm
    }

    fun onAdVideoStart(onAdVideoStart: (isPreload: Boolean) -> Unit) {
        this.onAdVideoStart = onAdVideoStart
    }

    fun onAdShow(onAdShow: (adInfo: ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun onAdClick(onAdClick: (adInfo: ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun onAdReject(onAdReject: () -> Unit) {
        this.onAdReject = onAdReject
    }

    fun onAdClose(onAdClose: () -> Unit) {
        this.onAdClose = onAdClose
    }
}
