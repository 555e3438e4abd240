/*
 * Builds a GET request from the resolved url plus the request's params.
 */
package com.welsalix.fly.http.request

import com.welsalix.fly.http.request.base.BaseRequest
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * GET 请求：参数放在查询串中
 */
class GetRequest(url: String) : BaseRequest<GetRequest>(url) {

    override fun toOkHttpRequest(httpUrl: HttpUrl): Request {
        val builder = httpUrl.newBuilder()
        // Params are appended after any query already in the url, in insertion order, each one
        // encoded by addQueryParameter.
        params.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        return Request.Builder().url(builder.build()).get().build()
    }
}
