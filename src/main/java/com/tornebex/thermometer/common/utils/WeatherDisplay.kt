/*
 * Turns weather codes, index names, warning codes and numeric readings into Android resource ids
 * and display text, and converts wind speed and temperature units. Each function is a stateless
 * `when` lookup that sends null and unmatched input to its else branch. The only shared state is
 * read by the unit formatters, which consult AppSettings.companyWind or AppSettings.companyTem on
 * every call, so a changed setting applies to the next call. Weather condition strings such as
 * RAIN_L_NIGHT are keyed in several parallel tables: text, white and black icons, background
 * color, background picture, list item picture and hourly icon. A code added to only some of those
 * tables will show mismatched text and images.
 */
package com.tornebex.thermometer.common.utils

import com.tornebex.thermometer.common.R
import format.MathUtils

/*
0~50 优

51~100 良

100以上差*/
fun Int.getAqiIcon(): Int {

    // The bands are inclusive at both ends, so 50 gives the good icon, 51 and 100 give the normal
    // icon, and 101 gives the bad icon. The top band runs to Int.MAX_VALUE, so only negative
    // values reach else, which reuses the good icon.
    return when (this) {
        in 0..50 -> R.drawable.weather_aqi_good
        in 51..100 -> R.drawable.weather_aqi_normal
        in 101..Int.MAX_VALUE -> R.drawable.weather_aqi_bad
        else -> R.drawable.weather_aqi_good
    }

}

/*
0~50 优

51~100 良

100以上差*/
fun Int.getAqiBg(): Int {

    // Uses the same bands as getAqiIcon, so the circle and the icon agree for any value. For
    // example, 75 picks the f6c632 shape here and the normal icon there. A change to the band
    // limits must be made in both functions.
    return when (this) {
        in 0..50 -> R.drawable.shape_circular_3dcd90
        in 51..100 -> R.drawable.shape_circular_f6c632
        in 101..Int.MAX_VALUE -> R.drawable.shape_circular_dd584d
        else -> R.drawable.shape_circular_3dcd90
    }

}

/*
0~50 优

51~100 良

100以上差*/
fun Int.getAqiAppraisal(): String {
    // Same bands again, this time returning the text label, and negative values get the first
    // label through else. getAqiIcon, getAqiBg and this function must change together to keep the
    // icon, background and text consistent.
    return when (this) {
        in 0..50 -> "优"
        in 51..100 -> "良"
        in 101..Int.MAX_VALUE -> "差"
        else -> "优"
    }
}

/**
 * Matches the channel name exactly and case-sensitively, so "uv index" or a null receiver gets the
 * default black icon. A channel gets its icon and title only if its name is spelled the same here,
 * in getChannelIconWhite and in getChannelTitle.
 */
fun String?.getChannelIconBlack(): Int {
    return when (this) {
        "UV index" -> R.drawable.weather_uv_b
        "cold risk" -> R.drawable.weather_coldrisk_b
        "Car Wash" -> R.drawable.weather_carwash_b
        "fishing" -> R.drawable.weather_fishing_b
        "Dressing index" -> R.drawable.weather_dressing_b
        "Outdoor sports" -> R.drawable.weather_outdoor_b
        else -> R.drawable.weather_default_icon_b
    }
}

/**
 * White twin of getChannelIconBlack, with the same keys in the same order and only the drawable
 * suffix differing, so the two must be edited together.
 */
fun String?.getChannelIconWhite(): Int {
    return when (this) {
        "UV index" -> R.drawable.weather_uv_w
        "cold risk" -> R.drawable.weather_coldrisk_w
        "Car Wash" -> R.drawable.weather_carwash_w
        "fishing" -> R.drawable.weather_fishing_w
        "Dressing index" -> R.drawable.weather_dressing_w
        "Outdoor sports" -> R.drawable.weather_outdoor_w
        else -> R.drawable.weather_default_icon_w
    }
}

/**
 * Unknown or null names yield an empty string rather than a placeholder, so a caller that shows
 * this title gets a blank label.
 */
fun String?.getChannelTitle(): String {
    return when (this) {
        "UV index" -> "紫外线"
        "cold risk" -> "感冒"
        "Car Wash" -> "洗车"
        "fishing" -> "钓鱼"
        "Dressing index" -> "穿衣"
        "Outdoor sports" -> "运动"
        else -> ""
    }
}

/**
 * Maps an index level code to short advice text, and several codes share one text, such as
 * CD_EASY1 and CD_EASY2, or OD_N_SUBITABLE1, FH_N_SUBITABLE1 and CW_N_SUBITABLE. Codes are matched
 * exactly as spelled here, including SUBITABLE, so incoming codes must use that spelling. Unknown
 * or null codes give an empty string.
 */
