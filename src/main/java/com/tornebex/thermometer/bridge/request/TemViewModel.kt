/*
 * Requests temperature data for a location, parses the result's data string into a TemResponse
 * with Gson, and publishes it through resultLiveData. Failed results call onRequestFailed and
 * publish nothing.
 */
package com.tornebex.thermometer.bridge.request

import androidx.lifecycle.MutableLiveData
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.ext.stringCallback
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.data.bean.TemResponse
import com.tornebex.thermometer.data.repository.DataRepository
import com.welsalix.fly.integration.gson.GsonFactory

class TemViewModel : CommonViewModel() {
    val resultLiveData: MutableLiveData<TemResponse> by lazy { MutableLiveData() }

    fun requestData(locationResponse: LocationResponse) {
        DataRepository.instance.requestTemperature(locationResponse,
            stringCallback {
                onResult { result ->
                    if (!result.isSuccess()) {
                        onRequestFailed()
                        return@onResult
                    }

                    // This is called before parsing, so success is reported even if the data
                    // cannot be read.
                    onRequestSucceeded()

                    val data = result.data
                    var bean: TemResponse? = null

                    if (data != null) {
                        // Parse errors are printed and swallowed, which leaves bean null.
                        try {
                            val dataType = TemResponseType().type
                            bean = GsonFactory.gson().fromJson(data, dataType)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The value is set even when bean is null, so after a successful request with
                    // missing or unparsable data, observers receive null.
                    resultLiveData.value = bean
                }
            })
    }
}
