/*
 * Passes a native ad load failure, whose error may be null, to the callbacks currently in the
 * shared reference, and does nothing when none are set.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.AdError
import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalNativeLoadFailCallback(private val callback: Ref.ObjectRef<NativeAdCallbacks?>) :
    Function1<AdError?, Unit> {

    override fun invoke(error: AdError?) {
        callback.element?.onAdLoadFail?.invoke(error)
    }

}
