/*
 * A handler that takes native ad callbacks and does nothing with them.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.nativead.NativeAdCallbacks

val ShowSmallNativeAdBlock: Function1<NativeAdCallbacks, Unit> = {
}
