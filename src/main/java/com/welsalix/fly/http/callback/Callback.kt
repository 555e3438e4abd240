/*
 * Hooks that a request drives through its subscribers. Only onSuccess and onError must be
 * implemented; onStart and onFinish do nothing by default.
 */
package com.welsalix.fly.http.callback

import com.welsalix.fly.http.model.Response
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 请求回调，均在主线程调用：[onStart] → [onSuccess] 或 [onError] → [onFinish]。
 * 交给 execute 的回调须是 [NoCacheResultCallback]（含 [NoCacheCustomCallback]）或 [CacheResultCallback]。
 */
interface Callback<T> {
    fun onStart(disposable: Disposable) {
    }

    fun onSuccess(response: Response<T?>)

    fun onError(response: Response<T?>)

    fun onFinish() {
    }
}
