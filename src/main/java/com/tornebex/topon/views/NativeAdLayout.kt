/*
 * Hosts a native ad as an exposure-tracking view holding at most one NativeAdLoader. loadAd
 * creates the loader on first use or when forced, after releasing the old one, and passes it the
 * renderer (DefaultNativeAdRender unless given) and an optional subView; start then requests an
 * ad. reRenderAd and start adopt whichever loader they are passed as the current one. Visible
 * exposure is forwarded to updateAdVisible, and destroy releases and clears the loader.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.tornebex.topon.nativead.BaseNativeAdRenderer
import com.tornebex.topon.nativead.DefaultNativeAdRender
import com.tornebex.topon.nativead.NativeAdCallbacks
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.nativead.NativeAdLoader

open class NativeAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdLayout(context, attrs, defStyleAttr) {

    var nativeAdLoader: NativeAdLoader? = null

    internal fun setLoader(loader: NativeAdLoader) {
        nativeAdLoader = loader
    }

    fun loadAd(
        owner: LifecycleOwner,
        nativeAdConfig: NativeAdConfig,
        nativeAdRender: BaseNativeAdRenderer = DefaultNativeAdRender(),
        subView: View? = null,
        forceReload: Boolean = false,
        nativeAdCallback: (NativeAdCallbacks.() -> Unit) = {}
    ) {
        if (nativeAdLoader == null || forceReload) {
            nativeAdLoader?.onRelease("NativeAdLayout")
            nativeAdLoader = NativeAdLoader(
                owner, nativeAdConfig, this,
                nativeAdRender,
                nativeAdCallback
            )
                .apply { setSubView(subView) }
        }
        start()
    }

    fun reRenderAd(
        nativeAdLoader: NativeAdLoader? = this.nativeAdLoader,
        reRenderCallback: (Boolean) -> Unit = {}
    ) {
        // Passing null explicitly clears the field and skips the re-render, so reRenderCallback is
        // not called.
        this.nativeAdLoader = nativeAdLoader
        nativeAdLoader?.reRenderAd(reRenderCallback)
    }

    fun start(nativeAdLoader: NativeAdLoader? = this.nativeAdLoader) {
        this.nativeAdLoader = nativeAdLoader
        nativeAdLoader?.requestAd()
    }

    override fun onExposureChanged(visible: Boolean) {
        if (visible) {
            nativeAdLoader?.updateAdVisible()
        }
    }

    fun destroy() {
        nativeAdLoader?.onRelease("NativeAdLayout")
        nativeAdLoader = null
    }
}
