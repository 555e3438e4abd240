/*
 * Hosts a splash ad as an exposure-tracking view holding at most one SplashAdLoader. loadAd builds
 * the loader when none exists or forceReload is set, releasing the old one through onAdRelease,
 * and start then calls its loadAd. The splashAdCallback block fills a SplashAdListener, and
 * exposure turning visible calls onUpdateAdVisible.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.splash.SplashAdListener
import com.tornebex.topon.splash.SplashAdLoader

open class SplashAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdLayout(context, attrs, defStyleAttr) {

    var splashAdLoader: SplashAdLoader? = null

    internal fun setLoader(loader: SplashAdLoader) {
        splashAdLoader = loader
    }

    fun loadAd(
        owner: LifecycleOwner,
        splashAdConfig: SplashAdConfig,
        forceReload: Boolean = false,
        splashAdCallback: (SplashAdListener.() -> Unit) = {}
    ) {
        if (splashAdLoader == null || forceReload) {
            splashAdLoader?.onAdRelease("SplashAdLayout")
            splashAdLoader = SplashAdLoader(
                owner, splashAdConfig, this,
                splashAdCallback
            )
        }
        start()
    }

    /**
     * With the default argument this reloads through the current loader; passing another loader
     * makes it current first, and passing null leaves nothing to load.
     */
    fun start(splashAdLoader: SplashAdLoader? = this.splashAdLoader) {
        this.splashAdLoader = splashAdLoader
        splashAdLoader?.loadAd()
    }

    override fun onExposureChanged(visible: Boolean) {
        if (visible) {
            splashAdLoader?.onUpdateAdVisible()
        }
    }

    fun destroy() {
        // Splash release goes through onAdRelease. Clearing the field afterwards makes the next
        // loadAd build a new loader.
        splashAdLoader?.onAdRelease("SplashAdLayout")
        splashAdLoader = null
    }
}
