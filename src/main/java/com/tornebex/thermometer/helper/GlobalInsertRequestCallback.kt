/*
 * Handles an interstitial request: notifies the current callbacks first, then tracks it and
 * reports insert_request with no placement or network details.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalInsertRequestCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdRequest?.invoke()
        // 上报插屏广告请求
        AgentEvent.trackInterstitialAdRequest()
        ReportHelper.report("insert_request")
    }

}
