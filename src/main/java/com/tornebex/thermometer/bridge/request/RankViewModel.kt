/*
 * Asks the repository for a ranking list in the configured local country, turns each entry of the
 * returned JSON array into a RankResponse, and publishes the list through rankListLiveData. A
 * failed result only calls onRequestFailed. A successful one calls onRequestSucceeded before
 * parsing, so it counts as a success even if nothing usable comes back.
 */
package com.tornebex.thermometer.bridge.request

import androidx.lifecycle.MutableLiveData
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.ext.stringCallback
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.data.bean.RankResponse
import com.tornebex.thermometer.data.repository.DataRepository

class RankViewModel : CommonViewModel() {
    val rankListLiveData: MutableLiveData<List<RankResponse>> by lazy { MutableLiveData() }

    fun requestRankList(rank: String) {
        DataRepository.instance.requestRank(rank, CommonConfig.localCountry,
            stringCallback {
                onResult { result ->
                    if (!result.isSuccess()) {
                        onRequestFailed()
                        return@onResult
                    }

                    onRequestSucceeded()

                    val list = mutableListOf<RankResponse>()
                    // isHigh is true only for the exact string "1"; any other rank value marks
                    // every entry as not high.
                    val isHigh = rank == "1"

                    result.getJSONArr()?.let { array ->
                        for (i in 0 until array.length()) {
                            // Entries that are not JSON objects are skipped, but the position
                            // still comes from i, so skipping index 0 makes the first added entry
                            // position 2.
                            val obj = array.optJSONObject(i) ?: continue

                            val location = LocationResponse()
                            location.longitude = obj.optDouble("longitude").toString()
                            location.latitude = obj.optDouble("latitude").toString()
                            location.city = obj.optString("city")
                            location.province = obj.optString("state")

                            val temperature = obj.optDouble("temperature")
                            val humidity = obj.optDouble("humidity")

                            // Position in the ranking starts at 1
                            list.add(RankResponse(location, temperature, humidity, isHigh, i + 1))
                        }
                    }

                    // If the array is empty or missing, the LiveData is left unchanged and
                    // observers keep the previous list.
                    if (list.isNotEmpty()) {
                        rankListLiveData.value = list
                    }
                }
            })
    }
}
