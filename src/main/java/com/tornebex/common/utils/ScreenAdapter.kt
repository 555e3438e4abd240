/*
 * Rescales resources to a 375×812 design. Portrait scales by width, landscape by height.
 * resetDensity removes the scaling.
 */
package com.tornebex.common.utils

import android.app.Activity
import android.content.res.Resources
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * 按设计稿尺寸进行屏幕适配
 */
object ScreenAdapter {

    // 基准设计稿宽度
    const val DESIGN_WIDTH = 375
    // 基准设计稿高度
    const val DESIGN_HEIGHT = 812

    /**
     * 获取适配过后的资源类
     */
    fun adaptResources(resources: Resources): Resources {
        // Orientation is checked on every call, so the chosen axis follows rotation.
        return if (ScreenUtils.isPortrait()) {
            AdaptScreenUtils.adaptWidth(resources, DESIGN_WIDTH)
        } else {
            AdaptScreenUtils.adaptHeight(resources, DESIGN_HEIGHT)
        }
    }

    /**
     * 重置屏幕适配
     */
    fun resetDensity(activity: Activity) {
        AdaptScreenUtils.closeAdapt(activity.resources)
    }

}
