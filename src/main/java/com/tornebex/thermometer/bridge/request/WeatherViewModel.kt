/*
 * Requests weather for a location, passing 0 as the repository's second argument, parses the data
 * string into a WeatherResponse with Gson, and publishes it through weatherLiveData. Unlike the
 * other view models here, it reports success only once a non-null object has been parsed.
 */
package com.tornebex.thermometer.bridge.request

import androidx.lifecycle.MutableLiveData
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.ext.stringCallback
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.data.bean.WeatherResponse
import com.tornebex.thermometer.data.repository.DataRepository
import com.welsalix.fly.integration.gson.GsonFactory

class WeatherViewModel : CommonViewModel() {
    val weatherLiveData: MutableLiveData<WeatherResponse> by lazy { MutableLiveData() }

    fun requestData(locationResponse: LocationResponse) {
        DataRepository.instance.requestWeather(locationResponse, 0,
            stringCallback {
                onResult { result ->
                    if (result.isSuccess()) {
                        val data = result.data

                        var weather: WeatherResponse? = null

                        if (data != null) {
                            // Parse errors are printed and swallowed, which leaves weather null so
                            // the check below treats it as a failure.
                            try {
                                val dataType = WeatherResponseType().type
                                weather = GsonFactory.gson().fromJson(data, dataType)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (weather != null) {
                            onRequestSucceeded()
                            weatherLiveData.value = weather

                            // Returning here skips the onRequestFailed call below, which otherwise
                            // runs for failed requests, missing data and parse failures alike.
                            return@onResult
                        }
                    }

                    onRequestFailed()
                }
            })
    }
}
