/*
 * Builds share content for the weather app: a plain text share, an image of an on-screen view with
 * a footer appended, or a rendered weather card. The image paths capture a bitmap, save it at
 * quality 50 and launch an image share intent. Whenever no file path results or an exception is
 * thrown, they fall back to shareApp. shareWeather reads the mutable shareWeatherResponse, so
 * callers must assign it first, while the card's date always comes from the current day.
 */
package com.tornebex.thermometer.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.Layout
import android.view.View
import androidx.databinding.DataBindingUtil
import com.tornebex.common.ext.drawableToBitmap
import com.tornebex.common.ext.formatDouble
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.ptToPx
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.common.ext.saveBitmap
import com.tornebex.common.ext.viewToBitmap
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.getAqiAppraisal
import com.tornebex.thermometer.common.utils.getAqiBg
import com.tornebex.thermometer.common.utils.getTemWithCelsius
import com.tornebex.thermometer.common.utils.getWarningBg
import com.tornebex.thermometer.common.utils.getWarningIcon
import com.tornebex.thermometer.common.utils.getWarningName
import com.tornebex.thermometer.common.utils.getWeatherBgColor
import com.tornebex.thermometer.common.utils.getWeatherTip
import com.tornebex.thermometer.common.utils.getWindDirection
import com.tornebex.thermometer.common.utils.getWindSpeedWithUnit
import com.tornebex.thermometer.data.bean.ShareWeatherResponse
import com.tornebex.thermometer.databinding.LayoutShareWeatherBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.nlf.calendar.Solar
import java.io.File

object ShareHelper {

    /**
     * Process-wide state read only by shareWeather; left null, that call shows the failure toast
     * and shares nothing.
     */
    var shareWeatherResponse: ShareWeatherResponse? = null

    fun shareApp() {
        // Text share of a fixed download link, also used as the fallback for both image paths.
        val started = ActivityUtils.startActivity(IntentUtils.getShareTextIntent("http://downloads.example/app.apk"))
        if (!started) ToastUtils.showShort("分享失败")
    }

    fun shareView(context: Context, view: View?) {
        runCatching {
            //分享底部新增分享页
            val share_footer = View.inflate(context, R.layout.layout_share_footer, null)

            // 获取根布局的截屏
            val shareBitmap = ImageUtils.view2Bitmap(view)
            val footerBitmap: Bitmap? = share_footer.viewToBitmap(false)

            // If the footer can't be captured, newBitmap stays null, filePath becomes null and the
            // text share is used rather than the screenshot alone.
            val newBitmap = footerBitmap?.let {
                BitmapMerger.merge(
                    shareBitmap,
                    it
                )
            }

            val filePath = newBitmap?.saveBitmap(quality = 50)
            if (filePath.isNullOrBlank()) {
                shareApp()
            } else {
                val started = ActivityUtils.startActivity(IntentUtils.getShareImageIntent(UriUtils.file2Uri(File(filePath))))
                if (!started) ToastUtils.showShort("分享失败")
            }
        }.onFailure {
            // Any exception during inflation, capture, merging or saving ends here and degrades to
            // the text share.
            shareApp()
        }
    }

