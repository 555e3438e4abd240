/*
 * Binds one row per day of the daily forecast: weekday label, month-day date, day and night
 * weather text and icons, wind, and an air-quality badge. Text and divider colors are picked on
 * every bind from AppSettings.isWeatherThemeChanged, white for the changed theme and grey
 * otherwise, so a theme switch shows once the rows rebind. setAirLevel turns the aqi into a label
 * and a background.
 */
package com.tornebex.thermometer.ui.adapter

import android.widget.TextView
import androidx.core.view.isVisible
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.DateUtils
import com.tornebex.thermometer.common.utils.getHourlyIcon
import com.tornebex.thermometer.common.utils.getWeatherTip
import com.tornebex.thermometer.common.utils.getWindDirection
import com.tornebex.thermometer.common.utils.getWindSpeedWithUnit
import com.tornebex.thermometer.data.bean.DailyEntity
import com.tornebex.thermometer.databinding.ItemDailyWeatherBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class DailyAdapter(
) : BaseQuickAdapter<DailyEntity, BaseDataBindingHolder<ItemDailyWeatherBinding>>(R.layout.item_daily_weather) {

    /**
     * item.time is multiplied by 1000 before both date formatters, so it is taken as seconds; for
     * example, 86400 becomes 86400000 ms. uppic feeds the daytime text and icon, and downpic the
     * nighttime ones.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemDailyWeatherBinding>, item: DailyEntity) {
        //数据绑定
        holder.dataBinding?.apply {
            // Read once, so every view in the row follows the same theme value.
            val weatherThemeChanged = AppSettings.isWeatherThemeChanged

            //主题颜色
            dailyWeatherTvDay.setTextColor(if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(R.color.color_666666))
            // Day, day-weather, night-weather and wind texts share one grey, while the date uses a
            // second grey; the changed theme makes them all white.
            dailyWeatherTvDate.setTextColor(if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(R.color.color_999999))
            dailyWeatherTvDayWeather.setTextColor(if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(R.color.color_666666))
            dailyWeatherTvNightWeather.setTextColor(if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(R.color.color_666666))
            dailyWeatherTvWindSpeed.setTextColor(if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(R.color.color_666666))
            dailyWeatherTvWindDirection.setTextColor(if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(R.color.color_666666))

            //背景
            dailyWeatherViewLine.setBackgroundColor(getColorFromRes(if (weatherThemeChanged) R.color.color_26FFFFFF else R.color.color_1d000000))


            //日期
            dailyWeatherTvDay.text = DateUtils.getDayLabel(item.time * 1000)
            //日期
            dailyWeatherTvDate.text = DateUtils.formatMonthDay(item.time * 1000)

            //日间 天气
            dailyWeatherTvDayWeather.text = item.uppic.getWeatherTip()
            //夜间 天气
            dailyWeatherTvNightWeather.text = item.downpic.getWeatherTip()

            //风向
            dailyWeatherTvWindDirection.text = item.windDirection.getWindDirection()
            //风力
            dailyWeatherTvWindSpeed.text = item.windSpeed.getWindSpeedWithUnit()

            //日间图标
            dailyWeatherIvDayWeather.loadImage(item.uppic.getHourlyIcon())
            //夜间图标
            dailyWeatherIvNightWeather.loadImage(item.downpic.getHourlyIcon())

            //空气质量
            dailyWeatherTvAirLevel.apply {
                //空气质量 aqi 为 0 表示 没有
                isVisible = item.aqi != 0.0
                // The badge is filled only when aqi is nonzero, since exactly 0.0 means no
                // reading.
                if (isVisible) {
                    setAirLevel(dailyWeatherTvAirLevel, item.aqi)
                }
            }
        }
    }

    /**
     * Ranges are closed and checked in order: 0 to 50 gives 优, 51 to 100 gives 良, and above 100
     * gives 差. Values between ranges, such as 50.5, and negative values fall to else, which
     * repeats the 0 to 50 result.
     */
    fun setAirLevel(view: TextView, value: Double) {
        when {
            value in 0.0..50.0 -> {
                view.text = "优"
                view.setBackgroundResource(R.drawable.shape_corners_3pt_3dcd90)
            }
            value in 51.0..100.0 -> {
                view.text = "良"
                view.setBackgroundResource(R.drawable.shape_corners_3pt_baa248)
            }
            value > 100.0 -> {
                view.text = "差"
                view.setBackgroundResource(R.drawable.shape_corners_3pt_aa3e35)
            }
            else -> {
                view.text = "优"
                view.setBackgroundResource(R.drawable.shape_corners_3pt_3dcd90)
            }
        }
    }
}
