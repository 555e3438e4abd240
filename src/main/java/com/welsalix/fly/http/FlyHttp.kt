/*
 * Holds the process-wide HTTP settings and runs requests for BaseRequest. execute calls fetch on a
 * worker thread; fetch resolves the URL, builds the OkHttp request through the request subclass,
 * runs it synchronously and returns the fully read body. deliver then moves results to the
 * callback thread. Timeouts and proxy feed a lazily built OkHttpClient, and their setters discard
 * it so the next call rebuilds it. Retry count, logging and callback executor are read per request
 * instead.
 */
package com.welsalix.fly.http

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.welsalix.fly.http.request.GetRequest
import com.welsalix.fly.http.request.PostRequest
import com.welsalix.fly.http.request.base.BaseRequest
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.OkHttpClient
import java.io.IOException
import java.net.Proxy
import java.nio.charset.Charset
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * 网络请求入口（OkHttp）：[getInstance] 做全局设置，[get] / [post] 创建请求。
 *
 * 系统属性 `app.server`（如 `http://127.0.0.1:8123`）设置时，主机为 api.service.example 的请求改发到
 * 该地址的 scheme/host/port，路径与查询串不变。
 */
class FlyHttp private constructor() {

    /**
     * Only used for urls that do not parse as absolute; when it is null, such urls fail in
     * resolve.
     */
    var baseUrl: String? = null
        private set
    private var readTimeOut = DEFAULT_TIMEOUT
    private var writeTimeOut = DEFAULT_TIMEOUT
    private var connectTimeout = DEFAULT_TIMEOUT
    var retryCount: Int = 0
        private set
    /** 回调线程；未设置时回调在主线程 */
    var callbackExecutor: Executor? = null
        private set
    var printEnable: Boolean = false
        private set
    private var proxy: Proxy? = null

    /**
     * Cached client shared by all requests; null means the next client() call builds a fresh one
     * from the current timeouts and proxy.
     */
    @Volatile
    private var client: OkHttpClient? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

    /**
     * Clearing the cache is what makes the new timeout take effect; a fetch that already holds the
     * old client keeps using it.
     */
    fun setReadTimeOut(millis: Long) = apply { readTimeOut = millis; client = null }

    fun setWriteTimeOut(millis: Long) = apply { writeTimeOut = millis; client = null }

    fun setConnectTimeout(millis: Long) = apply { connectTimeout = millis; client = null }

    /**
     * Read per request in execute, so the client does not need rebuilding.
     */
    fun setRetryCount(count: Int) = apply { retryCount = count }

    fun setCallbackExecutor(executor: Executor) = apply { callbackExecutor = executor }

    fun setPrintEnable(enable: Boolean) = apply { printEnable = enable }

    fun setOkHttpProxy(proxy: Proxy) = apply { this.proxy = proxy; client = null }

    private fun client(): OkHttpClient {
        client?.let { return it }
        val builder = OkHttpClient.Builder()
            .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        // Without a proxy the builder keeps OkHttp's default proxy selection.
        proxy?.let { builder.proxy(it) }
        return builder.build().also { client = it }
    }

    /**
     * 在调用线程同步发出请求并读完响应体；非 2xx 视为失败
     */
    internal fun fetch(request: BaseRequest<*>): Body {
        val httpUrl = resolve(request.url)
        val okRequest = request.toOkHttpRequest(httpUrl)
        // A per-request flag, when set, overrides the global one; null inherits the global one.
        val print = request.printEnable ?: printEnable
        if (print) Log.d(TAG, "--> ${okRequest.method} ${okRequest.url}")
        var httpClient = client()
        // A per-request timeout makes a one-off client via newBuilder, which shares the cached
        // client's connection pool and dispatcher and leaves the cached client untouched. For
        // example, timeOut 3000 sets all four limits, including the whole-call limit, to 3 s.
        request.timeOut?.let { millis ->
            httpClient = httpClient.newBuilder()
                .callTimeout(millis, TimeUnit.MILLISECONDS)
                .readTimeout(millis, TimeUnit.MILLISECONDS)
                .writeTimeout(millis, TimeUnit.MILLISECONDS)
                .connectTimeout(millis, TimeUnit.MILLISECONDS)
                .build()
        }
        // use closes the response on every path, including the throws below.
        httpClient.newCall(okRequest).execute().use { response ->
            if (print) Log.d(TAG, "<-- ${response.code} ${okRequest.url}")
            // Only codes 200 to 299 pass. A 404, for example, throws IOException, which the Rx
            // retry in BaseRequest treats as a failed attempt.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${okRequest.url}")
            val body = response.body ?: throw IOException("Empty body for ${okRequest.url}")
            val contentType = body.contentType()
            // The body is read fully before the response closes. A missing Content-Type, or one
            // without a charset parameter, decodes as UTF-8.
            return Body(body.bytes(), contentType, contentType?.charset() ?: Charsets.UTF_8)
        }
    }

    /**
     * 相对地址按 baseUrl 解析，再按 `app.server` 改写主机
     */
    private fun resolve(url: String): HttpUrl {
        // An absolute url is used as it is; otherwise it is resolved against baseUrl by RFC 3986
        // rules. So a base path ending in /api/ plus user gives /api/user, while /api plus user
        // gives /user. A null baseUrl or an unresolvable url throws.
        val absolute = url.toHttpUrlOrNull()
            ?: baseUrl?.toHttpUrl()?.resolve(url)
            ?: throw IllegalArgumentException("Bad url: $url")
        // Read on every call, so changing the property affects the next request; an unset or blank
        // value leaves the url alone.
        val server = System.getProperty(SERVER_PROPERTY)?.trim()
        if (server.isNullOrEmpty() || absolute.host !in APP_HOSTS) return absolute
        // A value that does not parse as an HTTP url is ignored and does not fail the request.
        val target = server.toHttpUrlOrNull() ?: return absolute
        // Only scheme, host and port are swapped. A target without an explicit port carries its
        // scheme's default, for example 80 for http.
        return absolute.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
    }

    /**
     * 在回调线程（未设置时为主线程）执行
     */
    internal fun deliver(block: () -> Unit) {
        val executor = callbackExecutor
        // Without an executor the block is posted to the main looper even when the caller is
        // already on the main thread, so it always runs later.
        if (executor != null) executor.execute(block) else mainHandler.post(block)
    }

    /**
     * Detached copy of the response, so it outlives the closed OkHttp response.
     */
    internal class Body(val bytes: ByteArray, val contentType: MediaType?, val charset: Charset)

    companion object {
        private const val TAG = "FlyHttp"
        private const val DEFAULT_TIMEOUT = 10_000L
        private const val SERVER_PROPERTY = "app.server"
        /** The hosts the app names for its server. */
        private val APP_HOSTS = setOf("api.service.example", "server.example", "page.example", "app.example")

        /**
         * Kotlin's default lazy is synchronized, so all threads share one instance.
         */
        private val flyHttp by lazy { FlyHttp() }

        @JvmStatic
        fun getInstance(): FlyHttp = flyHttp

        @JvmStatic
        fun get(url: String): GetRequest = GetRequest(url)

        @JvmStatic
        fun post(url: String): PostRequest = PostRequest(url)
    }
}
