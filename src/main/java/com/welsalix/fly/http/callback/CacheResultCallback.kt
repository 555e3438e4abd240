/*
 * execute sends this callback down the path that decodes the body into text using the response
 * charset.
 */
package com.welsalix.fly.http.callback

/**
 * 带缓存标记的回调：在后台线程把响应文本转换为结果
 */
abstract class CacheResultCallback<T> : Callback<T> {
    abstract fun convertResponse(data: String): T
}
