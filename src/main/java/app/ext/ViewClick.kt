package app.ext

import android.view.View
import app.click.ClickThrottle

/**
 * 对多个 View 进行防快速重复点击的设置
 *
 * @param interval 过滤间隔
 * @param views View 集合
 * @param block 点击回调
 */
fun clickNoRepeatAll(
    interval: Long = 500L,
    vararg views: View?,
    block: (view: View) -> Unit,
) {
    views.forEach { view ->
        view?.clickNoRepeat(interval, block)
    }
}

/**
 * 对单个 View 进行防快速重复点击的设置
 *
 * @param interval 过滤间隔
 * @param block 点击回调
 */
fun View.clickNoRepeat(
    interval: Long = 500L,
    block: View.() -> Unit,
) {
    setOnClickListener {
        if (ClickThrottle.allowClick(this, interval)) {
            block(it)
        }
    }
}