fun String?.getChannelTip(): String {
    return when (this) {
        "CD_M_SUSC" -> "较易发感冒"
        "CW_L_SUBITABLE" -> "较不适宜"
        "DR_COMF" -> "舒适"
        "DR_HOT1" -> "炎热"
        "DR_HOT2" -> "热"
        "DR_WARM" -> "暖"
        "UV_V_STRONG" -> "很强"
        "OD_N_SUBITABLE1" -> "不适宜"
        "OD_N_SUBITABLE2" -> "不适宜"
        "CW_N_SUBITABLE" -> "不适宜"
        "CW_SUITABLE" -> "适宜"
        "FH_M_SUBITABLE" -> "较适宜"
        "CD_EASY1" -> "易发感冒"
        "CD_EASY2" -> "易发感冒"
        "FH_N_SUBITABLE1" -> "不适宜"
        "FH_N_SUBITABLE2" -> "不宜"
        "UV_WEAK" -> "弱"
        "CW_M_SUBITABLE" -> "较适宜"
        "DR_COLD1" -> "冷"
        "DR_COLD2" -> "寒冷"
        "DR_COOL1" -> "凉爽"
        "DR_COOL2" -> "凉"
        "OD_SUBITABLE" -> "适宜"
        "UV_MEDIUM" -> "中等"
        "CD_LESS" -> "少发感冒"
        "UV_STRONG" -> "强"
        "FH_SUBITABLE" -> "适宜"
        else -> ""
    }
}

/**
 * There are no CLEAR_DAY or CLEAR_NIGHT entries, so those codes, null and any unknown code all
 * reach else and get the clear-weather text. The icon tables instead send unknown codes to a
 * separate unknown drawable. Day, night and unsuffixed variants of one condition share one text,
 * as RAIN_L, RAIN_L_DAY and RAIN_L_NIGHT do.
 */
fun String?.getWeatherTip(): String {
    return when (this) {
        "SNOW_L_NIGHT" -> "小雪"
        "RAIN_H" -> "大雨"
        "RAIN_L" -> "小雨"
        "RAIN_M" -> "中雨"
        "SNOW_H" -> "大雪"
        "SNOW_L" -> "小雪"
        "SNOW_M" -> "中雪"
        "SLEET_DAY" -> "冻雨"
        "WIND_NIGHT" -> "风"
        "SNOW_H_NIGHT" -> "大雪"
        "SNOW_M_NIGHT" -> "中雪"
        "SLEET_NIGHT" -> "冻雨"
        "HAZE_NIGHT" -> "霾"
        "FOG_NIGHT" -> "雾"
        "WIND_DAY" -> "风"
        "FOG" -> "雾"
        "HAZE" -> "霾"
        "RAIN" -> "雨"
        "SNOW" -> "雪"
        "WIND" -> "风"
        "FOG_DAY" -> "雾"
        "RAIN_L_NIGHT" -> "小雨"
        "SLEET" -> "冻雨"
        "CLOUDY_DAY" -> "阴"
        "SNOW_H_DAY" -> "大雪"
        "SNOW_L_DAY" -> "小雪"
        "SNOW_M_DAY" -> "中雪"
        "SNOW_NIGHT" -> "雪"
        "PARTLY_CLOUDY_DAY" -> "多云"
        "RAIN_H_NIGHT" -> "大雨"
        "PARTLY_CLOUDY_NIGHT" -> "多云"
        "RAIN_DAY" -> "雨"
        "RAIN_M_NIGHT" -> "中雨"
        "HAZE_DAY" -> "霾"
        "RAIN_H_DAY" -> "大雨"
        "RAIN_L_DAY" -> "小雨"
        "RAIN_M_DAY" -> "中雨"
        "RAIN_NIGHT" -> "雨"
        "SNOW_DAY" -> "雪"
        "CLOUDY" -> "阴"
        "CLOUDY_NIGHT" -> "阴"
        else -> "晴"
    }
}

/**
 * Takes a speed in km/h and picks the unit from AppSettings.companyWind at call time. For example,
 * 36.0 becomes kmTom() 10.0000008 before formatting with "m/s", or kmToBeaufort() 5 with the level
 * suffix. The Beaufort result is an Int and skips MathUtils.formatValue. An unknown setting also
 * falls back to Beaufort.
 */
fun Double.getWindSpeedWithUnit(): String {
    return when (AppSettings.companyWind) {
        "WIND_KM" -> MathUtils.formatValue(this) + "km/h"
        "WIND_M" -> MathUtils.formatValue(kmTom()) + "m/s"
        "WIND_MILE" -> MathUtils.formatValue(kmToMile()) + "mph"
        "WIND_BEAUFORT" -> kmToBeaufort().toString() + "级"
        "WIND_KT" -> MathUtils.formatValue(kmToKt()) + "kt"
        else -> kmToBeaufort().toString() + "级"
    }
}

/**
 * The factor is about 1/3.6, the km/h to m/s ratio, and the result is not rounded here: 18.0 gives
 * 5.0000004.
 */
