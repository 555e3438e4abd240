/*
 * Exposes app preferences as typed properties backed by MmkvStore, with one key constant each.
 * Every get reads the store and every set writes it, with no copy kept in memory. City history is
 * held as one JSON list, newest first. weatherCityHistory reads that list, and saveWeatherCity
 * rewrites it whole.
 */
package com.tornebex.thermometer.common.utils

import com.tornebex.common.utils.MmkvStore
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.google.gson.reflect.TypeToken
import com.welsalix.fly.integration.gson.GsonFactory

object AppSettings {

    /**
     * Subclassing TypeToken keeps the List<LocationResponse> element type at runtime, so Gson
     * builds LocationResponse items instead of generic maps.
     */
    class CityHistoryType : TypeToken<List<LocationResponse>>()

    const val KEY_SHOW_INSERT_AD_FIRST = "SHOW_INSERT_AD_FIRST"
    const val KEY_LAST_SHOW_AD = "LAST_SHOW_AD"
    const val KEY_FIRST_ENTER_APP = "FIRST_ENTER_APP"
    const val KEY_COMPANY_TEM = "COMPANY_TEM"
    const val KEY_WEATHER_THEME_CHANGE = "WEATHER_THEME_CHANGE"
    const val KEY_COMPANY_WIND = "COMPANY_WIND"
    const val KEY_WEATHER_CITY_HISTORY = "WEATHER_CITY_HISTORY"
    const val KEY_PUSH_AD_SWITCH = "KEY_PUSH_AD_SWITCH"

    var isShowInsertAdFirst: Boolean
        get() = MmkvStore.getBoolean(KEY_SHOW_INSERT_AD_FIRST, true)
        set(value) {
            MmkvStore.putBoolean(KEY_SHOW_INSERT_AD_FIRST, value)
        }

    var isLastShowAd: Boolean
        get() = MmkvStore.getBoolean(KEY_LAST_SHOW_AD)
        set(value) {
            MmkvStore.putBoolean(KEY_LAST_SHOW_AD, value)
        }

    var isFirstEnterApp: Boolean
        get() = MmkvStore.getBoolean(KEY_FIRST_ENTER_APP, true)
        set(value) {
            MmkvStore.putBoolean(KEY_FIRST_ENTER_APP, value)
        }

    /**
     * Falls back to TEM_C both when the key is absent and when the store returns null.
     */
    var companyTem: String
        get() = MmkvStore.getString(KEY_COMPANY_TEM, "TEM_C") ?: "TEM_C"
        set(value) {
            MmkvStore.putString(KEY_COMPANY_TEM, value)
        }

    var isWeatherThemeChanged: Boolean
        get() = MmkvStore.getBoolean(KEY_WEATHER_THEME_CHANGE)
        set(value) {
            MmkvStore.putBoolean(KEY_WEATHER_THEME_CHANGE, value)
        }

    var companyWind: String
        get() = MmkvStore.getString(KEY_COMPANY_WIND) ?: "WIND_BEAUFORT"
        set(value) {
            MmkvStore.putString(KEY_COMPANY_WIND, value)
        }

    /**
     * Each read parses a fresh list, so edits to it persist only if written back with putObject. A
     * missing key or unparsable JSON yields an empty list.
     */
    val weatherCityHistory: MutableList<LocationResponse>
        get() {
        val json = MmkvStore.getString(KEY_WEATHER_CITY_HISTORY)
        var result: MutableList<LocationResponse>? = null
        if (json != null) {
            try {
                val type = CityHistoryType().type
                result = GsonFactory.gson.fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result ?: mutableListOf()
        }

    fun saveWeatherCity(locationResponse: LocationResponse, add: Boolean = true) {
        // LocationHelper sets location to 0 on its own fixes, so such entries are never stored in
        // history.
        if (locationResponse.location == 0) return

        if (add) {
            val data = weatherCityHistory
            val contentByCode = data.firstNotNullOfOrNull {
                if (it.sid == locationResponse.sid) {
                    it
                } else {
                    null
                }
            }
            // A city whose sid is already stored is left where it is, not moved to the front.
            if (contentByCode == null) {
                data.add(0, locationResponse)
                MmkvStore.putObject(KEY_WEATHER_CITY_HISTORY, data)
            }
        } else {
            // Removes every entry with a matching sid and saves the rest, even when nothing
            // matched.
            val data = weatherCityHistory.filter {
                it.sid != locationResponse.sid
            }
            MmkvStore.putObject(KEY_WEATHER_CITY_HISTORY, data)
        }

    }

    fun isPushAdEnabled(): Boolean {
        return MmkvStore.getBoolean(KEY_PUSH_AD_SWITCH, true)
    }

    fun setPushAdSwitch(value: Boolean) {
        MmkvStore.putBoolean(KEY_PUSH_AD_SWITCH, value)
    }
}
