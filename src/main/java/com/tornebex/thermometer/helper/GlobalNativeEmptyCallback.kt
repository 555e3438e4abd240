/*
 * A stateless no-op that accepts native ad callbacks and ignores them.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.nativead.NativeAdCallbacks

internal object GlobalNativeEmptyCallback : Function1<NativeAdCallbacks, Unit> {

    override fun invoke(p1: NativeAdCallbacks) {

    }

}
