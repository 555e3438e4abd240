package com.tornebex.topon.data

import androidx.annotation.Keep

/**
 * 自定义规则的 key（渠道）
 */
@Keep
data class CustomKeyResponse(
    var customHeader: String,
)
