/*
 * A parcelable pairing of a required LocationResponse with a selectType integer that defaults to
 * 0.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.thermometer.common.data.bean.LocationResponse
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CitySelectResponse(
    val locationResponse: LocationResponse,
    val selectType: Int = 0,
) : Parcelable
