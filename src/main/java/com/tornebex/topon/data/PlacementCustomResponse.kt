package com.tornebex.topon.data

import androidx.annotation.Keep

/**
 * 单个广告位的自定义规则
 */
@Keep
data class PlacementCustomResponse(
    var placementId: String,
    var customKeyResponse: CustomKeyResponse? = null,
    var customMap: Map<String, Any>? = null,
)
