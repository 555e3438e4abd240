/*
 * Builds a POST request in one of two shapes, depending on whether upJson was called. With JSON,
 * the body is the JSON text and the params go into the query; without it, the params become a form
 * body.
 */
package com.welsalix.fly.http.request

import com.welsalix.fly.http.request.base.BaseRequest
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * POST 请求：设置了 JSON（[upJson]）时以 JSON 为请求体、参数放在查询串中；否则参数作为表单提交
 */
class PostRequest(url: String) : BaseRequest<PostRequest>(url) {

    /**
     * Stays null until upJson is called; a later upJson call replaces the earlier JSON.
     */
    private var json: String? = null

    /**
     * The object's toString yields its compact JSON text.
     */
    fun upJson(json: JSONObject): PostRequest = upJson(json.toString())

    fun upJson(json: String): PostRequest {
        this.json = json
        return this
    }

    override fun toOkHttpRequest(httpUrl: HttpUrl): Request {
        val jsonBody = json
        return if (jsonBody != null) {
            val urlBuilder = httpUrl.newBuilder()
            params.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
            Request.Builder()
                .url(urlBuilder.build())
                .post(jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
        } else {
            // With no params the form has no fields and the body is empty.
            val form = FormBody.Builder()
            params.forEach { (key, value) -> form.add(key, value) }
            Request.Builder().url(httpUrl).post(form.build()).build()
        }
    }
}
