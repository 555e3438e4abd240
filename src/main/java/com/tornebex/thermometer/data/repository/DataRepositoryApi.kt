/*
 * Declares the data layer's network calls. Every call takes a Callback<T> with a result type the
 * caller chooses, and none returns a value, so results arrive only through that callback.
 */
package com.tornebex.thermometer.data.repository

import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.welsalix.fly.http.callback.Callback

interface DataRepositoryApi {

    fun <T> requestTemperature(
      locationResponse: LocationResponse,
      callback: Callback<T>,
    )

    fun <T> requestWeather(
        locationResponse: LocationResponse,
        type: Int,
        callback: Callback<T>,
    )

    /**
     * center and the four location strings are sent in the order given.
     */
    fun <T> getMapCity(
        center: String,
        location1: String,
        location2: String,
        location3: String,
        location4: String,
        callback: Callback<T>
    )

    fun <T> requestRank(
        rank: String,
        countryCode: String,
        callback: Callback<T>,
    )

    /**
     * response may be null here, in getCityList and in getSearchCityList, unlike the non-null
     * locationResponse of the thermometer and weather calls.
     */
    fun <T> getHotCityList(
        response: LocationResponse?,
        callback: Callback<T>,
    )

    fun <T> getAppConfig(
        callback: Callback<T>,
    )

    fun <T> isShowAd(
        callback: Callback<T>,
    )

    /**
     * cityList may be empty. Its items become the JSON array that is sent.
     */
    fun <T> getCityList(
        response: LocationResponse?,
        cityList: List<LocationResponse>,
        callback: Callback<T>,
    )

    fun <T> getSearchCityList(
        city: String,
        response: LocationResponse?,
        callback: Callback<T>,
    )
}