fun Double.kmTom(): Double {
    return this * 0.2777778
}

/**
 * Converts km/h to mph: 100.0 gives 62.13711.
 */
fun Double.kmToMile(): Double {
    return this * 0.6213711
}

/**
 * Converts km/h to knots: 100.0 gives 53.99568.
 */
fun Double.kmToKt(): Double {
    return this * 0.5399568
}

// Beaufort wind level for a speed in km/h; speeds outside the ranges give 1
fun Double.kmToBeaufort(): Int {
    // Each range runs up to the start of the next, so 28.5 gives 4, 29.0 gives 5 and 15.0 gives 3.
    return when (this) {
        in 0.3..<6.0 -> 1
        in 6.0..<12.0 -> 2
        in 12.0..<20.0 -> 3
        in 20.0..<29.0 -> 4
        in 29.0..<39.0 -> 5
        in 39.0..<50.0 -> 6
        in 50.0..<62.0 -> 7
        in 62.0..<75.0 -> 8
        in 75.0..<89.0 -> 9
        in 89.0..<103.0 -> 10
        in 103.0..<118.0 -> 11
        in 118.0..<134.0 -> 12
        in 134.0..<150.0 -> 13
        in 150.0..<167.0 -> 14
        in 167.0..<184.0 -> 15
        in 184.0..<202.0 -> 16
        in 202.0..Double.POSITIVE_INFINITY -> 17
        else -> 1
    }
}

/**
 * Takes a bearing in degrees and matches the exact compass points first. This order is needed
 * because the closed ranges below share endpoints: without those branches, 90.0 would match
 * 0.0..90.0 and get the northeast label. Values strictly between the points pick a quadrant, so
 * 45.0 is northeast and 200.0 is southwest. Negative values and values above 360 reach else and
 * get the north label.
 */
fun Double.getWindDirection(): String {
    return when (this) {
        // Both 0.0 and 360.0 give the north label, so the full circle wraps to the same text.
        0.0, 360.0 -> "北风"
        90.0 -> "东风"
        180.0 -> "南风"
        270.0 -> "西风"
        in 0.0..90.0 -> "东北风"
        in 90.0..180.0 -> "东南风"
        in 180.0..270.0 -> "西南风"
        in 270.0..360.0 -> "西北风"
        else -> "北风"
    }
}

/**
 * Index 1 to 8 selects a black moon drawable; 0, negative values and values above 8 reuse the
 * drawable for 1.
 */
fun Int.getMoonIconBlack(): Int {
    return when (this) {
        1 -> R.drawable.weather_moon_1_b
        2 -> R.drawable.weather_moon_crescent_2_b
        3 -> R.drawable.weather_moon_quarter_3_b
        4 -> R.drawable.weather_moon_gibboou_4_b
        5 -> R.drawable.weather_moon_full_5_b
        6 -> R.drawable.weather_moon_gibboou_6_b
        7 -> R.drawable.weather_moon_last_7_b
        8 -> R.drawable.weather_moon_waning_8_b
        else -> R.drawable.weather_moon_1_b
    }
}

/**
 * Unlike getWeatherTip, CLEAR_DAY and CLEAR_NIGHT have their own entries here, and unknown or null
 * codes get weather_unkown, so a missing code shows as unknown rather than as clear. Day, night
 * and unsuffixed codes of one condition share a drawable, except partly cloudy and clear, which
 * have separate day and night icons.
 */
