/*
 * Parcelable holder for a response's layout data list, which is empty when no value is given.
 */
package com.tornebex.common.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HwMarketResponse(
    val layoutData: List<HwMarketLayoutData> = emptyList(),
) : Parcelable
