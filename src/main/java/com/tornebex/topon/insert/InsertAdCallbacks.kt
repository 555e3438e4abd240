/*
 * Holds optional lambdas for the lifecycle events of an interstitial ad, from start and request
 * through load, render, show, click and close. Each setter function stores its lambda in the
 * property of the same name. A later call replaces the earlier lambda, and any property left unset
 * stays null, so code that fires an event has to use a safe call.
 */
package com.tornebex.topon.insert

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * @description 插屏广告状态回调函数集合类
 */
class InsertAdCallbacks {
    //定义回调函数集合
    var onAdStart: ((InsertAdLoader) -> Unit)? = null
    var onAdRequest: (() -> Unit)? = null
    var onAdLoadSuc: (() -> Unit)? = null
    /**
     * The error is nullable, so a failure handler must cope with a missing AdError.
     */
    var onAdLoadFail: ((AdError?) -> Unit)? = null
    var onAdRenderSuc: (() -> Unit)? = null
    var onAdRenderFail: (() -> Unit)? = null
    /**
     * Show, click and close pass the SDK's ATAdInfo, which may also be null.
     */
    var onAdShow: ((ATAdInfo?) -> Unit)? = null
    var onAdClick: ((ATAdInfo?) -> Unit)? = null
    var onAdClose: ((ATAdInfo?) -> Unit)? = null
    var onAdDisableLoad: (() -> Unit)? = null

    /**
     * Kotlin tells these functions apart from the properties by the call syntax, so `onAdStart {
     * }` sets the lambda while `onAdStart?.invoke(loader)` fires it.
     */
    fun onAdStart(onAdStart: (InsertAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }

    fun onAdRequest(onAdRequest: () -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun onAdLoadSuc(onAdLoadSuc: () -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun onAdLoadFail(onAdLoadFail: (AdError?) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun onAdRenderSuc(onAdRenderSuc: () -> Unit) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun onAdRenderFail(onAdRenderFail: () -> Unit) {
        this.onAdRenderFail = onAdRenderFail
    }

    fun onAdShow(onAdShow: (ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun onAdClick(onAdClick: (ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun onAdClose(onAdClose: (ATAdInfo?) -> Unit) {
        this.onAdClose = onAdClose
    }

    fun onAdDisableLoad(onAdDisableLoad: () -> Unit) {
        this.onAdDisableLoad = onAdDisableLoad
    }
}