fun String?.getWeatherIconWhite(): Int {
    return when (this) {
        "SNOW_L_NIGHT" -> R.drawable.weather_snow_l_w
        "RAIN_H" -> R.drawable.weather_rain_h_w
        "RAIN_L" -> R.drawable.weather_rain_l_w
        "RAIN_M" -> R.drawable.weather_rain_m_w
        "SNOW_H" -> R.drawable.weather_snow_h_w
        "SNOW_L" -> R.drawable.weather_snow_l_w
        "SNOW_M" -> R.drawable.weather_snow_m_w
        "SLEET_DAY" -> R.drawable.weather_sleet_w
        "WIND_NIGHT" -> R.drawable.weather_wind_w
        "SNOW_H_NIGHT" -> R.drawable.weather_snow_h_w
        "SNOW_M_NIGHT" -> R.drawable.weather_snow_m_w
        "SLEET_NIGHT" -> R.drawable.weather_sleet_w
        "HAZE_NIGHT" -> R.drawable.weather_haze_w
        "FOG_NIGHT" -> R.drawable.weather_fog_w
        "WIND_DAY" -> R.drawable.weather_wind_w
        "FOG" -> R.drawable.weather_fog_w
        "HAZE" -> R.drawable.weather_haze_w
        "RAIN" -> R.drawable.weather_rain_w
        "SNOW" -> R.drawable.weather_snow_w
        "WIND" -> R.drawable.weather_wind_w
        "FOG_DAY" -> R.drawable.weather_fog_w
        "RAIN_L_NIGHT" -> R.drawable.weather_rain_l_w
        "SLEET" -> R.drawable.weather_sleet_w
        "CLOUDY_DAY" -> R.drawable.weather_cloudy_w
        "SNOW_H_DAY" -> R.drawable.weather_snow_h_w
        "SNOW_L_DAY" -> R.drawable.weather_snow_l_w
        "SNOW_M_DAY" -> R.drawable.weather_snow_m_w
        "SNOW_NIGHT" -> R.drawable.weather_snow_w
        "PARTLY_CLOUDY_DAY" -> R.drawable.weather_partly_cloud_day_w
        "RAIN_H_NIGHT" -> R.drawable.weather_rain_h_w
        "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_partly_cloud_night_w
        "RAIN_DAY" -> R.drawable.weather_rain_w
        "RAIN_M_NIGHT" -> R.drawable.weather_rain_m_w
        "HAZE_DAY" -> R.drawable.weather_haze_w
        "RAIN_H_DAY" -> R.drawable.weather_rain_h_w
        "RAIN_L_DAY" -> R.drawable.weather_rain_l_w
        "RAIN_M_DAY" -> R.drawable.weather_rain_m_w
        "RAIN_NIGHT" -> R.drawable.weather_rain_w
        "SNOW_DAY" -> R.drawable.weather_snow_w
        "CLOUDY" -> R.drawable.weather_cloudy_w
        "CLOUDY_NIGHT" -> R.drawable.weather_cloudy_w
        "CLEAR_DAY" -> R.drawable.weather_clear_day_w
        "CLEAR_NIGHT" -> R.drawable.weather_clear_night_w
        else -> R.drawable.weather_unkown
    }
}

/**
 * Black counterpart of getWeatherIconWhite with the same keys and with weather_unkown_b as its
 * fallback. Keep the two tables in step when adding a code.
 */
fun String?.getWeatherIconBlack(): Int {
    return when (this) {
        "SNOW_L_NIGHT" -> R.drawable.weather_snow_l_b
        "RAIN_H" -> R.drawable.weather_rain_h_b
        "RAIN_L" -> R.drawable.weather_rain_l_b
        "RAIN_M" -> R.drawable.weather_rain_m_b
        "SNOW_H" -> R.drawable.weather_snow_h_b
        "SNOW_L" -> R.drawable.weather_snow_l_b
        "SNOW_M" -> R.drawable.weather_snow_m_b
        "SLEET_DAY" -> R.drawable.weather_sleet_b
        "WIND_NIGHT" -> R.drawable.weather_wind_b
        "SNOW_H_NIGHT" -> R.drawable.weather_snow_h_b
        "SNOW_M_NIGHT" -> R.drawable.weather_snow_m_b
        "SLEET_NIGHT" -> R.drawable.weather_sleet_b
        "HAZE_NIGHT" -> R.drawable.weather_haze_b
        "FOG_NIGHT" -> R.drawable.weather_fog_b
        "WIND_DAY" -> R.drawable.weather_wind_b
        "FOG" -> R.drawable.weather_fog_b
        "HAZE" -> R.drawable.weather_haze_b
        "RAIN" -> R.drawable.weather_rain_b
        "SNOW" -> R.drawable.weather_snow_b
        "WIND" -> R.drawable.weather_wind_b
        "FOG_DAY" -> R.drawable.weather_fog_b
        "RAIN_L_NIGHT" -> R.drawable.weather_rain_l_b
        "SLEET" -> R.drawable.weather_sleet_b
        "CLOUDY_DAY" -> R.drawable.weather_cloudy_b
        "SNOW_H_DAY" -> R.drawable.weather_snow_h_b
        "SNOW_L_DAY" -> R.drawable.weather_snow_l_b
        "SNOW_M_DAY" -> R.drawable.weather_snow_m_b
        "SNOW_NIGHT" -> R.drawable.weather_snow_b
        "PARTLY_CLOUDY_DAY" -> R.drawable.weather_partly_cloud_day_b
        "RAIN_H_NIGHT" -> R.drawable.weather_rain_h_b
        "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_partly_cloud_night_b
        "RAIN_DAY" -> R.drawable.weather_rain_b
        "RAIN_M_NIGHT" -> R.drawable.weather_rain_m_b
        "HAZE_DAY" -> R.drawable.weather_haze_b
        "RAIN_H_DAY" -> R.drawable.weather_rain_h_b
        "RAIN_L_DAY" -> R.drawable.weather_rain_l_b
        "RAIN_M_DAY" -> R.drawable.weather_rain_m_b
        "RAIN_NIGHT" -> R.drawable.weather_rain_b
        "SNOW_DAY" -> R.drawable.weather_snow_b
        "CLOUDY" -> R.drawable.weather_cloudy_b
        "CLOUDY_NIGHT" -> R.drawable.weather_cloudy_b
        "CLEAR_DAY" -> R.drawable.weather_clear_day_b
        "CLEAR_NIGHT" -> R.drawable.weather_clear_night_b
        else -> R.drawable.weather_unkown_b
    }
}

