/*
 * Hands the given banner loader to the onAdStart handler of the listener currently in the shared
 * reference; nothing is tracked or reported here.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.banner.BannerAdListener
import com.tornebex.topon.banner.BannerAdLoader
import kotlin.jvm.internal.Ref

internal class GlobalBannerStartCallback(private val callback: Ref.ObjectRef<BannerAdListener?>) :
    Function1<BannerAdLoader, Unit> {

    override fun invoke(p1: BannerAdLoader) {
        callback.element?.onAdStart?.invoke(p1)
    }

}
