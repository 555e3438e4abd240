/*
 * Screen helpers: status bar height via ImmersionBar, screen sizes from ScreenUtils cached on
 * first read, and pt conversions that scale a value by appScreenWidth divided by
 * ScreenAdapter.DESIGN_WIDTH. Int variants round the Float result, and pt-to-dp first converts to
 * px, then hands it to SizeUtils.px2dp.
 */
package com.tornebex.common.ext

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.tornebex.common.utils.ScreenAdapter
import kotlin.math.roundToInt

/**
 * 获取状态栏高度
 *
 */
fun Context.getStatusBarHeight(): Int =
    (if (this is Activity) statusBarHeight else ImmersionBar.getStatusBarHeight(this))

/**
 * 应用屏幕宽度
 *
 */
val appScreenWidth by lazy {
    // Read once on first access and then cached for the process, so a later change in window size
    // is not picked up; every pt conversion depends on this value.
    ScreenUtils.getAppScreenWidth()
}

/**
 * 应用屏幕高度
 *
 */
val appScreenHeight by lazy {
    ScreenUtils.getAppScreenHeight()
}

/**
 * 当前屏幕宽度
 *
 */
val screenWidth by lazy {
    // Also cached on first read, like the other sizes here.
    ScreenUtils.getScreenWidth()
}

/**
 * 当前屏幕高度
 *
 */
val screenHeight by lazy {
    ScreenUtils.getScreenHeight()
}

/**
 * 将px值转换为dp值，保持尺寸大小不变。
 */
fun Float.px2dp(): Int = SizeUtils.px2dp(this)

/**
 * 将px值转换为dp值，保持尺寸大小不变。
 */
fun Int.px2dp(): Int = toFloat().px2dp()

/**
 * 将pt值转换为px值
 */
fun Float.pt2px(): Float = appScreenWidth.toFloat() / ScreenAdapter.DESIGN_WIDTH * this

/**
 * 把UI设计提供的pt单位的值自动匹配到当前屏幕上
 * @return 当前分辨率下的px
 */
fun Int.pt2px(): Int = (toFloat().pt2px()).roundToInt()

/**
 * 将pt值转换为px值，同 [Float.pt2px]
 */
fun ptToPx(pt: Float): Float = pt.pt2px()

/**
 * 将pt值转换为px整数值，同 [Int.pt2px]
 */
@JvmName("ptToPxIntOf")
fun ptToPxInt(pt: Int): Int = pt.pt2px()

/**
 * 将pt值转换为px整数值，同 [Int.pt2px]
 */
fun Int.ptToPxInt(): Int = pt2px()

/**
 * 将pt值转换为dp
 */
fun Float.pt2dp(): Int = SizeUtils.px2dp(pt2px())

/**
 * 将pt值转换为dp
 */
fun Int.pt2dp(): Int = toFloat().pt2dp()
