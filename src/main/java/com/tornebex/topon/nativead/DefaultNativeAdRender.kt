/*
 * Renders a native ad into one cached layout that the renderer reuses each time. createView
 * inflates that layout on the first call, detaches it from any old parent and returns it.
 * renderAdView then fills it. An express ad only gets the network's media view in the media frame.
 * Any other ad gets a custom layout with media, icon, texts and logo, hands a close view to the
 * ad, and fills the inherited views list with the clickable views. Set overlayView before
 * renderAdView runs, because it is read at the start of rendering.
 */
package com.tornebex.topon.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.ext.clickNoRepeat
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.tornebex.common.ext.addViewSafely
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.removeFromParent
import com.tornebex.topon.R
import com.tornebex.topon.databinding.TpDefaultNativeAdBinding
import com.tornebex.topon.databinding.TpDefaultNativeAdCustomBinding
import com.welsalix.databinding.delegate.inflateBinding
import com.welsalix.databinding.delegate.getBinding

/**
 * 自定义 NativeAd Renderer
 */
class DefaultNativeAdRender : BaseNativeAdRenderer() {
    /**
     * Inflated once and then reused, so each renderer instance backs only one ad view at a time.
     */
    private var rootView: View? = null
    private var nativeAd: CustomNativeAd? = null
    /**
     * When set, this view is bound as the close control and passed to setCloseView in place of the
     * layout's own close view.
     */
    var overlayView: View? = null

    override fun createView(context: Context, networkType: Int): View {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.tp_default_native_ad, null)
        }

        // A view can't be added to a second parent, so the reused root is detached first; without
        // this, re-adding it would throw IllegalStateException.
        rootView?.removeFromParent()
        return rootView!!
    }

    override fun renderAdView(view: View, ad: CustomNativeAd) {
        nativeAd = ad
        // 渲染关闭按钮
        overlayView?.let { bindCloseView(it, ad) }

        // If the view has no binding, rendering stops here, but nativeAd is already stored and the
        // overlay already bound.
        val binding = view.getBinding<TpDefaultNativeAdBinding>() ?: return

        // The frame's width is still 0 if it has not been laid out yet.
        val mediaView = ad.getAdMediaView(binding.tpNativeAdFlMedia, binding.tpNativeAdFlMedia.width)

        val isNativeExpress = ad.isNativeExpress
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Express ads put only the media view into the media frame and hide the close view. Other ads get the custom layout
        // instead.
        binding.tpNativeAdTvClose.isVisible = !isNativeExpress

        if (isNativeExpress) {
            binding.tpNativeAdFlMedia.addViewSafely(mediaView, layoutParams)
        } else {
            // If inflation yields null, the method returns before the extra info and the clickable
            // views are set.
            val adBinding = R.layout.tp_default_native_ad_custom.inflateBinding<TpDefaultNativeAdCustomBinding>()
                ?: return
            adBinding.apply {
                binding.tpNativeAdFlMedia.addViewSafely(root, layoutParams)

                // If the network gives no media view, an ImageView loads mainImageUrl with center
                // crop; when the URL is null, an empty ImageView is still added so the frame
                // layout stays the same.
                if (mediaView != null) {
                    tpNativeAdCustomFlMedia.addViewSafely(mediaView, layoutParams)
                } else {
                    val imageView = AppCompatImageView(view.context).apply {
                        val url = ad.mainImageUrl
                        if (url != null) {
                            loadImage(url) {
                                options {
                                    centerCrop()
                                }
                            }
                        }
                    }
                    tpNativeAdCustomFlMedia.addViewSafely(imageView, layoutParams)
                }

                // The icon follows the same fallback, using iconImageUrl.
                val adIconView = ad.adIconView
                if (adIconView != null) {
                    tpNativeAdCustomFlIcon.addViewSafely(adIconView, layoutParams)
                } else {
                    val imageView = AppCompatImageView(view.context).apply {
                        val url = ad.iconImageUrl
                        if (url != null) {
                            loadImage(url) {
                                options {
                                    centerCrop()
                                }
                            }
                        }
                    }
                    tpNativeAdCustomFlIcon.addViewSafely(imageView, layoutParams)
                }

                tpNativeAdCustomTvTitle.text = ad.title
                tpNativeAdCustomTvDesc.text = ad.descriptionText
                tpNativeAdCustomTvCta.text = ad.callToActionText


                val adLogo = ad.adLogo
                if (adLogo != null) {
                    tpNativeAdCustomIvLogo.loadImage(adLogo)
                }
            }

            binding.tpNativeAdTvClose.clickNoRepeat {
                // no-op click listener
            }


            // The close view is handed to the ad through the extra info, unless an overlay
            // was bound as the close view above.
            ad.setExtraInfo(
                CustomNativeAd.ExtraInfo.Builder().setCloseView(overlayView ?: binding.tpNativeAdTvClose).build()
            )

            // Clearing first stops the list from piling up entries from earlier renders of the
            // reused layout.
            views.clear()
            views.add(binding.tpNativeAdFlClick)
            views.add(adBinding.tpNativeAdCustomFlIcon)
            views.add(adBinding.tpNativeAdCustomTvTitle)
            views.add(adBinding.tpNativeAdCustomTvDesc)
            views.add(adBinding.tpNativeAdCustomTvCta)
            views.add(adBinding.tpNativeAdCustomIvLogo)
        }
    }
}
