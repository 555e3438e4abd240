/*
 * Base of the fluent request types. Settings are chained on the request, then execute wraps
 * FlyHttp.fetch in an RxJava chain that runs on the io scheduler, retries failures and picks a
 * subscriber by the callback's type. The self-typed parameter R lets each chained call return the
 * concrete subclass. Unset per-request values stay null, so FlyHttp's global settings apply.
 */
package com.welsalix.fly.http.request.base

import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.cache.model.CacheResult
import com.welsalix.fly.http.callback.CacheResultCallback
import com.welsalix.fly.http.callback.Callback
import com.welsalix.fly.http.callback.NoCacheResultCallback
import com.welsalix.fly.http.model.Response
import com.welsalix.fly.http.subscriber.CacheCallbackSubscriber
import com.welsalix.fly.http.subscriber.NoCacheCallbackSubscriber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 一次请求：链式设置参数后 [build]，再 [execute]。
 * 未设置的重试次数、超时、日志开关取 [FlyHttp] 的全局设置。
 */
abstract class BaseRequest<R : BaseRequest<R>>(val url: String) {

    /**
     * Insertion order is kept. Putting an existing key again replaces its value but keeps its
     * first position.
     */
    val params = LinkedHashMap<String, String>()

    var retryCount: Int? = null
        private set

    /** 超时（毫秒） */
    var timeOut: Long? = null
        private set

    var printEnable: Boolean? = null
        private set

    /** 为 true 时错误也交给全局错误处理 */
    var isGlobalErrorHandle: Boolean = false

    var callback: Callback<*>? = null
        private set

    /**
     * Holds only because each subclass passes itself as R, for example GetRequest extends
     * BaseRequest<GetRequest>.
     */
    @Suppress("UNCHECKED_CAST")
    private val self: R
        get() = this as R

    /** 值为 null 的参数不发送 */
    fun params(key: String, value: String?): R {
        if (value != null) params[key] = value
        return self
    }

    fun params(map: Map<String, Any?>?): R {
        // Non-null values are sent as their toString text, so 3 becomes "3"; a null map changes
        // nothing.
        map?.forEach { (key, value) -> if (value != null) params[key] = value.toString() }
        return self
    }

    fun retryCount(count: Int): R {
        retryCount = count
        return self
    }

    fun timeOut(millis: Long): R {
        timeOut = millis
        return self
    }

    fun setPrintEnable(enable: Boolean): R {
        printEnable = enable
        return self
    }

    fun build(): R = self

    /**
     * 生成 OkHttp 请求，[httpUrl] 为已解析的完整地址
     */
    abstract fun toOkHttpRequest(httpUrl: HttpUrl): Request

    /**
     * 在后台线程发出请求（失败时按重试次数重试），结果经回调线程交给 [callback]
     */
    fun <T> execute(callback: Callback<T>) {
        // Stored before subscribing; the subscribers are handed the request itself.
        this.callback = callback
        val flyHttp = FlyHttp.getInstance()
        // Negative counts clamp to 0. retry(n) resubscribes up to n times, so 2 means up to 3
        // fetches in total.
        val retries = (retryCount ?: flyHttp.retryCount).coerceAtLeast(0).toLong()
        // fromCallable defers fetch until subscription and runs it again on each retry; an
        // exception it throws becomes onError.
        val source = Observable.fromCallable { flyHttp.fetch(this) }
        // NoCacheCustomCallback is a NoCacheResultCallback, so it takes the second branch.
        when (callback) {
            is CacheResultCallback<*> -> source
                .map { CacheResult(false, String(it.bytes, it.charset)) }
                .retry(retries)
                .subscribeOn(Schedulers.io())
                .observeOnCallbackExecutor(flyHttp)
                .subscribe(CacheCallbackSubscriber<T>(this))

            is NoCacheResultCallback<*> -> source
                .map { it.bytes.toResponseBody(it.contentType) }
                .retry(retries)
                .subscribeOn(Schedulers.io())
                .observeOnCallbackExecutor(flyHttp)
                .subscribe(NoCacheCallbackSubscriber<T>(this))

            else -> {
                // A callback of neither type sends no request. It gets only onError and then
                // onFinish, on the callback thread, and onStart is never called.
                val error = IllegalArgumentException("Unsupported callback: ${callback.javaClass.name}")
                flyHttp.deliver {
                    callback.onError(Response.error(false, error))
                    callback.onFinish()
                }
            }
        }
    }

    private fun <V : Any> Observable<V>.observeOnCallbackExecutor(flyHttp: FlyHttp): Observable<V> {
        // With no executor the chain is returned unchanged, so events arrive on the io thread that
        // ran fetch.
        val executor = flyHttp.callbackExecutor ?: return this
        return observeOn(Schedulers.from(executor))
    }
}
