/*
 * Signals a successful banner load to the listener currently in the shared reference; nothing is
 * tracked or reported here.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

internal class GlobalBannerLoadSucCallback(private val callback: Ref.ObjectRef<BannerAdListener?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdLoadSuc?.invoke()
    }

}
