/*
 * Holds process-wide mutable flags and status-bar parameters that other code reads and sets at run
 * time, plus an app store address constant.
 */
package app.config

import com.gyf.immersionbar.BarParams

object AppConfig {
    /**
     * 纯网页样式适配
     */
    var autoFit: Boolean = true

    /**
     * 广告开关
     */
    var isShowAd = false

    /**
     * 同一页面设置不同，沉浸式状态栏的颜色、菜单字体颜色及状态栏字体颜色
     */
    var barParams: BarParams? = null

    // 应用商店
    const val storeUrl = "https://web-drcn.hispace.dbankcloud.cn/uowap/index"
}
