package com.tornebex.common.ui.views.sticky

import android.view.View

/**
 * Interface for view offsetting.
 */
interface StickyLayoutListener {
    /*
     出现layout变化时，调用此方法进行重新layout
     */
    fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    )
}
