/*
 * Passes a banner load failure, whose error may be null, to the listener currently held in the
 * shared reference, and does nothing when none is set.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.AdError
import com.tornebex.topon.banner.BannerAdListener
import kotlin.jvm.internal.Ref

internal class GlobalBannerLoadFailCallback(private val callback: Ref.ObjectRef<BannerAdListener?>) :
    Function1<AdError?, Unit> {

    override fun invoke(error: AdError?) {
        callback.element?.onAdLoadFail?.invoke(error)
    }

}
