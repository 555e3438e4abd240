package com.tornebex.topon.data

import androidx.annotation.Keep

/**
 * 自定义规则：请求头中的 key 与自定义 map
 */
@Keep
data class CustomResponse(
    var customKeyResponse: CustomKeyResponse? = null,
    var customMap: Map<String, Any>? = null,
)
