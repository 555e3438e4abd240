package com.tornebex.common.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 保存在 MMKV 中的 TopOn 广告位 id；未保存时各 id 为空串。
 */
@Keep
@Parcelize
data class AdCodeResponse(
    val splashAdCode: String = "",
    val insertAdCode: String = "",
    val rewardAdCode: String = "",
    val coinNativeAdCode: String = "",
    val otherNativeAdCode: String = "",
    val exitNativeAdCode: String = "",
    val tbCouponRewardAdCode: String = "",
) : Parcelable
