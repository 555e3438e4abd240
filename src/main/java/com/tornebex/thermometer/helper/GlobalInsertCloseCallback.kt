/*
 * Handles an interstitial close: tracks it, forwards it to the current callbacks, then clears the
 * shared reference unconditionally, unlike the banner close.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalInsertCloseCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks?>) :
    Function1<ATAdInfo?, Unit> {

    override fun invoke(p1: ATAdInfo?) {
        AgentEvent.trackInterstitialAdsOff()
        callback.element?.onAdClose?.invoke(p1)
        // This must come after the forwarding, or onAdClose would never be reached.
        callback.element = null
    }

}
