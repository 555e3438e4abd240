/*
 * Handles a banner click: forwards it to the listener currently held in the shared reference, then
 * tracks it and reports banner_click tagged with this placement id.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

internal class GlobalBannerClickCallback(
    private val callback: Ref.ObjectRef<BannerAdListener?>,
    private val placementId: String?,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(p1: ATAdInfo?) {
        // A cleared listener or a missing onAdClick handler only skips the forwarding; the click
        // is still tracked and reported.
        callback.element?.onAdClick?.invoke(p1)
        AgentEvent.trackBannerAdClick()
        // 上报点击
        ReportHelper.report(
            eventId = "banner_click",
            networkId = p1.getNetworkPlacementIdOrEmpty(),
            priceId = p1.getAdsourceIdOrEmpty(),
            adId = placementId
        )
    }

}
