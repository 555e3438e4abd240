/*
 * Supplies LoadSir with the layout shown when a page has no data to display.
 */
package com.tornebex.common.ui.loadsir

import com.kingja.loadsir.callback.Callback
import com.tornebex.common.R

/**
 * LoadSir 的空数据状态页
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_load_empty
}
