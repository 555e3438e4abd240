package com.tornebex.common.ui.views.sticky

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Utility helper for moving a [android.view.View] around using [View.offsetLeftAndRight] and
 * [View.offsetTopAndBottom].
 *
 *
 * Also the setting of absolute offsets (similar to translationX/Y), rather than additive
 * offsets.
 */
internal class ViewOffsetHelper(view: View) {
    /**
     * Holds the offset target; layoutTop/layoutLeft are the position from the last layout pass,
     * and offsetTop/offsetLeft are the absolute offsets kept on top of it.
     */
    private val view: View
    var layoutTop = 0
        private set
    var layoutLeft = 0
        private set
    private var offsetTop = 0
    private var offsetLeft = 0

    /**
     * 是否允许上下偏移
     */
    /**
     * Allow vertical offset to be set, defaults to true.
     *
     * @param verticalOffsetEnabled boolean 布尔值，允许/阻止更改偏移量。
     */
    var isVerticalOffsetEnabled = true

    /**
     * 是否允许左右偏移
     */
    /**
     * Allow horizontal offset to be set, defaults to true.
     *
     * @param horizontalOffsetEnabled boolean 布尔
     */
    var isHorizontalOffsetEnabled = true

    /**
     * 应用偏移量
     */
    fun applyOffsets() {
        // view.top - layoutTop is the offset already applied, so only the difference is moved.
        // Example: layoutTop 100, view.top 110, offsetTop 25 moves by 15, ending at 125.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.top - layoutTop))
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.left - layoutLeft))
    }

    /**
     * 保存布局的顶部、左部布局信息
     */
    fun saveLayout() {
        // Call after each layout pass and before applyOffsets, because layout resets the view's
        // position and later offsets are measured from this baseline.
        layoutTop = view.top
        layoutLeft = view.left
    }

    /**
     * 返回垂直偏移量（以像素为单位）。
     * @return 垂直偏移量
     */
    val topAndBottomOffset: Int
        get() = offsetTop

    /**
     * 返回水平偏移量（以像素为单位）。
     * @return 水平偏移量
     */
    val leftAndRightOffset: Int
        get() = offsetLeft

    /**
     * Set the top and bottom offset for this [ViewOffsetHelper]'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    fun setTopAndBottomOffset(offset: Int): Boolean {
        // When disabled, the value is not stored and the view does not move.
        if (isVerticalOffsetEnabled && offsetTop != offset) {
            offsetTop = offset
            applyOffsets()
            return true
        }
        return false
    }

    /**
     * Set the left and right offset for this [ViewOffsetHelper]'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    fun setLeftAndRightOffset(offset: Int): Boolean {
        if (isHorizontalOffsetEnabled && offsetLeft != offset) {
            offsetLeft = offset
            applyOffsets()
            return true
        }
        return false
    }

    init {
        this.view = view
    }
}
