/*
 * Pins this layout's last child to the top of a scrolling parent. The parent must pass its scroll
 * position to onParentScrollChanged, which pushes the child down by however far the scroll has
 * passed the child's laid-out top. onLayout tracks the last child with one ViewOffsetHelper and
 * reapplies the offset for the stored parentScrollY after every layout.
 */
package com.tornebex.common.ui.views.sticky

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.math.max

/**
 * HeaderScrollView 的头部：最后一个子 View 吸顶。父布局滚过它的顶部后，
 * 用 [ViewOffsetHelper] 把它下移同样的距离，使它停在可见区域顶部。
 */
class StickyLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var stickyView: View? = null
    private var offsetHelper: ViewOffsetHelper? = null
    private var parentScrollY = 0

    /**
     * 吸顶 View 在本布局中的顶部，即父布局滚到此处时它开始固定；没有子 View 时为 0
     */
    fun getStickyFixedViewTop(): Int = offsetHelper?.layoutTop ?: 0

    fun onParentScrollChanged(parent: View, l: Int, t: Int, oldl: Int, oldt: Int) {
        parentScrollY = t
        // For example, with the child laid out at 200 px and a parent scroll of 350, the offset is
        // 150; any scroll up to 200 gives 0.
        offsetHelper?.setTopAndBottomOffset(max(0, t - getStickyFixedViewTop()))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val view = if (childCount > 0) getChildAt(childCount - 1) else null
        // A new helper is made only when the last child changes, so the same child keeps its
        // helper across layouts.
        if (view !== stickyView) {
            stickyView = view
            offsetHelper = view?.let { ViewOffsetHelper(it) }
        }
        // Layout resets the child's position, so the baseline is saved again and the offset for
        // the current parent scroll is applied on top of it.
        offsetHelper?.run {
            saveLayout()
            setTopAndBottomOffset(max(0, parentScrollY - layoutTop))
            applyOffsets()
        }
    }
}
