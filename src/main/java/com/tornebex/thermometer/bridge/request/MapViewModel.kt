/*
 * Requests weather points for the visible map area and publishes them as a list of MapResponse on
 * resultLiveData. requestData turns the four corners of a VisibleRegion and the user's location
 * into "longitude,latitude" strings and passes them to DataRepository.getMapCity. Its callback
 * shows the response message on failure; otherwise it maps each JSON object to a MapResponse. Only
 * a non-empty list is published.
 */
package com.tornebex.thermometer.bridge.request

import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.VisibleRegion
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.ext.stringCallback
import com.tornebex.thermometer.data.bean.MapResponse
import com.tornebex.thermometer.data.repository.DataRepository

class MapViewModel : CommonViewModel() {

    val resultLiveData: MutableLiveData<MutableList<MapResponse>> by lazy {
        MutableLiveData()
    }

    /**
     * Returns without any request when either argument is null, so no message is shown and no
     * LiveData changes.
     */
    fun requestData(visibleRegion: VisibleRegion?, locLatLng: LatLng?) {
        if (visibleRegion == null || locLatLng == null) return
        val farLeft = visibleRegion.farLeft
        val farRight = visibleRegion.farRight
        val nearLeft = visibleRegion.nearLeft
        val nearRight = visibleRegion.nearRight

        // Longitude comes first: a LatLng with latitude 39.9 and longitude 116.4 becomes
        // "116.4,39.9".
        val locLatLngStr = "${locLatLng.longitude},${locLatLng.latitude}"
        val farLeftStr = "${farLeft.longitude},${farLeft.latitude}"
        val nearLeftStr = "${nearLeft.longitude},${nearLeft.latitude}"
        val farRightStr = "${farRight.longitude},${farRight.latitude}"
        val nearRightStr = "${nearRight.longitude},${nearRight.latitude}"

        DataRepository.instance.getMapCity(
            locLatLngStr,
            farLeftStr,
            nearLeftStr,
            farRightStr,
            nearRightStr,
            stringCallback(false) {
                onResult { response ->
                    if (!response.isSuccess()) {
                        showMessage(response.msg)
                    } else {
                        // 结果
                        val list = mutableListOf<MapResponse>()

                        // 结果
                        val result = response.getJSONArr()
                        if (result != null) {
                            val length = result.length()

                            repeat(length) { i ->
                                val data = result.optJSONObject(i)
                                if (data != null) {
                                    val longitude = data.optDouble("longitude")
                                    val latitude = data.optDouble("latitude")
                                    val temperature = data.optDouble("temperature")
                                    val humidity = data.optDouble("humidity")
                                    val city = data.optString("city")
                                    val state = data.optString("state")

                                    // The constructor takes humidity before temperature, which is
                                    // the reverse of the order in which they are read above.
                                    list.add(MapResponse(longitude, latitude, humidity, temperature, city, state))
                                }
                            }

                            // An empty array leaves the previous markers in place, because an
                            // empty list is not assigned.
                            if (list.isNotEmpty()) {
                                resultLiveData.value = list
                            }
                        }
                    }
                }
            })
    }
}
