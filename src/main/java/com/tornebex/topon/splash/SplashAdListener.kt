/*
 * Holds one nullable lambda per splash-ad event, from request start through load, render,
 * impression, click and close, plus the case where loading is given up. The setter functions let a
 * caller fill these slots inside a SplashAdListener.() -> Unit block. That block is the shape
 * SplashAdLayout.loadAd accepts and hands to SplashAdLoader. Every setter just assigns its
 * property, so setting an event twice keeps only the last lambda, and an event never set stays
 * null.
 */
package com.tornebex.topon.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * 开屏广告各个事件回调 Listener
 */
class SplashAdListener {

    /**
     * 开始请求广告
     */
    var onAdStart: ((SplashAdLoader) -> Unit)? = null

    /**
     * 即将请求广告
     */
    var onAdRequest: (() -> Unit)? = null

    /**
     * 广告加载失败回调
     */
    var onAdLoadFail: ((AdError?) -> Unit)? = null

    /**
     * 广告加载成功回调
     */
    var onAdLoadSuc: (() -> Unit)? = null

    /**
     * 广告渲染成功回调
     */
    var onAdRenderSuc: (() -> Unit)? = null

    /**
     * 广告渲染失败回调
     */
    var onAdRenderFail: (() -> Unit)? = null

    /**
     * 广告曝光回调
     *
     *  Invoked when Ad Impression.
     */
    var onAdShow: ((adInfo: ATAdInfo?) -> Unit)? = null

    /**
     * 广告点击回调
     *
     *  Invoked when Ad is Clicked.
     */
    var onAdClick: ((adInfo: ATAdInfo?) -> Unit)? = null

    /**
     * 广告关闭回调
     *
     *  Invoked when Ad is Closed.
     */
    var onAdClose: ((adInfo: ATAdInfo?) -> Unit)? = null

    /**
     * 广告不能加载了。无填充时并失败次数超过了配置次数。
     *
     * Ad cannot be loaded any more.
     */
    var onAdDisableLoad: (() -> Unit)? = null

    /**
     * onAdStart is the only event handed the SplashAdLoader itself, so its handler can reach the
     * loader driving this request.
     */
    fun onAdStart(onAdStart: (SplashAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }

    fun onAdClick(onAdClick: (adInfo: ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun onAdClose(onAdClose: (adInfo: ATAdInfo?) -> Unit) {
        this.onAdClose = onAdClose
    }

    fun onAdDisableLoad(onAdDisableLoad: () -> Unit) {
        this.onAdDisableLoad = onAdDisableLoad
    }

    /**
     * The error parameter is nullable, so a handler must cope with a failure that carries no
     * AdError.
     */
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
}
