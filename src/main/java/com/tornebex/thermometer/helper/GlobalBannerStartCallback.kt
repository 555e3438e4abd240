package com.tornebex.thermometer.helper

import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

/**
 * Forwards the start event to the current listener and does nothing once the holder is cleared.
 */
internal class GlobalBannerStartCallback(private val callback: Ref.ObjectRef<BannerAdListener?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdStart?.invoke()
    }

}
