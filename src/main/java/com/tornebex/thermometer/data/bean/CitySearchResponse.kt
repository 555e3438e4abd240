/*
 * A parcelable pairing of an itemViewType integer with an optional LocationResponse that is null
 * unless given.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.thermometer.common.data.bean.LocationResponse
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CitySearchResponse(
    val itemViewType: Int,
    val locationResponse: LocationResponse? = null,
) : Parcelable
