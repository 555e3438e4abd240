/*
 * Relays a splash show to the listener held in a mutable reference, then tracks the show and
 * reports it with the ad's ids and this placement id.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.splash.SplashAdListener
import kotlin.jvm.internal.Ref

class SplashShowCallback(
    val callback: Ref.ObjectRef<SplashAdListener?>,
    val placementId: String
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        // If the reference is null or has no show handler, nothing is forwarded, but tracking and
        // reporting still run.
        callback.element?.onAdShow?.invoke(info)

        AgentEvent.trackOpenAdShow()

        ReportHelper.report(
            "splash_show",
            info.getNetworkPlacementIdOrEmpty(),
            info.getAdsourceIdOrEmpty(),
            placementId
        )
    }
}
