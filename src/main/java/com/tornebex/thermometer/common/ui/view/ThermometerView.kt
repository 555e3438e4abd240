/*
 * Draws one temperature reading as a thermometer. setData reads the unit from AppSettings, sizes
 * the bar, and picks hot or ice artwork at 10 degrees. It then fills the reading, feel and
 * humidity texts; humidity is multiplied by 100 and shown with no decimals, so 0.65 shows as 65%.
 * The layout is inflated once in init, so each later setData call only updates the existing views.
 */
package com.tornebex.thermometer.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import appcontext.AppContextHolder
import com.tornebex.common.ext.formatDouble
import com.tornebex.common.ext.loadDrawableRes
import com.tornebex.common.ext.ptToPx
import com.tornebex.thermometer.common.R
import com.tornebex.thermometer.common.data.bean.TemResponse
import com.tornebex.thermometer.common.databinding.LayoutThermometerBinding
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.cTof
import com.tornebex.thermometer.common.utils.getTemWithUnit
import kotlin.math.roundToInt

class ThermometerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutThermometerBinding

    /**
     * Inflating without a parent drops the root's own layout_* attributes, so addView gives the
     * root this FrameLayout's default params instead. The inflater comes from AppContextHolder and
     * is asserted non-null, so construction throws if it is absent.
     */
    init {
        binding = DataBindingUtil.inflate(
            AppContextHolder.layoutInflater!!,
            R.layout.layout_thermometer,
            null,
            false
        )
        addView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    fun setData(response: TemResponse) {
        val companyTemStr = AppSettings.companyTem
        // Any stored value other than TEM_C is treated as Fahrenheit, both here and for the unit
        // icons below.
        binding.thermometerTvUnit.text = if (companyTemStr == "TEM_C") "℃" else "℉"

        // 温度计底部图标
        val bottomDrawableId = if (response.temperature >= 10) {
            R.drawable.thermometer_hot_bottom
        } else {
            R.drawable.thermometer_ice_bottom
        }
        binding.thermometerIvBottom.loadDrawableRes(bottomDrawableId)

        // 设置温度柱高度
        val layoutParams = binding.thermometerFlBar.layoutParams
        // Celsius bar height is (t + 25) × 3.23pt, so it is zero at -25 and below. For example, 10
        // gives 35 × 3.23pt.
        val scale = if (companyTemStr == "TEM_C") {
            val temperatureInC = response.temperature
            val adjustedTemperature = temperatureInC + 25
            ptToPx(3.23f) * adjustedTemperature
        } else {
            // The Fahrenheit height is (rounded cTof value + 15) × 1.96pt. If cTof gives 50, that
            // is 65 × 1.96pt, and a value of -15 or below clamps to a height of 0.
            val temperatureInF = response.temperature.toDouble().cTof()
            val adjustedTemperature = temperatureInF.roundToInt()
            ptToPx(1.96f) * (adjustedTemperature + 15)
        }
        layoutParams.height = scale.toInt().coerceAtLeast(0)

        // Assigning the params back, rather than only editing the height, is what makes the bar
        // request a new layout.
        binding.thermometerFlBar.layoutParams = layoutParams

        // 单位
        binding.thermometerIvUnitC.isVisible = companyTemStr == "TEM_C"
        binding.thermometerIvUnitF.isVisible = companyTemStr != "TEM_C"

        // 设置温度图背景
        val temperatureResId = if (response.temperature >= 10) {
            R.drawable.thermometer_hot_bg
        } else {
            R.drawable.thermometer_ice_bg
        }
        // This uses the same 10-degree threshold as the bottom icon, so the icon, bar and tip
        // backgrounds always match.
        binding.thermometerFlBar.setBackgroundResource(temperatureResId)

        // 更新实际温度
        binding.thermometerLlTip.visibility = View.VISIBLE
        binding.thermometerTvTem.text = response.temperature.getTemWithUnit()

        binding.thermometerTvTem.setBackgroundResource(
            if (response.temperature >= 10) R.drawable.thermometer_hot_tip_bg
            else R.drawable.thermometer_ice_tip_b
        )
        // 更新体感温度
        binding.thermometerTvFeel.text = "体感温度：${if (response.feel == 0f) estimateFeel(response).getTemWithUnit() else response.feel.getTemWithUnit()}"

        // 更新湿度
        binding.thermometerTvHumidity.text = "湿度：${(response.humidity * 100).toDouble().formatDouble(0)}%"
    }

    // 体感估计
    fun estimateFeel(response: TemResponse): Double {
        // Returns the temperature plus 1 plus a random amount below 3, so a reading of 20 yields a
        // value in [21, 24). setData calls this only when feel is exactly 0, so the shown feel can
        // change between calls with the same response.
        return (response.temperature + 1 + Math.random() * 3)
    }
}