    @SuppressLint("SetTextI18n")
    fun shareWeather(context: Context) {
        if (shareWeatherResponse == null) {
            ToastUtils.showShort("分享失败")
            return
        }

        val share_layout = View.inflate(context, R.layout.layout_share_weather, null)

        // If binding returns null, this whole block is skipped and nothing is shared, not even the
        // text fallback.
        DataBindingUtil.bind<LayoutShareWeatherBinding>(share_layout)?.run {
            // With no arguments Solar gives today's date, so the card shows the sharing day, and
            // the lunar date is derived from it.
            val solar = Solar()
            val lunar = solar.getLunar()
            //日期
            monthText.text = "${solar.getMonth()}月"
            dayText.text = "${solar.getDay()}"
            weekText.text = "星期" + solar.getWeekInChinese()
            //农历
            lunarText.text = "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()

            shareWeatherResponse?.locationResponse?.let { locationResponse ->
                //城市
                cityNameText.text = locationResponse.getShortAddress()
            }

            shareWeatherResponse?.weatherResponse?.run {

                //灾害预警
                shareWeatherLlWarning.visibility = if (alerts.isEmpty()) View.GONE else View.VISIBLE
                // Visibility doubles as the emptiness check, so alerts[0] is read only when at
                // least one alert exists; later alerts are ignored.
                if (shareWeatherLlWarning.visibility == View.VISIBLE) {
                    val code = alerts[0].code
                    //灾害预警
                    val warningName = code.getWarningName()
                    warningText.text = warningName

                    // 根据ID 获取预警等级对应的颜色
                    if (code.length >= 4) {
                        // The first four characters split into type and level, e.g. code "0203"
                        // gives type "02" for the icon and level "03" for the background; shorter
                        // codes keep the layout's defaults.
                        val warningType = code.subSequence(0, 2)
                        val warningLevel = code.subSequence(2, 4)
                        warningIcon.setImageResource(warningType.toString().getWarningIcon())
                        warningIcon.setBackgroundResource(warningLevel.toString().getWarningBg())
                    }
                }

                //天气温度
                cur.run {
                    // 根据天气代码设置主题色
                    rootLayout.setBackgroundColor(getColorFromRes(skycon.getWeatherBgColor()))
                    //温度
                    temText.text = temperature.getTemWithCelsius()

                    detailText.run {
                        val span = SpanUtils.with(this)
                        // Humidity is treated as a fraction scaled by 100, so 0.65 becomes 65.0
                        // before formatting with a percent suffix.
                        span.append(skycon.getWeatherTip())
                            .setBold()
                            .appendSpace(ptToPx(8f).toInt())
                            .append("|")
                            .setFontSize(ptToPx(22f).toInt())
                            .appendSpace(ptToPx(8f).toInt())
                            .append("${windDirection.getWindDirection()}${windSpeed.getWindSpeedWithUnit()}")
                            .setFontSize(ptToPx(16f).toInt())
                            .appendSpace(ptToPx(8f).toInt())
                            .append("湿度${(humidity * 100).formatDouble(suffix = "%", isStripTrailingZeros = true)}")
                            .setFontSize(ptToPx(16f).toInt())
                            .create()
                    }

                    //描述以及降水判断
                    shareWeatherTvDescribe.visibility = if (desc.isBlank()) View.GONE else View.VISIBLE
                    if (shareWeatherTvDescribe.visibility == View.VISIBLE) {
                        // Any strictly positive minutely value counts as rain; all zeros or an
                        // empty list pick the closed umbrella.
                        val isRain = minutely.any { it > 0.0 }
                        shareWeatherTvDescribe.run {
                            val span = SpanUtils.with(this)
                            //处理降水icon
                            drawableToBitmap(
                                if (isRain) R.drawable.weather_rain_m_w else R.drawable.weather_closeumbrella,
                                ptToPxInt(16),
                                ptToPxInt(16)
                            )?.let {
                                // Icon and spacing are added only when the drawable converts;
                                // otherwise the description appears alone.
                                span.appendImage(it, SpanUtils.ALIGN_CENTER)
                                span.appendSpace(10)
                            }
                            span.append(desc)
                                .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
                                .create()
                        }
                    }

                    //AQI
                    shareWeatherLlAqi.visibility = if (aqi > 0.0) View.VISIBLE else View.GONE
                    // Zero or negative AQI hides the block; otherwise the value is truncated, so
                    // 57.8 shows, and picks its background and appraisal, as 57.
                    if (shareWeatherLlAqi.visibility == View.VISIBLE) {
                        aqiIcon.setBackgroundResource(aqi.toInt().getAqiBg())
                        aqiText.text = "${aqi.toInt()} ${aqi.toInt().getAqiAppraisal()}"
                    }
                }
            }

            try {
                // The card comes from a layout that is never attached to a window; a null bitmap,
                // blank path or exception falls back to the text share.
                val filePath: String? = share_layout.viewToBitmap()?.saveBitmap(quality = 50)

                if (filePath.isNullOrBlank()) {
                    shareApp()
                } else {
                    val started = ActivityUtils.startActivity(IntentUtils.getShareImageIntent(UriUtils.file2Uri(File(filePath))))
                    if (!started) ToastUtils.showShort("分享失败")
                }
            } catch (e: Exception) {
                shareApp()
            }
        }
    }
}