/**
 * Returns a color resource id, not a drawable. Rain and sleet share one color, snow has another,
 * and fog, wind and cloudy share a third, while haze has its own. Only partly cloudy and clear
 * differ between day and night. Null and unknown codes get the CLEAR_DAY color.
 */
fun String?.getWeatherBgColor(): Int {
    return when (this) {
        "SNOW_L_NIGHT" -> R.color.color_8BAABF
        "RAIN_H" -> R.color.color_7EA0CD
        "RAIN_L" -> R.color.color_7EA0CD
        "RAIN_M" -> R.color.color_7EA0CD
        "SNOW_H" -> R.color.color_8BAABF
        "SNOW_L" -> R.color.color_8BAABF
        "SNOW_M" -> R.color.color_8BAABF
        "SLEET_DAY" -> R.color.color_7EA0CD
        "WIND_NIGHT" -> R.color.color_959799
        "SNOW_H_NIGHT" -> R.color.color_8BAABF
        "SNOW_M_NIGHT" -> R.color.color_8BAABF
        "SLEET_NIGHT" -> R.color.color_7EA0CD
        "HAZE_NIGHT" -> R.color.color_A99682
        "FOG_NIGHT" -> R.color.color_959799
        "WIND_DAY" -> R.color.color_959799
        "FOG" -> R.color.color_959799
        "HAZE" -> R.color.color_A99682
        "RAIN" -> R.color.color_7EA0CD
        "SNOW" -> R.color.color_8BAABF
        "WIND" -> R.color.color_959799
        "FOG_DAY" -> R.color.color_959799
        "RAIN_L_NIGHT" -> R.color.color_7EA0CD
        "SLEET" -> R.color.color_7EA0CD
        "CLOUDY_DAY" -> R.color.color_959799
        "SNOW_H_DAY" -> R.color.color_8BAABF
        "SNOW_L_DAY" -> R.color.color_8BAABF
        "SNOW_M_DAY" -> R.color.color_8BAABF
        "SNOW_NIGHT" -> R.color.color_8BAABF
        "PARTLY_CLOUDY_DAY" -> R.color.color_64A6D6
        "RAIN_H_NIGHT" -> R.color.color_7EA0CD
        "PARTLY_CLOUDY_NIGHT" -> R.color.color_234871
        "RAIN_DAY" -> R.color.color_7EA0CD
        "RAIN_M_NIGHT" -> R.color.color_7EA0CD
        "HAZE_DAY" -> R.color.color_A99682
        "RAIN_H_DAY" -> R.color.color_7EA0CD
        "RAIN_L_DAY" -> R.color.color_7EA0CD
        "RAIN_M_DAY" -> R.color.color_7EA0CD
        "RAIN_NIGHT" -> R.color.color_7EA0CD
        "SNOW_DAY" -> R.color.color_8BAABF
        "CLOUDY" -> R.color.color_959799
        "CLOUDY_NIGHT" -> R.color.color_959799
        "CLEAR_DAY" -> R.color.color_30A5FE
        "CLEAR_NIGHT" -> R.color.color_5867A2
        else -> R.color.color_30A5FE
    }
}

/**
 * Background pictures keep many conditions apart by day and night, and the unsuffixed codes such
 * as RAIN, FOG or CLOUDY use the day picture. Null and unknown codes get the clear day background.
 */
