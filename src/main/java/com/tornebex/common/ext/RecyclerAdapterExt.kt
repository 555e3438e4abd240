/*
 * Wraps adapter setup for BaseQuickAdapter. One helper installs a multi-type delegate from a
 * per-item lambda. The other two wrap the item and child click listeners so each click first
 * passes ClickThrottle.allowClick before the action runs.
 */
package com.tornebex.common.ext

import android.view.View
import app.click.ClickThrottle
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

/**
 * 根据 data 数据的 [itemType] 来判断类型绑定 [BaseMultiTypeDelegate]
 * 请务必先实现 [BaseDelegateMultiAdapter] !!!
 */
fun <T> BaseDelegateMultiAdapter<T, *>.bindItemType(itemType: (data: T) -> Int): BaseMultiTypeDelegate<T>? {
    setMultiTypeDelegate(object : BaseMultiTypeDelegate<T>() {
        // The item at the position is looked up and passed to the lambda, so callers decide the
        // type from the data rather than the index.
        override fun getItemType(data: List<T>, position: Int): Int =
            itemType(data[position])
    })
    return getMultiTypeDelegate()
}

/**
 * 利用扩展函数将防抖动忽略不计的点击事件封装到adapter内部
 */
fun BaseQuickAdapter<*, *>.setItemChildClickDebounced(
    debounceTime: Long = 500L,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    this.setOnItemChildClickListener { adapter, view, position ->
        //间隔时间内的重复点击不响应
        if (ClickThrottle.allowClick(view, debounceTime)) {
            action(adapter, view, position)
        }
    }
}

/**
 * 利用扩展函数将防抖动忽略不计的点击事件封装到adapter内部
 */
fun BaseQuickAdapter<*, *>.setItemClickDebounced(
    debounceTime: Long = 500L,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    this.setOnItemClickListener { adapter, view, position ->
        //间隔时间内的重复点击不响应
        if (ClickThrottle.allowClick(view, debounceTime)) {
            action(adapter, view, position)
        }
    }
}
