/*
 * Handles an interstitial show: forwards it to the callbacks currently held in the shared
 * reference, then tracks the display and reports insert_show tagged with this placement id.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalInsertShowCallback(
    private val callback: Ref.ObjectRef<InsertAdCallbacks?>,
    private val placementId: String?,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(p1: ATAdInfo?) {
        callback.element?.onAdShow?.invoke(p1)
        // Tracking and reporting still run when the reference has been cleared, for example by the
        // close callback.
        AgentEvent.trackInterstitialAdDisplay()
        // 上报show
        ReportHelper.report(
            eventId = "insert_show",
            networkId = p1.getNetworkPlacementIdOrEmpty(),
            priceId = p1.getAdsourceIdOrEmpty(),
            adId = placementId
        )
    }

}
