/*
 * A handler that takes a banner listener and does nothing with it.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.banner.BannerAdListener

val ShowBannerAdBlock: Function1<BannerAdListener, Unit> = {
}
