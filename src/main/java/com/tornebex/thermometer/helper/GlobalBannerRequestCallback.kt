/*
 * Handles a banner request: notifies the current listener first, then tracks the request and
 * reports banner_request with no placement or network details.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

internal class GlobalBannerRequestCallback(private val callback: Ref.ObjectRef<BannerAdListener?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdRequest?.invoke()
        AgentEvent.trackBannerAdRequest()
        ReportHelper.report("banner_request")
    }

}
