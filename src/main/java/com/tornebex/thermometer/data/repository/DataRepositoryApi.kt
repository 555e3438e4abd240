package com.tornebex.thermometer.data.repository

import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.welsalix.fly.http.callback.Callback

/**
 * Results arrive only through the callback. T is chosen by the caller, and nothing here constrains
 * it.
 */
interface DataRepositoryApi {

    fun <T> fetchThermometer(
      locationResponse: LocationResponse,
      callback: Callback<T>,
    )

    fun <T> fetchWeatherData(
        locationResponse: LocationResponse,
        type: Int,
        callback: Callback<T>,
    )

    fun <T> fetchLocationList(
        center: String,
        location1: String,
        location2: String,
        location3: String,
        location4: String,
        callback: Callback<T>
    )

    fun <T> fetchRank(
        rank: String,
        countryCode: String,
        callback: Callback<T>,
    )

    /**
     * response may be null here, in postCityList and in searchCity, unlike the non-null
     * locationResponse of the thermometer and weather calls.
     */
    fun <T> fetchHotCities(
        response: LocationResponse?,
        callback: Callback<T>,
    )

    fun <T> fetchAppConfig(
        callback: Callback<T>,
    )

    fun <T> fetchAdVersion(
        callback: Callback<T>,
    )

    fun <T> postCityList(
        response: LocationResponse?,
        cityList: List<LocationResponse>,
        callback: Callback<T>,
    )

    fun <T> searchCity(
        city: String,
        response: LocationResponse?,
        callback: Callback<T>,
    )
}