fun String?.getWeatherBgPic(): Int {
    return when (this) {
        "SNOW_L_NIGHT" -> R.drawable.weather_snow_l_night_bg
        "RAIN_H" -> R.drawable.weather_rain_day_bg
        "RAIN_L" -> R.drawable.weather_rain_l_day_bg
        "RAIN_M" -> R.drawable.weather_rain_day_bg
        "SNOW_H" -> R.drawable.weather_snow_h_day_bg
        "SNOW_L" -> R.drawable.weather_snow_l_day_bg
        "SNOW_M" -> R.drawable.weather_snow_day_bg
        "SLEET_DAY" -> R.drawable.weather_sleet_day_bg
        "WIND_NIGHT" -> R.drawable.weather_wind_night_bg
        "SNOW_H_NIGHT" -> R.drawable.weather_snow_h_night_bg
        "SNOW_M_NIGHT" -> R.drawable.weather_snow_night_bg
        "SLEET_NIGHT" -> R.drawable.weather_sleet_night_bg
        "HAZE_NIGHT" -> R.drawable.weather_haze_day_bg
        "FOG_NIGHT" -> R.drawable.weather_fog_night_bg
        "WIND_DAY" -> R.drawable.weather_wind_day_bg
        "FOG" -> R.drawable.weather_fog_day_bg
        "HAZE" -> R.drawable.weather_haze_day_bg
        "RAIN" -> R.drawable.weather_rain_day_bg
        "SNOW" -> R.drawable.weather_snow_day_bg
        "WIND" -> R.drawable.weather_wind_day_bg
        "FOG_DAY" -> R.drawable.weather_fog_day_bg
        "RAIN_L_NIGHT" -> R.drawable.weather_rain_l_night_bg
        "SLEET" -> R.drawable.weather_sleet_day_bg
        "CLOUDY_DAY" -> R.drawable.weather_cloudy_day_bg
        "SNOW_H_DAY" -> R.drawable.weather_snow_h_day_bg
        "SNOW_L_DAY" -> R.drawable.weather_snow_l_day_bg
        "SNOW_M_DAY" -> R.drawable.weather_snow_day_bg
        "SNOW_NIGHT" -> R.drawable.weather_snow_night_bg
        "PARTLY_CLOUDY_DAY" -> R.drawable.weather_partly_cloudy_day_bg
        "RAIN_H_NIGHT" -> R.drawable.weather_rain_h_night_bg
        "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_partly_cloudy_night_bg
        "RAIN_DAY" -> R.drawable.weather_rain_day_bg
        "RAIN_M_NIGHT" -> R.drawable.weather_rain_night_bg
        "HAZE_DAY" -> R.drawable.weather_haze_day_bg
        "RAIN_H_DAY" -> R.drawable.weather_rain_day_bg
        "RAIN_L_DAY" -> R.drawable.weather_rain_l_day_bg
        "RAIN_M_DAY" -> R.drawable.weather_rain_day_bg
        "RAIN_NIGHT" -> R.drawable.weather_rain_night_bg
        "SNOW_DAY" -> R.drawable.weather_snow_day_bg
        "CLOUDY" -> R.drawable.weather_cloudy_day_bg
        "CLOUDY_NIGHT" -> R.drawable.weather_cloudy_night_bg
        "CLEAR_DAY" -> R.drawable.weather_clear_day_bg
        "CLEAR_NIGHT" -> R.drawable.weather_clear_night_bg
        else -> R.drawable.weather_clear_day_bg
    }
}

/**
 * List item pictures use one picture per condition family, so light, medium and heavy rain or snow
 * all share one. Only partly cloudy and clear split by day and night. Null and unknown codes get
 * the clear day picture, not an unknown picture.
 */
fun String?.getWeatherItemBg(): Int {
    return when (this) {
        "SNOW_L_NIGHT" -> R.drawable.weather_snow_city
        "RAIN_H" -> R.drawable.weather_rain_city
        "RAIN_L" -> R.drawable.weather_rain_city
        "RAIN_M" -> R.drawable.weather_rain_city
        "SNOW_H" -> R.drawable.weather_snow_city
        "SNOW_L" -> R.drawable.weather_snow_city
        "SNOW_M" -> R.drawable.weather_snow_city
        "SLEET_DAY" -> R.drawable.weather_sleet_city
        "WIND_NIGHT" -> R.drawable.weather_wind_city
        "SNOW_H_NIGHT" -> R.drawable.weather_snow_city
        "SNOW_M_NIGHT" -> R.drawable.weather_snow_city
        "SLEET_NIGHT" -> R.drawable.weather_sleet_city
        "HAZE_NIGHT" -> R.drawable.weather_haze_city
        "FOG_NIGHT" -> R.drawable.weather_fog_city
        "WIND_DAY" -> R.drawable.weather_wind_city
        "FOG" -> R.drawable.weather_fog_city
        "HAZE" -> R.drawable.weather_haze_city
        "RAIN" -> R.drawable.weather_rain_city
        "SNOW" -> R.drawable.weather_snow_city
        "WIND" -> R.drawable.weather_wind_city
        "FOG_DAY" -> R.drawable.weather_fog_city
        "RAIN_L_NIGHT" -> R.drawable.weather_rain_city
        "SLEET" -> R.drawable.weather_sleet_city
        "CLOUDY_DAY" -> R.drawable.weather_cloudy_city
        "SNOW_H_DAY" -> R.drawable.weather_snow_city
        "SNOW_L_DAY" -> R.drawable.weather_snow_city
        "SNOW_M_DAY" -> R.drawable.weather_snow_city
        "SNOW_NIGHT" -> R.drawable.weather_snow_city
        "PARTLY_CLOUDY_DAY" -> R.drawable.weather_partly_cloud_day_city
        "RAIN_H_NIGHT" -> R.drawable.weather_rain_city
        "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_partly_cloud_night_city
        "RAIN_DAY" -> R.drawable.weather_rain_city
        "RAIN_M_NIGHT" -> R.drawable.weather_rain_city
        "HAZE_DAY" -> R.drawable.weather_haze_city
        "RAIN_H_DAY" -> R.drawable.weather_rain_city
        "RAIN_L_DAY" -> R.drawable.weather_rain_city
        "RAIN_M_DAY" -> R.drawable.weather_rain_city
        "RAIN_NIGHT" -> R.drawable.weather_rain_city
        "SNOW_DAY" -> R.drawable.weather_snow_city
        "CLOUDY" -> R.drawable.weather_cloudy_city
        "CLOUDY_NIGHT" -> R.drawable.weather_cloudy_city
        "CLEAR_DAY" -> R.drawable.weather_clear_day_city
        "CLEAR_NIGHT" -> R.drawable.weather_clear_night_city
        else -> R.drawable.weather_clear_day_city
    }
}

