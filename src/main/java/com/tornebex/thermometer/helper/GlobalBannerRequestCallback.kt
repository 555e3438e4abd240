package com.tornebex.thermometer.helper

import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

/**
 * Forwards the request to the current listener; unlike insert and native requests, nothing is
 * reported here.
 */
internal class GlobalBannerRequestCallback(private val callback: Ref.ObjectRef<BannerAdListener?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdRequest?.invoke()
    }

}
