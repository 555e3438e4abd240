/*
 * Handles a banner show: forwards it to the listener currently held in the shared reference, then
 * tracks the impression and reports banner_show tagged with this placement id.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

internal class GlobalBannerShowCallback(
    private val callback: Ref.ObjectRef<BannerAdListener?>,
    private val placementId: String?,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(p1: ATAdInfo?) {
        callback.element?.onAdShow?.invoke(p1)
        // Tracking and reporting still run when no listener is set.
        AgentEvent.trackBannerAdShow()
        // 上报show
        ReportHelper.report(
            eventId = "banner_show",
            networkId = p1.getNetworkPlacementIdOrEmpty(),
            priceId = p1.getAdsourceIdOrEmpty(),
            adId = placementId
        )
    }

}
