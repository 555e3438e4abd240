/*
 * Holds the optional callbacks that a banner loader invokes at each stage of an ad's life: start,
 * request, load, render, show, click and close. Callers fill it through the same-named setter
 * functions, and each property is read as a nullable function. Only onAdClose returns a value, and
 * that value decides whether the ad is kept.
 */
package com.tornebex.topon.banner

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * Banner 广告状态回调函数集合类。Each callback stays null until set; each same-named function only
 * assigns its lambda, so a second call replaces the first.
 */
class BannerAdListener {
    /**
     * Receives the loader itself, so the caller can keep a handle to it from the start.
     */
    var onAdStart: ((BannerAdLoader) -> Unit)? = null

    var onAdRequest: (() -> Unit)? = null

    /**
     * The error parameter is nullable, so a failure can be reported without an error object.
     */
    var onAdLoadFail: ((AdError?) -> Unit)? = null

    var onAdLoadSuc: (() -> Unit)? = null

    var onAdRenderSuc: (() -> Unit)? = null

    var onAdRenderFail: (() -> Unit)? = null

    // 广告展示时回调
    var onAdShow: ((adInfo: ATAdInfo?) -> Unit)? = null

    // 广告点击时回调
    var onAdClick: ((adInfo: ATAdInfo?) -> Unit)? = null

    // 广告关闭时回调，返回 false 时广告保留
    var onAdClose: ((adInfo: ATAdInfo?) -> Boolean)? = null

    fun onAdClick(onAdClick: (adInfo: ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun onAdClose(onAdClose: (adInfo: ATAdInfo?) -> Boolean) {
        this.onAdClose = onAdClose
    }

    fun onAdLoadFail(onAdLoadFail: (AdError?) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun onAdLoadSuc(onAdLoadSuc: () -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun onAdRenderFail(onAdRenderFail: () -> Unit) {
        this.onAdRenderFail = onAdRenderFail
    }

    fun onAdRenderSuc(onAdRenderSuc: () -> Unit) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun onAdRequest(onAdRequest: () -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun onAdShow(onAdShow: (adInfo: ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun onAdStart(onAdStart: (BannerAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }
}
