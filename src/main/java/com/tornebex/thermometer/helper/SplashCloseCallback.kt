/*
 * Handles a splash close by tracking a skip, notifying the listener, and then clearing the
 * reference.
 */
package com.tornebex.thermometer.helper

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.splash.SplashAdListener
import kotlin.jvm.internal.Ref

class SplashCloseCallback(
    val callback: Ref.ObjectRef<SplashAdListener?>
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        AgentEvent.trackOpenAdSkip()

        callback.element?.onAdClose?.invoke(info)
        // The reference is cleared only after notifying, so later reads of it find null and skip
        // the listener.
        callback.element = null
    }
}
