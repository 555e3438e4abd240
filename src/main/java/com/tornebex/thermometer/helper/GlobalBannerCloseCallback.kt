/*
 * Handles a banner close: tracks it, asks the current listener whether to accept the close, and
 * clears the shared listener reference only when the close is accepted.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

internal class GlobalBannerCloseCallback(private val callback: Ref.ObjectRef<BannerAdListener?>) :
    Function1<ATAdInfo?, Boolean> {

    override fun invoke(p1: ATAdInfo?): Boolean {
        AgentEvent.trackBannerAdClose()
        // Without a close handler the close counts as accepted
        val result = callback.element?.onAdClose?.invoke(p1) ?: true
        // Any callback holding this same reference then forwards nothing, while a false result
        // keeps the listener in place.
        if (result) callback.element = null
        return result
    }

}
