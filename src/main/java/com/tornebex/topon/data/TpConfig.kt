package com.tornebex.topon.data

import androidx.annotation.Keep

/**
 * TopOn 初始化配置
 * @property tpId               TopOn 应用 id
 * @property tpKey              TopOn 应用 key
 * @property logEnabled         是否打开网络日志
 * @property globalCustom       全局自定义规则
 * @property placementCustoms   各广告位的自定义规则
 * @property isOpenDirectDownload 是否直接下载（关闭时点击需确认）
 */
@Keep
data class TpConfig(
    var tpId: String,
    var tpKey: String,
    var logEnabled: Boolean = false,
    var globalCustom: CustomResponse? = null,
    var placementCustoms: List<PlacementCustomResponse>? = null,
    var isOpenDirectDownload: Boolean = false,
)
