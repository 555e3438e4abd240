/*
 * Renders a non-express native ad into a single reused hover layout that shows an icon and an ad
 * logo. createView inflates the layout once, detaches it from any earlier parent and returns it.
 * renderAdView binds that view, loads the rounded icon, shows the logo only when one exists and
 * registers the close view on the ad. It then resets the inherited views list to the icon and
 * logo.
 */
package com.tornebex.thermometer.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.thermometer.R
import com.tornebex.thermometer.databinding.LayoutNativeAdRenderHoverIconBinding
import com.tornebex.topon.nativead.BaseNativeAdRenderer

class HoverIconNativeAdRender : BaseNativeAdRenderer() {

    private var cachedView: View? = null

    override fun createView(context: Context, networkType: Int): View {
        if (cachedView == null) {
            cachedView = View.inflate(context, R.layout.layout_native_ad_render_hover_icon, null)
        }
        (cachedView?.parent as? ViewGroup)?.removeView(cachedView)
        return cachedView!!
    }

    override fun renderAdView(view: View, ad: CustomNativeAd) {
        val binding = DataBindingUtil.bind<LayoutNativeAdRenderHoverIconBinding>(view) ?: return

        // Express ads return here, so the views list keeps whatever the previous render left.
        if (ad.isNativeExpress) return

        binding.nativeAdRenderHoverIconIvIcon.loadImage(ad.iconImageUrl) {
            options { imageRadius(ptToPxInt(10)) }
        }

        val adLogoView = binding.nativeAdRenderHoverIconIvAdLogo
        adLogoView.visibility = if (ad.adLogo == null) View.GONE else View.VISIBLE
        // The branch follows the visibility just set, so the bitmap is only assigned when adLogo
        // is non-null.
        if (adLogoView.visibility == View.VISIBLE) {
            adLogoView.setImageBitmap(ad.adLogo)
        }
        ad.extraInfo =
            CustomNativeAd.ExtraInfo.Builder().setCloseView(binding.closeView).build()
        // Cleared first so that a reused renderer lists only the current ad's views.
        views.clear()
        views.add(binding.nativeAdRenderHoverIconIvIcon)
        views.add(adLogoView)
    }

}
