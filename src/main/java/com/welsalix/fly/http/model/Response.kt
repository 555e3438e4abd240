/*
 * Result holder that can be built only through success or error.
 */
package com.welsalix.fly.http.model

/**
 * 一次请求的结果：成功时带 [body]，失败时带 [throwable]
 */
class Response<T> private constructor(
    val isFromCache: Boolean,
    val body: T?,
    val throwable: Throwable?,
) {
    /**
     * Success depends only on throwable being null, so success with a null body still counts as
     * successful.
     */
    val isSuccessful: Boolean
        get() = throwable == null

    companion object {
        @JvmStatic
        fun <T> success(isFromCache: Boolean, body: T): Response<T> = Response(isFromCache, body, null)

        @JvmStatic
        fun <T> error(isFromCache: Boolean, throwable: Throwable): Response<T> = Response(isFromCache, null, throwable)
    }
}
