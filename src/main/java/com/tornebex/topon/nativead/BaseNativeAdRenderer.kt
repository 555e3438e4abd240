/*
 * Gives native ad renderers a shared list for collecting views and a helper that registers a given
 * view as the ad's close control through its extra info.
 */
package com.tornebex.topon.nativead

import android.view.View
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.unitgroup.api.CustomNativeAd

abstract class BaseNativeAdRenderer : ATNativeAdRenderer<CustomNativeAd> {
    // 供子类收集的 View 列表
    val views = mutableListOf<View>()

    // 将 view 设为广告的关闭按钮
    fun bindCloseView(view: View, customNativeAd: CustomNativeAd) {
        customNativeAd.setExtraInfo(
            CustomNativeAd.ExtraInfo.Builder()
                .setCloseView(view)
                .build()
        )
    }
}
