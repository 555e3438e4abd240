package com.tornebex.thermometer.bridge.request

import com.tornebex.thermometer.common.data.bean.TemResponse
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type of [TemResponse] for Gson parsing.
 */
class TemResponseType : TypeToken<TemResponse>()
