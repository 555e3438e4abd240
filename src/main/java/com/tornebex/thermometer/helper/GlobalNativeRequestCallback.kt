/*
 * Handles a native ad request: notifies the current callbacks first, then tracks it and reports
 * native_request with no placement or network details.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalNativeRequestCallback(private val callback: Ref.ObjectRef<NativeAdCallbacks?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdRequest?.invoke()
        // 上报原生广告请求
        AgentEvent.trackFlowAdRequest()
        ReportHelper.report("native_request")
    }

}
