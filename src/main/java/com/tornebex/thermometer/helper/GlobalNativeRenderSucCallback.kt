/*
 * Forwards onAdRenderSuc to the native ad callbacks currently in the shared reference, and does
 * nothing when none are set.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalNativeRenderSucCallback(private val callback: Ref.ObjectRef<NativeAdCallbacks?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdRenderSuc?.invoke()
    }

}
