/*
 * Forwards onAdRenderFail to the interstitial callbacks currently in the shared reference, and
 * does nothing when none are set.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalInsertRenderFailCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdRenderFail?.invoke()
    }

}
