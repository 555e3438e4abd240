/*
 * Signals a successful interstitial load to the callbacks currently in the shared reference;
 * nothing is tracked or reported here.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

internal class GlobalInsertLoadSucCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks?>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdLoadSuc?.invoke()
    }

}
