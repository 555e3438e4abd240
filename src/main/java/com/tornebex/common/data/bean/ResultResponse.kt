package com.tornebex.common.data.bean

import androidx.annotation.Keep
import com.welsalix.fly.http.model.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * 服务端返回的信封 {"code":200,"msg":"…","data":…}；[data] 为 data 字段的 JSON 文本
 * （JSON null 时为 "null"，没有该字段时为 null）。请求本身失败时 code 非 200，msg 为原因。
 * [response] 是原始响应（响应文本在其 body 中）。
 */
@Keep
class ResultResponse(
    val code: Int = -1,
    val msg: String? = null,
    val data: String? = null,
    val response: Response<String?>? = null,
) {
    fun isSuccess(): Boolean = code == 200

    /** data 为 JSON 对象时返回它，否则 null */
    fun getJSONObj(): JSONObject? = data?.let {
        try {
            JSONObject(it)
        } catch (e: Exception) {
            null
        }
    }

    /** data 为 JSON 数组时返回它，否则 null */
    fun getJSONArr(): JSONArray? = data?.let {
        try {
            JSONArray(it)
        } catch (e: Exception) {
            null
        }
    }
}
