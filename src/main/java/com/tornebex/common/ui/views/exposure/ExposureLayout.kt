/*
 * Gives a FrameLayout exposure tracking by forwarding its lifecycle to an ExposureHandler bound to
 * itself. Attach and detach register and unregister the handler's view-tree listeners. Window
 * visibility and size changes trigger an extra check on top of those listeners.
 */
package com.tornebex.common.ui.views.exposure

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 可感知曝光的 FrameLayout：曝光状态（已挂到窗口、自身与各级父布局可见、且有非空的可见区域）
 * 变化时回调 [setExposureCallback] 设置的回调。不依赖窗口焦点。
 */
open class ExposureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val exposureHandler = ExposureHandler(this)

    fun setExposureCallback(callback: (Boolean) -> Unit) {
        exposureHandler.setCallback(callback)
    }

    fun getExposureHandler(): ExposureHandler = exposureHandler

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        exposureHandler.onAttached()
    }

    override fun onDetachedFromWindow() {
        // The handler runs first so it can unregister and report false before the view finishes
        // detaching.
        exposureHandler.onDetached()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        exposureHandler.check()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        exposureHandler.check()
    }
}
