package app.click

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * 防快速重复点击：按 View 记录上次有效点击时间
 */
object ClickThrottle {

    private val lastClickTimes = WeakHashMap<View, Long>()

    /** 距该 View 上次有效点击不足 [interval] 毫秒时返回 false */
    fun allowClick(view: View, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[view]
        if (last != null && now - last < interval) return false
        lastClickTimes[view] = now
        return true
    }
}
