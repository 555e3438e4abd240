/*
 * Fetches city lists through DataRepository and turns their JSON array responses into lists of
 * CitySearchResponse, published on three LiveData fields. Each request method passes a
 * stringCallback whose onResult either shows the response message on failure or maps each JSON
 * object into a LocationResponse. Each entry is wrapped with a tag: 1 for search results, 2 for
 * the caller's own cities and 3 for hot cities. A list is published only when it is non-empty, so
 * an empty result leaves the previous value and notifies no observer.
 */
package com.tornebex.thermometer.bridge.request

import androidx.lifecycle.MutableLiveData
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.ext.stringCallback
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.data.bean.TemResponse
import com.tornebex.thermometer.data.bean.CitySearchResponse
import com.tornebex.thermometer.data.repository.DataRepository

class CitySearchViewModel : CommonViewModel() {
    /**
     * Created lazily on first access; receives entries tagged 1 from searchCity.
     */
    val citySearchLiveData: MutableLiveData<MutableList<CitySearchResponse>> by lazy {
        MutableLiveData()
    }

    /**
     * Receives entries tagged 3 from requestCityHot.
     */
    val cityHotLiveData: MutableLiveData<MutableList<CitySearchResponse>> by lazy {
        MutableLiveData()
    }

    /**
     * Receives entries tagged 2 from requestCityGet; they wrap the same objects held in the
     * caller's cityList.
     */
    val cityGetLiveData: MutableLiveData<MutableList<CitySearchResponse>> by lazy {
        MutableLiveData()
    }

    /**
     * Updates the LocationResponse objects already in cityList in place rather than creating new
     * ones. Response entries are matched to cities by sid, so the caller's list sees the new
     * weather values too.
     */
    fun requestCityGet(cityResponse: LocationResponse?, cityList: MutableList<LocationResponse>) {
        DataRepository.instance.apply {
            this.getCityList(
                cityResponse,
                cityList,
                this@CitySearchViewModel.stringCallback {
                    onResult { response ->
                        if (!response.isSuccess()) {
                            showMessage(response.msg)
                        } else {
                            // 结果
                            val result = response.getJSONArr()
                            if (result != null) {
                                val list = mutableListOf<CitySearchResponse>()
                                val length = result.length()
                                // Reads at most cityList.size entries. With 5 array entries and 3
                                // cities, only indices 0 to 2 are examined, even if a later entry
                                // carries a matching sid.
                                repeat(length.coerceAtMost(cityList.size)) { i ->
                                    val obj = result.optJSONObject(i)
                                    if (obj != null) {
                                        // optInt gives 0 when "sid" is absent, so such an entry
                                        // can only match a city whose sid is 0.
                                        val sid = obj.optInt("sid")
                                        // An entry whose sid matches no city is skipped;
                                        // return@repeat ends only this iteration, like continue.
                                        val city =
                                            cityList.find { it.sid == sid } ?: return@repeat

                                        city.apply {
                                            skycon = obj.optString("skycon")
                                            minTemp = obj.optDouble("minTemp")
                                            maxTemp = obj.optDouble("maxTemp")
                                            temp = obj.optDouble("temp")
                                            this.sid = sid
                                            adCode = obj.optString("adCode")
                                            // optDouble yields NaN for a missing key, so the
                                            // stored coordinate string becomes "NaN" rather than
                                            // empty.
                                            longitude = obj.optDouble("longitude").toString()
                                            latitude = obj.optDouble("latitude").toString()
                                        }

                                        list.add(CitySearchResponse(2, city))
                                    }
                                }

                                if (list.isNotEmpty()) {
                                    // This uses setValue, which LiveData accepts only on the main
                                    // thread.
                                    cityGetLiveData.value = list
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Builds new LocationResponse objects for hot cities; cityResponse is only passed on to the
     * repository.
     */
    fun requestCityHot(cityResponse: LocationResponse?) {
        DataRepository.instance.apply {
            // 请求热门城市
            this.getHotCityList(cityResponse, this@CitySearchViewModel.stringCallback(false) {
                onResult { response ->
                    if (!response.isSuccess()) {
                        showMessage(response.msg)
                    } else {
                        // 结果
                        val result = response.getJSONArr()
                        if (result != null) {
                            val list = mutableListOf<CitySearchResponse>()
                            val length = result.length()
                            repeat(length) { i ->
                                val obj = result.optJSONObject(i)
                                val city = LocationResponse()
                                city.apply {
                                    this.longitude = obj.optDouble("longitude").toString()
                                    this.latitude = obj.optDouble("latitude").toString()
                                    this.sid = obj.optInt("sid")
                                    this.city = obj.optString("city")
                                    this.country = obj.optString("country")
                                    // The JSON key "state" fills province and "subLocality" fills
                                    // district, the same mapping searchCity uses.
                                    this.province = obj.optString("state")
                                    this.district = obj.optString("subLocality")
                                    this.skycon = obj.optString("skycon")
                                    this.minTemp = obj.optDouble("minTemp")
                                    this.maxTemp = obj.optDouble("maxTemp")
                                    this.zt = obj.optString("zt")
                                    // The current temperature goes into a TemResponse as a Float,
                                    // not into temp as requestCityGet does.
                                    this.temResponse =
                                        TemResponse(temperature = obj.optDouble("temp").toFloat())
                                }
                                list.add(CitySearchResponse(3, city))
                            }

                            if (list.isNotEmpty()) {
                                cityHotLiveData.value = list
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Searches by name and fills only location fields. Weather fields are not set here, so these
     * entries carry no temperatures.
     */
    fun searchCity(cityName: String, cityResponse: LocationResponse?) {
        DataRepository.instance.apply {
            this.getSearchCityList(cityName,
                cityResponse,
                this@CitySearchViewModel.stringCallback {
                    onResult { response ->
                        if (!response.isSuccess()) {
                            showMessage(response.msg)
                        } else {
                            // 结果
                            if (response.data == null || response.data == "null")
                                // A data field that is null or the literal text "null" counts as
                                // no match. It shows a fixed retry message instead of publishing a
                                // list.
                                showMessage("城市搜索失败，请重新输入")
                            else {
                                val result = response.getJSONArr()
                                if (result != null) {
                                    val list = mutableListOf<CitySearchResponse>()
                                    val length = result.length()
                                    repeat(length) { i ->
                                        val obj = result.optJSONObject(i)
                                        if (obj != null) {
                                            val city = LocationResponse()
                                            city.city = obj.optString("city")
                                            city.country = obj.optString("country")
                                            city.latitude = obj.optDouble("latitude").toString()
                                            city.longitude = obj.optDouble("longitude").toString()
                                            city.sid = obj.optInt("sid")
                                            city.province = obj.optString("state")
                                            city.district = obj.optString("subLocality")
                                            city.zt = obj.optString("zt")

                                            // Entries whose array slot is not an object are
                                            // dropped, so the published list can be shorter than
                                            // the array.
                                            list.add(CitySearchResponse(1, city))
                                        }
                                    }

                                    if (list.isNotEmpty()) {
                                        citySearchLiveData.value = list
                                    }
                                }
                            }
                        }

                    }
                })
        }
    }
}
