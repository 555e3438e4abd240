/*
 * Hosts a banner ad as an exposure-tracking view and holds at most one BannerAdLoader at a time.
 * loadAd builds the loader on first use or when forced, releasing any previous one, and then start
 * asks it for an ad. When exposure turns visible the loader updates its visibility state, and
 * destroy releases and drops the loader.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.banner.BannerAdListener
import com.tornebex.topon.banner.BannerAdLoader

open class BannerAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdLayout(context, attrs, defStyleAttr) {

    var bannerAdLoader: BannerAdLoader? = null

    internal fun setLoader(loader: BannerAdLoader) {
        bannerAdLoader = loader
    }

    fun loadAd(
        owner: LifecycleOwner,
        bannerConfig: BannerAdConfig,
        forceReload: Boolean = false,
        bannerCallback: (BannerAdListener.() -> Unit) = {}
    ) {
        // Without forceReload an existing loader is reused as is: a second call with a new
        // bannerConfig or callback still requests through the first loader and ignores both.
        if (bannerAdLoader == null || forceReload) {
            bannerAdLoader?.onRelease("BannerAdLayout")
            bannerAdLoader = BannerAdLoader(
                owner,
                bannerConfig,
                this,
                bannerCallback
            )
        }
        start()
    }

    fun reRenderAd(
        bannerAdLoader: BannerAdLoader? = this.bannerAdLoader,
        reRenderCallback: (Boolean) -> Unit = {}
    ) {
        this.bannerAdLoader = bannerAdLoader
        bannerAdLoader?.reRenderAd(reRenderCallback)
    }

    fun start(bannerAdLoader: BannerAdLoader? = this.bannerAdLoader) {
        this.bannerAdLoader = bannerAdLoader
        bannerAdLoader?.requestAd()
    }

    fun onReady() {
    }

    override fun onExposureChanged(visible: Boolean) {
        if (visible) {
            bannerAdLoader?.updateAdVisible()
        }
    }

    fun destroy() {
        bannerAdLoader?.onRelease("BannerAdLayout")
        bannerAdLoader = null
    }
}