/**
 * Hourly icons keep light, medium and heavy apart, as the white and black icon tables do, and
 * unknown or null codes get weather_unkown_hourly.
 */
fun String?.getHourlyIcon(): Int {
    return when (this) {
        "SNOW_L_NIGHT" -> R.drawable.weather_snow_l_hourly
        "RAIN_H" -> R.drawable.weather_rain_h_hourly
        "RAIN_L" -> R.drawable.weather_rain_l_hourly
        "RAIN_M" -> R.drawable.weather_rain_m_hourly
        "SNOW_H" -> R.drawable.weather_snow_h_hourly
        "SNOW_L" -> R.drawable.weather_snow_l_hourly
        "SNOW_M" -> R.drawable.weather_snow_m_hourly
        "SLEET_DAY" -> R.drawable.weather_sleet_hourly
        "WIND_NIGHT" -> R.drawable.weather_wind_hourly
        "SNOW_H_NIGHT" -> R.drawable.weather_snow_h_hourly
        "SNOW_M_NIGHT" -> R.drawable.weather_snow_m_hourly
        "SLEET_NIGHT" -> R.drawable.weather_sleet_hourly
        "HAZE_NIGHT" -> R.drawable.weather_haze_hourly
        "FOG_NIGHT" -> R.drawable.weather_fog_hourly
        "WIND_DAY" -> R.drawable.weather_wind_hourly
        "FOG" -> R.drawable.weather_fog_hourly
        "HAZE" -> R.drawable.weather_haze_hourly
        "RAIN" -> R.drawable.weather_rain_hourly
        "SNOW" -> R.drawable.weather_snow_hourly
        "WIND" -> R.drawable.weather_wind_hourly
        "FOG_DAY" -> R.drawable.weather_fog_hourly
        "RAIN_L_NIGHT" -> R.drawable.weather_rain_l_hourly
        "SLEET" -> R.drawable.weather_sleet_hourly
        "CLOUDY_DAY" -> R.drawable.weather_cloudy_hourly
        "SNOW_H_DAY" -> R.drawable.weather_snow_h_hourly
        "SNOW_L_DAY" -> R.drawable.weather_snow_l_hourly
        "SNOW_M_DAY" -> R.drawable.weather_snow_m_hourly
        "SNOW_NIGHT" -> R.drawable.weather_snow_hourly
        "PARTLY_CLOUDY_DAY" -> R.drawable.weather_partly_cloud_day_hourly
        "RAIN_H_NIGHT" -> R.drawable.weather_rain_h_hourly
        "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_partly_cloud_night_hourly
        "RAIN_DAY" -> R.drawable.weather_rain_hourly
        "RAIN_M_NIGHT" -> R.drawable.weather_rain_m_hourly
        "HAZE_DAY" -> R.drawable.weather_haze_hourly
        "RAIN_H_DAY" -> R.drawable.weather_rain_h_hourly
        "RAIN_L_DAY" -> R.drawable.weather_rain_l_hourly
        "RAIN_M_DAY" -> R.drawable.weather_rain_m_hourly
        "RAIN_NIGHT" -> R.drawable.weather_rain_hourly
        "SNOW_DAY" -> R.drawable.weather_snow_hourly
        "CLOUDY" -> R.drawable.weather_cloudy_hourly
        "CLOUDY_NIGHT" -> R.drawable.weather_cloudy_hourly
        "CLEAR_DAY" -> R.drawable.weather_clear_day_hourly
        "CLEAR_NIGHT" -> R.drawable.weather_clear_night_hourly
        else -> R.drawable.weather_unkown_hourly
    }
}

/**
 * Branches are checked in order, so each threshold is an upper bound over the values the earlier
 * branches missed. -10.0 gives 10_donw, -3.0 gives 0_donw, 0.0 gives map_ther_0, 5.0 gives
 * map_ther_1, 10.0 gives map_ther_10, 39.9 gives map_ther_30, and 40.0 or more gives map_ther_40.
 * Reordering the branches would change which drawable a value gets.
 */
