/*
 * Passes a disable-load signal to the listener in the reference, and does nothing if the reference
 * is null or the listener has no such handler.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.splash.SplashAdListener
import kotlin.jvm.internal.Ref

class SplashDisableLoadCallback(
    val callback: Ref.ObjectRef<SplashAdListener?>
) : Function0<Unit> {

    override fun invoke() {
        callback.element?.onAdDisableLoad?.invoke()
    }
}
