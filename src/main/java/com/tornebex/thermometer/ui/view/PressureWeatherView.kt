/*
 * Shows a weather card with wind, air pressure and sunrise/sunset times, and drives a SunView to
 * mark how far the day has gone between sunrise and sunset. setData stores the response, fills the
 * texts and turns the response time into a percentage for the sun arc. updateWind later rewrites
 * only the wind line from that stored response. applyTheme picks white or grey text and a matching
 * background image from AppSettings.
 */
package com.tornebex.thermometer.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.tornebex.common.ext.formatDouble
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.getWindDirection
import com.tornebex.thermometer.common.utils.getWindSpeedWithUnit
import com.tornebex.thermometer.data.bean.WeatherResponse
import com.tornebex.thermometer.databinding.LayoutPressureWeatherBinding
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import appcontext.AppContextHolder

class PressureWeatherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Declared before the init block so it already exists when applyTheme runs there; the non-null
     * assertion throws if AppContextHolder has no inflater yet.
     */
    private val binding: LayoutPressureWeatherBinding =
        DataBindingUtil.inflate(
            AppContextHolder.layoutInflater!!,
            R.layout.layout_pressure_weather,
            this,
            true
        )

    /**
     * Set by setData; updateWind does nothing while it is still null.
     */
    var weather: WeatherResponse? = null

    init {
        applyTheme(true)
    }

    /**
     * Called with isInit true from init, which skips recoloring the SunView during construction;
     * later calls with the default also refresh the SunView's front color.
     */
    fun applyTheme(isInit: Boolean = false) {
        val whiteTheme = AppSettings.isWeatherThemeChanged
        binding.titleText.setTextColor(
            if (whiteTheme) getColorFromRes(R.color.white) else getColorFromRes(
                R.color.color_666666
            )
        )
        binding.lineView.setBackgroundColor(
            getColorFromRes(
                if (whiteTheme) R.color.color_26FFFFFF else R.color.color_1d000000
            )
        )
        binding.windText.setTextColor(
            if (whiteTheme) getColorFromRes(R.color.white) else getColorFromRes(
                R.color.color_666666
            )
        )
        binding.airPressureText.setTextColor(
            if (whiteTheme) getColorFromRes(R.color.white) else getColorFromRes(
                R.color.color_666666
            )
        )

        binding.sunUpText.setTextColor(
            if (whiteTheme) getColorFromRes(R.color.white) else getColorFromRes(
                R.color.color_666666
            )
        )
        binding.sunDownText.setTextColor(
            if (whiteTheme) getColorFromRes(R.color.white) else getColorFromRes(
                R.color.color_666666
            )
        )

        binding.pressureWeatherIvBg.loadImage(if (whiteTheme) R.drawable.weather_pressure_bg_w else R.drawable.weather_pressure_bg_b)
        if (!isInit) {
            binding.sunView.updateColor()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateWind() {
        weather?.also { weatherResponse ->
            weatherResponse.cur?.also { cur ->
                binding.windText.text =
                    cur.windDirection.getWindDirection() + "\n" + cur.windSpeed.getWindSpeedWithUnit()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(response: WeatherResponse) {
        this.weather = response
        binding.sunUpText.text = "日出 ${response.hourly.sunup}"
        binding.sunDownText.text = "日落 ${response.hourly.sundown}"

        val cur = response.cur

        binding.windText.text =
            cur.windDirection.getWindDirection() + "\n" + cur.windSpeed.getWindSpeedWithUnit()

        // Values above 99 are divided by 100 and get the first unit label, smaller ones keep the
        // second; for example 101325 becomes 1013.25 before formatDouble is applied.
        val pre = if (cur.pres > 99) {
            (cur.pres / 100).formatDouble(0, "百帕")
        } else {
            (cur.pres).formatDouble(0, "帕")
        }

        binding.airPressureText.text = "气压\n$pre"

        // Any parse or conversion failure is swallowed, leaving the sun arc at its previous
        // position.
        try {
            val startTime = response.hourly.sunup
            val endTime = response.hourly.sundown
            // Minutes between sunrise and sunset
            val totalTime = TimeUtils.getTimeSpan(
                endTime, startTime, TimeUtils.getSafeDateFormat("HH:mm"), TimeConstants.MIN
            )

            // Minutes between sunrise and the response's time of day
            val curTime = TimeUtils.getTimeSpan(
                TimeUtils.millis2String(response.timestamp * 1000, "HH:mm"),
                startTime,
                TimeUtils.getSafeDateFormat("HH:mm"),
                TimeConstants.MIN
            )
            // The timestamp is taken as seconds, hence the * 1000; sunrise 06:00, sunset 18:00 and
            // a response time of 09:00 give 180 / 720 * 100 = 25, and values outside 0 to 100 are
            // clamped by SunView.
            val percent = curTime.toFloat() / totalTime * 100
            binding.sunView.update(percent)
        } catch (ignored: Exception) {
        }
    }

}
