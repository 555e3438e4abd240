/*
 * Supplies LoadSir with the layout shown when loading fails, inflated from layout_load_error.
 */
package com.tornebex.common.ui.loadsir

import com.kingja.loadsir.callback.Callback
import com.tornebex.common.R

/**
 * LoadSir 的错误状态页，重试文字由 ErrorRetryTransport 绑定
 */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_load_error
}
