/*
 * Binds one row per forecast hour: time, precipitation, weather icon and temperature, with text
 * and divider colors picked from AppSettings.isWeatherThemeChanged on every bind.
 */
package com.tornebex.thermometer.ui.adapter

import com.tornebex.common.ext.formatDouble
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.getHourlyIcon
import com.tornebex.thermometer.common.utils.getTemWithUnit
import com.tornebex.thermometer.data.bean.HourlyChildEntity
import com.tornebex.thermometer.databinding.ItemHourlyWeatherBinding
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class HourlyAdapter :
    BaseQuickAdapter<HourlyChildEntity, BaseDataBindingHolder<ItemHourlyWeatherBinding>>(R.layout.item_hourly_weather) {

    /**
     * The row at adapter position 0 reads 现在 instead of a clock time; other rows multiply
     * item.time by 1000, treating it as seconds, and format it as HH:mm. A forecast of zero or
     * less leaves the precipitation text blank; otherwise it is written with no decimals and a %
     * suffix.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemHourlyWeatherBinding>, item: HourlyChildEntity) {
        //数据绑定
        holder.dataBinding?.apply {


            // Read once, so the time, temperature and divider colors in one row agree.
            val weatherThemeChanged = AppSettings.isWeatherThemeChanged

            // 时间 (小时)
            hourlyWeatherTvTime.text =
                if (holder.adapterPosition == 0) "现在" else TimeUtils.millis2String(item.time * 1000, "HH:mm")

            //主题颜色
            hourlyWeatherTvTime.setTextColor(
                if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(
                    R.color.color_666666
                )
            )
            //降水
            hourlyWeatherTvForecast.text = if (item.forecast <= 0.0) "" else item.forecast.formatDouble(
                digitCount = 0,
                suffix = "%"
            )
            //天气
            hourlyWeatherIvIcon.loadImage(item.skycon.getHourlyIcon())
            //温度
            hourlyWeatherTvTem.text = item.temperature.getTemWithUnit()

            // Temperature uses the same white-or-grey choice as the time text.
            hourlyWeatherTvTem.setTextColor(
                if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(
                    R.color.color_666666
                )
            )

            //背景
            hourlyWeatherViewLine.setBackgroundColor(
                getColorFromRes(
                    if (weatherThemeChanged) R.color.color_26FFFFFF else R.color.color_1d000000
                )
            )

        }
    }
}
