/*
 * execute sends this callback down the path that rewraps the read bytes as a ResponseBody with the
 * original content type.
 */
package com.welsalix.fly.http.callback

import okhttp3.ResponseBody

/**
 * 不经缓存的回调：在后台线程把响应体转换为结果
 */
abstract class NoCacheResultCallback<T> : Callback<T> {
    abstract fun convertResponse(body: ResponseBody): T
}
