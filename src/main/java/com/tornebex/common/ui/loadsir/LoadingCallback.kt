/*
 * Supplies LoadSir with the layout shown while a page is still loading.
 */
package com.tornebex.common.ui.loadsir

import com.kingja.loadsir.callback.Callback
import com.tornebex.common.R

/**
 * LoadSir 的加载中状态页
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_load_loading
}
