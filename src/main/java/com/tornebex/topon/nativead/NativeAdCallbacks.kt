/*
 * Holds optional listener lambdas for each stage of a native ad's life: start, request, load and
 * render results, then show, click and close. Each handler can be assigned directly or through the
 * same-named function that takes a trailing lambda. A later assignment replaces the earlier
 * handler, and handlers never set stay null.
 */
package com.tornebex.topon.nativead

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class NativeAdCallbacks {
    /**
     * The start handler receives the loader.
     */
    var onAdStart: ((NativeAdLoader) -> Unit)? = null

    var onAdRequest: (() -> Unit)? = null

    var onAdLoadFail: ((AdError?) -> Unit)? = null

    var onAdLoadSuc: (() -> Unit)? = null

    var onAdRenderSuc: (() -> Unit)? = null

    var onAdRenderFail: (() -> Unit)? = null

    // 广告展示时回调
    var onAdShow: ((adInfo: ATAdInfo?) -> Unit)? = null

    // 广告点击时回调
    var onAdClick: ((adInfo: ATAdInfo?) -> Unit)? = null

    // 广告关闭时回调
    var onAdClose: ((adInfo: ATAdInfo?) -> Boolean)? = null

    /**
     * These setter functions let a builder block write onAdClick { info -> ... } instead of
     * assigning the property.
     */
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

    fun onAdStart(onAdStart: (NativeAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }
}
