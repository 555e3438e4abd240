/*
 * Turns each DataRepositoryApi call into a FlyHttp request and hands the raw result to the
 * caller's Callback, without parsing it here. Every path goes through ApiRequest.buildUrl. The
 * location-based calls add the shared parameters from ApiRequest.buildParams, while the rank, map,
 * config and ad calls send only their own parameters. The POST calls send the location data as
 * JSON under "address". One shared instance is available through the lazy companion property.
 */
package com.tornebex.thermometer.data.repository

import api.ApiRequest
import com.tornebex.thermometer.common.app.config.UrlConfig
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.ext.toJson
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.callback.Callback
import org.json.JSONArray
import org.json.JSONObject

class DataRepository : DataRepositoryApi {

    override fun <T> getCityList(
        response: LocationResponse?,
        cityList: List<LocationResponse>,
        callback: Callback<T>
    ) {
        // Each saved city is converted to JSON in list order. An empty cityList still sends an
        // empty array under "address".
        val jsonArray = JSONArray()
        for (localLocation in cityList) {
            jsonArray.put(localLocation.toJson())
        }
        val jsonObject = JSONObject().put("address", jsonArray)
        // response may be null and is passed to buildParams as it is.
        FlyHttp.post(ApiRequest.buildUrl("city/get"))
            .upJson(jsonObject)
            .params(ApiRequest.buildParams(response))
            .build()
            .execute(callback)
    }

    override fun <T> requestRank(
        rank: String,
        countryCode: String,
        callback: Callback<T>
    ) {
        // rank and countryCode are sent unchanged, without the shared location parameters.
        FlyHttp.get(ApiRequest.buildUrl("thermometer/rank"))
            .params("rank", rank)
            .params("countryCode", countryCode)
            .build()
            .execute(callback)
    }

    override fun <T> getSearchCityList(
        city: String,
        response: LocationResponse?,
        callback: Callback<T>
    ) {
        // The search text is sent under the parameter name "key", not "city".
        FlyHttp.get(ApiRequest.buildUrl("city/search"))
            .params("key", city)
            .params(ApiRequest.buildParams(response))
            .build()
            .execute(callback)
    }

    override fun <T> requestTemperature(
        locationResponse: LocationResponse,
        callback: Callback<T>,
    ) {
        // Unlike getCityList, "address" holds a single object rather than an array.
        FlyHttp.post(ApiRequest.buildUrl("thermometer/get"))
            .params(ApiRequest.buildParams(locationResponse))
            .upJson(JSONObject().put("address", locationResponse.toJson()))
            .build()
            .execute(callback)
    }

    override fun <T> requestWeather(
        locationResponse: LocationResponse,
        type: Int,
        callback: Callback<T>,
    ) {
        // type goes only into the shared parameters from buildParams. The body is the same as in
        // requestTemperature.
        FlyHttp.post(ApiRequest.buildUrl("weather/data"))
            .params(ApiRequest.buildParams(locationResponse, type))
            .upJson(JSONObject().put("address", locationResponse.toJson()))
            .build()
            .execute(callback)
    }

    override fun <T> getHotCityList(
        response: LocationResponse?,
        callback: Callback<T>,
    ) {
        FlyHttp.get(ApiRequest.buildUrl("city/get-hot"))
            .params(ApiRequest.buildParams(response))
            .build()
            .execute(callback)
    }

    override fun <T> getMapCity(
        center: String,
        location1: String,
        location2: String,
        location3: String,
        location4: String,
        callback: Callback<T>
    ) {
        // The center and the four location strings go under location_1 to location_4 in argument
        // order.
        FlyHttp.get(ApiRequest.buildUrl("thermometer/list"))
            .params("center", center)
            .params("location_1", location1)
            .params("location_2", location2)
            .params("location_3", location3)
            .params("location_4", location4)
            .build()
            .execute(callback)
    }

    override fun <T> getAppConfig(callback: Callback<T>) {
        // UrlConfig.coinUrl is joined to the path before buildUrl. The request is sent with
        // retryCount(0) and no location parameters.
        FlyHttp.get(ApiRequest.buildUrl(UrlConfig.coinUrl + "app/config"))
            .retryCount(0)
            .build()
            .execute(callback)
    }

    override fun <T> isShowAd(callback: Callback<T>) {
        // This is the only call here that also sets timeOut(500), together with retryCount(0). Its
        // base is UrlConfig.adUrl.
        FlyHttp.get(ApiRequest.buildUrl(UrlConfig.adUrl + "version"))
            .retryCount(0)
            .timeOut(500)
            .build()
            .execute(callback)
    }

    companion object {
        /**
         * lazy builds the instance on first access. Its default synchronized mode gives every
         * thread the same object.
         */
        val instance by lazy { DataRepository() }
    }
}
