package com.tornebex.thermometer.common.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A city: the located one (location == 0) or one the user picked. Every field has a default, so
 * Gson (city history, AppState) gets a no-argument constructor and missing keys keep it.
 */
@Keep
@Parcelize
data class LocationResponse(
    var location: Int = 1,
    var sid: Int = 0,
    var latitude: String = "",
    var longitude: String = "",
    var city: String = "",
    var province: String = "",
    var country: String = "",
    var district: String? = null,
    var street: String = "",
    var streetNum: String = "",
    var adCode: String = "",
    var cityCode: String = "",
    var address: String = "",
    var aoiName: String = "",
    var date: String = "",
    var accuracy: Float = 0f,
    var locationType: Int = 0,
    var skycon: String = "",
    var minTemp: Double = 0.0,
    var maxTemp: Double = 0.0,
    var temp: Double = 0.0,
    var zt: String = "",
    var temResponse: TemResponse? = null,
) : Parcelable
