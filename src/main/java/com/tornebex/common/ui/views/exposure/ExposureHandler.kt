/*
 * Tracks whether a view is on screen and reports only changes. onAttached registers for layout and
 * scroll events on the view tree, and each event calls check. check compares isExposed with the
 * stored value and calls back when they differ. onDetached unregisters and reports false if the
 * view was exposed, so every reported exposure is closed.
 */
package com.tornebex.common.ui.views.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 计算并跟踪一个 View 的曝光状态。挂到窗口后随布局、滚动变化重新计算，状态改变时回调。
 */
class ExposureHandler(private val view: View) :
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener {

    private var callback: ((Boolean) -> Unit)? = null
    private var exposed = false
    /**
     * Reused by every isExposed call to receive the visible rectangle, so checks allocate nothing.
     */
    private val rect = Rect()

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    /**
     * 当前是否曝光：已挂到窗口、isShown、且可见区域非空
     */
    fun isExposed(): Boolean =
        view.isAttachedToWindow && view.isShown && view.getLocalVisibleRect(rect) && !rect.isEmpty

    /** 重新计算曝光状态，变化时回调 */
    fun check() {
        val now = isExposed()
        if (now != exposed) {
            exposed = now
            callback?.invoke(now)
        }
    }

    fun onAttached() {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        view.viewTreeObserver.addOnScrollChangedListener(this)
        check()
    }

    fun onDetached() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.viewTreeObserver.removeOnScrollChangedListener(this)
        if (exposed) {
            exposed = false
            callback?.invoke(false)
        }
    }

    override fun onGlobalLayout() = check()

    override fun onScrollChanged() = check()
}
