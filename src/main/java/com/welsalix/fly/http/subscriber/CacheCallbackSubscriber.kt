/*
 * Observer for cached requests. It converts each CacheResult's data with the request's callback
 * and posts start, success, error and finish events to the main thread. The callback is read
 * lazily from the request. It is null, and every event is dropped, when the callback is not a
 * CacheResultCallback.
 */
package com.welsalix.fly.http.subscriber

import com.welsalix.fly.http.cache.model.CacheResult
import com.welsalix.fly.http.callback.CacheResultCallback
import com.welsalix.fly.http.model.Response
import com.welsalix.fly.http.request.base.BaseRequest
import httpcore.MainThread
import io.reactivex.rxjava3.disposables.Disposable

internal class CacheCallbackSubscriber<T>(
    val request: BaseRequest<*>
) : BaseSubscriber<CacheResult<String>>() {
    private val callback: CacheResultCallback<T>? by lazy {
        request.callback as? CacheResultCallback<T>
    }

    override fun onError(t: Throwable) {
        // The global handler runs only when the request enables it. The callback gets the error in
        // every case, flagged as not from cache.
        if (request.isGlobalErrorHandle) super.onError(t)
        error(false, t)
    }

    override fun onNext(t: CacheResult<String>) {
        try {
            // Conversion runs on the delivering thread. If it throws, the error keeps the
            // isFromCache flag of the result that failed.
            val body = callback?.convertResponse(t.data)
            MainThread.post {
                callback?.onSuccess(Response.success(t.isFromCache, body))
            }
        } catch (e: Throwable) {
            error(t.isFromCache, e)
        }
    }

    private fun error(fromCache: Boolean, t: Throwable) {
        // onError and onFinish share one main-thread post, so onFinish always follows onError.
        MainThread.post {
            callback?.onError(Response.error(fromCache, t))
            callback?.onFinish()
        }
    }

    override fun onComplete() {
        MainThread.post {
            callback?.onFinish()
        }
    }

    override fun onStart(disposable: Disposable) {
        MainThread.post {
            callback?.onStart(disposable)
        }
    }
}
