package com.tornebex.common.utils

import com.blankj.utilcode.util.ToastUtils

/**
 * Toast 帮助类.
 * 提供显示 Toast 的简化方法.
 */
object ToastHelper {

    /**
     * 显示 Toast 消息.
     * @param message String 消息内容.
     * @param long Boolean 是否显示长时间 Toast，默认为 true.
     */
    fun showToast(message: String?, long: Boolean = true) {
        // Null or blank messages show nothing.
        if (message.isNullOrBlank()) return
        // Any exception while showing is swallowed, so callers never see a failure.
        try {
            if (long) {
                ToastUtils.showLong(message)
            } else {
                ToastUtils.showShort(message)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 显示短时间 Toast 消息.
     * @param message String 消息内容.
     */
    fun showShortToast(message: String?) = showToast(message, long = false)

    /**
     * 显示长时间 Toast 消息.
     * @param message String 消息内容.
     */
    fun showLongToast(message: String?) = showToast(message)
}
