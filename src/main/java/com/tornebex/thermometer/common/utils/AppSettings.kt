package com.tornebex.thermometer.common.utils

import com.tornebex.common.utils.MmkvStore
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.google.gson.reflect.TypeToken
import com.welsalix.fly.integration.gson.GsonFactory

object AppSettings {

    /**
     * Subclassing TypeToken keeps the generic list type available to Gson at runtime.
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

    fun setShowInsertAdFirst(value: Boolean) {
        MmkvStore.putBoolean(KEY_SHOW_INSERT_AD_FIRST, value)
    }

    fun isShowInsertAdFirst(): Boolean {
        return MmkvStore.getBoolean(KEY_SHOW_INSERT_AD_FIRST, true)
    }

    fun isLastShowAd(): Boolean {
        return MmkvStore.getBoolean(KEY_LAST_SHOW_AD)
    }

    fun setLastShowAd(value: Boolean) {
        MmkvStore.putBoolean(KEY_LAST_SHOW_AD, value)
    }

    fun isFirstEnterApp(): Boolean {
        return MmkvStore.getBoolean(KEY_FIRST_ENTER_APP, true)
    }

    fun setFirstEnterApp(value: Boolean) {
        MmkvStore.putBoolean(KEY_FIRST_ENTER_APP, value)
    }

    fun getCompanyTem(): String {
        // Unset or null falls back to "TEM_C". ThermometerView compares against this exact string.
        return MmkvStore.getString(KEY_COMPANY_TEM, "TEM_C") ?: "TEM_C"
    }

    fun setCompanyTem(value: String) {
        MmkvStore.putString(KEY_COMPANY_TEM, value)
    }

    fun isWeatherThemeChanged(): Boolean {
        return MmkvStore.getBoolean(KEY_WEATHER_THEME_CHANGE)
    }

    fun setWeatherThemeChanged(value: Boolean) {
        MmkvStore.putBoolean(KEY_WEATHER_THEME_CHANGE, value)
    }

    fun getCompanyWind(): String {
        // Falls back to "WIND_BEAUFORT" when nothing is stored.
        return MmkvStore.getString(KEY_COMPANY_WIND) ?: "WIND_BEAUFORT"
    }

    fun setCompanyWind(value: String) {
        MmkvStore.putString(KEY_COMPANY_WIND, value)
    }

    /**
     * Never returns null. A missing key, malformed JSON or a JSON null all yield an empty mutable
     * list.
     */
    fun getWeatherCityHistory(): MutableList<LocationResponse> {
        val json = MmkvStore.getString(KEY_WEATHER_CITY_HISTORY)
        var result: MutableList<LocationResponse>? = null
        if (json != null) {
            try {
                val type = CityHistoryType().type
                result = GsonFactory.b().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result ?: mutableListOf()
    }

    /**
     * Entries marked location == 0 are never added or removed. Adding puts new cities first,
     * deduplicated by sid, and leaves an existing entry where it is. Removing drops every entry
     * with that sid.
     */
    fun saveWeatherCity(locationResponse: LocationResponse, add: Boolean = true) {
        if (locationResponse.location == 0) return

        if (add) {
            val data = getWeatherCityHistory()
            val contentByCode = data.firstNotNullOfOrNull {
                if (it.sid == locationResponse.sid) {
                    it
                } else {
                    null
                }
            }
            if (contentByCode == null) {
                data.add(0, locationResponse)
                MmkvStore.putObject(KEY_WEATHER_CITY_HISTORY, data)
            }
        } else {
            val data = getWeatherCityHistory().filter {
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
