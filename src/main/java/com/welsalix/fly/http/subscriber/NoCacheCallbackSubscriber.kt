/*
 * Observer for uncached requests. It converts the raw ResponseBody through the request's callback
 * and posts outcomes to the main thread, always flagged as not from cache. A NoCacheCustomCallback
 * gets convertResponse, start and errors, but not onSuccess or the completion onFinish. A callback
 * of another type leaves the field null, so nothing is delivered.
 */
package com.welsalix.fly.http.subscriber

import com.welsalix.fly.http.callback.NoCacheCustomCallback
import com.welsalix.fly.http.callback.NoCacheResultCallback
import com.welsalix.fly.http.model.Response
import com.welsalix.fly.http.request.base.BaseRequest
import httpcore.MainThread
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

internal class NoCacheCallbackSubscriber<T>(
    val request: BaseRequest<*>
) : BaseSubscriber<ResponseBody>() {
    private val callback: NoCacheResultCallback<T>? by lazy {
        request.callback as? NoCacheResultCallback<T>
    }

    override fun onComplete() {
        // A custom callback gets no onFinish on normal completion; only the error path calls
        // onFinish for it.
        if (callback is NoCacheCustomCallback<*>) return
        MainThread.post {
            callback?.onFinish()
        }
    }

    override fun onError(t: Throwable) {
        // The global handler runs only when the request enables it. The local callback still
        // receives the error.
        if (request.isGlobalErrorHandle) super.onError(t)
        error(t)
    }

    override fun onNext(t: ResponseBody) {
        try {
            val body = callback?.convertResponse(t)
            // Conversion runs before this check, so a custom callback still reads the body, and a
            // throw still reaches error().
            if (callback is NoCacheCustomCallback<*>) return
            MainThread.post {
                callback?.onSuccess(Response.success<T?>(false, body))
            }
        } catch (e: Throwable) {
            error(e)
        }
    }

    private fun error(t: Throwable) {
        // onError and onFinish share one post, so they stay in that order on the main thread.
        MainThread.post {
            callback?.onError(Response.error<T?>(false, t))
            callback?.onFinish()
        }
    }

    override fun onStart(disposable: Disposable) {
        MainThread.post {
            callback?.onStart(disposable)
        }
    }
}
