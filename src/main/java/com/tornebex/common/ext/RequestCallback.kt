package com.tornebex.common.ext

import com.tornebex.common.data.bean.ResultResponse

/**
 * Each setter replaces the earlier handler; hooks that are never set stay null.
 */
class RequestCallback {
    var onStart: (() -> Unit)? = null
    var onFinish: (() -> Unit)? = null
    var onResult: ((response: ResultResponse) -> Unit)? = null

    fun onFinish(onFinish: () -> Unit) {
        this.onFinish = onFinish
    }

    fun onResult(onResult: (response: ResultResponse) -> Unit) {
        this.onResult = onResult
    }

    fun onStart(onStart: () -> Unit) {
        this.onStart = onStart
    }
}