fun getMapTemMarkBg(tem: Double): Int {
    return when {
        tem <= -10 -> R.drawable.map_ther_10_donw
        tem < 0 -> R.drawable.map_ther_0_donw
        // This is exact equality, so only zero gets this drawable: 0.0001 falls through to
        // map_ther_1, and -0.0001 was already caught above. -0.0 is not below 0, so it also lands
        // here.
        tem == 0.0 -> R.drawable.map_ther_0
        tem < 10 -> R.drawable.map_ther_1
        tem < 20 -> R.drawable.map_ther_10
        tem < 30 -> R.drawable.map_ther_20
        tem < 40 -> R.drawable.map_ther_30
        else -> R.drawable.map_ther_40
    }
}

/**
 * Requires an exact two-digit code, so a null, unknown or longer code such as "0201" gets the 01
 * icon.
 */
fun String?.getWarningIcon(): Int {

    return when (this) {
        "01" -> R.drawable.weather_warning_01_w
        "02" -> R.drawable.weather_warning_02_w
        "03" -> R.drawable.weather_warning_03_w
        "04" -> R.drawable.weather_warning_04_w
        "05" -> R.drawable.weather_warning_05_w
        "06" -> R.drawable.weather_warning_06_w
        "07" -> R.drawable.weather_warning_07_w
        "08" -> R.drawable.weather_warning_08_w
        "09" -> R.drawable.weather_warning_09_w
        "10" -> R.drawable.weather_warning_10_w
        "11" -> R.drawable.weather_warning_11_w
        "12" -> R.drawable.weather_warning_12_w
        "13" -> R.drawable.weather_warning_13_w
        "14" -> R.drawable.weather_warning_14_w
        "15" -> R.drawable.weather_warning_15_w
        "16" -> R.drawable.weather_warning_16_w
        else -> R.drawable.weather_warning_01_w
    }


}

/**
 * Only codes 01 to 04 have their own circle; any other code, null included, reuses the 01 shape.
 */
fun String?.getWarningBg(): Int {

    return when (this) {
        "01" -> R.drawable.shape_circular_4292ff
        "02" -> R.drawable.shape_circular_ffc041
        "03" -> R.drawable.shape_circular_ff8a34
        "04" -> R.drawable.shape_circular_ff4242
        else -> R.drawable.shape_circular_4292ff
    }


}

fun String?.getWarningName(): String {

    // The null check smart-casts the receiver to String so startsWith can be called below, and
    // null gets the generic warning text.
    if (this == null) {
        return "预警信息"
    }
    // Matches by prefix, so a code such as "0302" still gets the 03 name, while getWarningIcon
    // gives that code the default icon because it needs an exact match.
    return when {
        startsWith("01") -> "台风预警"
        startsWith("02") -> "暴雨预警"
        startsWith("03") -> "暴雪预警"
        startsWith("04") -> "寒潮预警"
        startsWith("05") -> "大风预警"
        startsWith("06") -> "沙尘暴预警"
        startsWith("07") -> "高温预警"
        startsWith("08") -> "干旱预警"
        startsWith("09") -> "雷电预警"
        startsWith("10") -> "冰雹预警"
        startsWith("11") -> "霜冻预警"
        startsWith("12") -> "大雾预警"
        startsWith("13") -> "雾霾预警"
        startsWith("14") -> "道路结冰"
        startsWith("15") -> "森林火灾"
        startsWith("16") -> "雷雨大风"
        else -> "预警信息"
    }


}

/**
 * Celsius to Fahrenheit: 25.0 gives 77.0, 0.0 gives 32.0 and -40.0 gives -40.0.
 */
fun Double.cTof(): Double {
    return this * 1.8 + 32
}

/**
 * Input is in Celsius, and AppSettings.companyTem is read on each call. Only "TEM_F" converts; any
 * other value shows Celsius.
 */
fun Double.getTemWithUnit(): String {
    return when (AppSettings.companyTem) {
        "TEM_C" -> {
            MathUtils.formatValue(this) + "℃"
        }
        "TEM_F" -> {
            // For example, 20.0 becomes 68.0 before formatting, and the Fahrenheit sign is
            // appended.
            MathUtils.formatValue(cTof()) + "℉"
        }
        else -> {
            MathUtils.formatValue(this) + "℃"
        }
    }
}

// TemResponse holds Float readings.
fun Float.getTemWithUnit(): String = toDouble().getTemWithUnit()

/**
 * Converts exactly as getTemWithUnit does, but every branch appends a bare degree sign, so the
 * string does not show which scale is active. Under TEM_F, 20.0 is formatted as 68.0; under TEM_C
 * it stays 20.0.
 */
fun Double.getTemWithCelsius(): String {
    return when (AppSettings.companyTem) {
        "TEM_C" -> {
            MathUtils.formatValue(this) + "°"
        }
        "TEM_F" -> {
            MathUtils.formatValue(cTof()) + "°"
        }
        else -> {
            MathUtils.formatValue(this) + "°"
        }
    }
}
