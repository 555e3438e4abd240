package com.tornebex.common.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 华为应用市场搜索结果中的一个应用
 */
@Keep
@Parcelize
data class HwMarketData(
    val packageName: String = "",
) : Parcelable

/**
 * 华为应用市场搜索结果的一个分区
 */
@Keep
@Parcelize
data class HwMarketLayoutData(
    val dataList: List<HwMarketData> = emptyList(),
) : Parcelable
