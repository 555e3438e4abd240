/*
 * Turns a possibly null LocationResponse into display text and a JSON object. getShortAddress and
 * formatAddress share one priority order: the street when location is 0, then district, city,
 * province and country. formatAddress passes the chosen level to buildAddress as flags that trim
 * the output, and toJson maps fields onto fixed keys.
 */
package com.tornebex.thermometer.common.ext

import com.tornebex.thermometer.common.data.bean.LocationResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * LocationResponse扩展函数：获取地址简称
 */
fun LocationResponse?.getShortAddress(): String {
    if (this == null) return ""
    return when {
        location == 0 && street.isNotBlank() -> {
            street + streetNum
        }
        district.isNullOrBlank().not() -> {
            district!!
        }
        city.isBlank().not() -> {
            city
        }
        province.isBlank().not() -> {
            province
        }
        country.isBlank().not() -> {
            country
        }
        else -> ""
    }
}

/**
 * LocationResponse扩展函数：格式化地址显示
 */
fun LocationResponse?.formatAddress(): String {
    // Null or all-blank input falls back to "未知".
    if (this == null) return "未知"
    return when {
        location == 0 && street.isNotBlank() -> {
            buildAddress(this)
        }
        district.isNullOrBlank().not() -> {
            buildAddress(this, isHideStreet = true)
        }
        city.isBlank().not() -> {
            buildAddress(this, isHidePrefecture = true)
        }
        province.isBlank().not() -> {
            buildAddress(this, isShortAddress = true)
        }
        country.isBlank().not() -> {
            buildAddress(this, isShortAddress = true)
        }
        else -> {
            "未知"
        }
    }
}

/**
 * 构建地址
 */
private fun buildAddress(
    response: LocationResponse?, isHideStreet: Boolean = false,
    isHidePrefecture: Boolean = false, isShortAddress: Boolean = false
): String {
    if (response == null) return ""
    // Each part is appended with a trailing space. With country 中国, province 广东, city 深圳 and no
    // district, no flags give "广东 深圳 ", while isShortAddress gives "中国 " alone.
    val builder = StringBuilder()
    // 国内地址只在简称时显示国家
    if (response.country.isNotBlank() && (response.country != "中国" || isShortAddress)) {
        builder.append(response.country).append(" ")
    }
    if (!isShortAddress) {
        if (response.province.isNotBlank())
            builder.append(response.province).append(" ")
        if (!isHidePrefecture) {
            if (response.city.isNotBlank())
                builder.append(response.city).append(" ")
            if (!isHideStreet && !response.district.isNullOrBlank())
                builder.append(response.district).append(" ")
        }
    }
    return builder.toString()
}

/**
 * LocationResponse扩展函数：转换成定位JSON对象
 */
@Throws(JSONException::class)
fun LocationResponse.toJson(): JSONObject {
    val result = JSONObject()
    result.put("state", this.province)
    // A null district leaves out the subLocality key, since org.json's put removes the mapping for
    // null.
    result.put("subLocality", this.district)
    result.put("longitude", this.longitude)
    result.put("street", this.street)
    // countryCode is fixed to "CN" whatever the country field holds.
    result.put("countryCode", "CN")
    result.put("thoroughfare", this.street)
    result.put("latitude", this.latitude)
    result.put("sid", this.sid)
    result.put("city", this.city)
    result.put("country", this.country)
    result.put("name", this.streetNum)
    // An empty adCode is sent as "0" so the key always holds a value.
    result.put("adCode", if (this.adCode.isEmpty()) "0" else this.adCode)
    result.put("location", this.location)

    return result
}
