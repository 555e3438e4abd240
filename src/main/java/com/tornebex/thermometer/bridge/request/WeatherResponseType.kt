package com.tornebex.thermometer.bridge.request

import com.tornebex.thermometer.data.bean.WeatherResponse
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type of [WeatherResponse] for Gson parsing.
 */
class WeatherResponseType : TypeToken<WeatherResponse>()
