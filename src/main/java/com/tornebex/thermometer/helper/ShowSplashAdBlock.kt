/*
 * A handler that takes a splash listener and does nothing with it.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.splash.SplashAdListener

val ShowSplashAdBlock: Function1<SplashAdListener, Unit> = {
}
