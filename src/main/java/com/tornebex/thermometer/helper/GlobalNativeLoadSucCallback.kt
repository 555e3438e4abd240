/*
 * Signals a successful native ad load to the callbacks currently in the shared reference; nothing
 * is tracked or reported here.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalNativeLoadSucCallback(private val callback: Ref.ObjectRef<NativeAdCallbacks?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdLoadSuc?.invoke()
    }

}
