/*
 * Adds a gap after each list item and paints it in one colour. getItemOffsets reserves the space,
 * and onDraw fills the same strip beside each visible child. Both skip the last adapter item
 * through isLast. Both use isHorizontal to choose the right edge for a horizontal
 * LinearLayoutManager and the bottom edge for any other layout manager.
 */
package com.tornebex.common.ui.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.tornebex.common.R
import com.tornebex.common.ext.getColorFromRes

/**
 * 列表分割线：条目之间留出 [dpSpacing] dp 并以 [colorRes] 填充（横向列表在右侧，其余在下方），
 * 最后一项之后不留。默认 0dp，即不留间隔。
 */
class CustomDivider(
    dpSpacing: Float = 0f,
    @ColorRes colorRes: Int = R.color.transparent,
) : RecyclerView.ItemDecoration() {

    /**
     * A positive dp that converts to 0 px is kept at 1 px, so a small spacing never vanishes; 0 or
     * a negative dp gives no gap at all.
     */
    private val spacing = if (dpSpacing > 0f) SizeUtils.dp2px(dpSpacing).coerceAtLeast(1) else 0
    private val paint = Paint().apply { color = colorRes.getColorFromRes() }

    private fun RecyclerView.isHorizontal() =
        (layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.HORIZONTAL

    private fun RecyclerView.isLast(view: View): Boolean {
        val position = getChildAdapterPosition(view)
        // A view with no adapter position counts as last and gets no gap; with no adapter,
        // itemCount is taken as 0, so only position -1 matches.
        return position == RecyclerView.NO_POSITION || position == (adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (spacing == 0 || parent.isLast(view)) {
            outRect.setEmpty()
        } else if (parent.isHorizontal()) {
            outRect.set(0, 0, spacing, 0)
        } else {
            outRect.set(0, 0, 0, spacing)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (spacing == 0) return
        val horizontal = parent.isHorizontal()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.isLast(child)) continue
            if (horizontal) {
                val left = child.right.toFloat()
                c.drawRect(left, child.top.toFloat(), left + spacing, child.bottom.toFloat(), paint)
            } else {
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + spacing, paint)
            }
        }
    }
}
