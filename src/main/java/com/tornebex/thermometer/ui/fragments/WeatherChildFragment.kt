/*
 * Shows the weather for one location inside a parent weather screen. It holds that location, asks
 * WeatherViewModel for data, and draws the response into the current-conditions header, the
 * alerts, air quality, the rain note, the today and tomorrow rows, and the hourly, daily, pressure
 * and life sub-views. Data flows from requestWeatherData through weatherLiveData to updateWeather,
 * which also stores the response so later unit or theme changes can redraw without a new request.
 * Unit and theme changes are caught from shared view model signals and on each onVisible, and each
 * handler compares the setting with a cached copy so the work runs once per change. Scrolling
 * drives a clamped alpha value and the hover text ad, and onVisible also checks whether the shown
 * location or stale data needs a refresh.
 */
package com.tornebex.thermometer.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.tornebex.common.ext.bindLoadSir
import com.tornebex.common.ext.drawableToBitmap
import com.tornebex.common.ext.formatDouble
import com.tornebex.common.ext.appScreenHeight
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.ptToPx
import com.tornebex.common.ui.views.MyNestedScrollView
import com.tornebex.common.utils.DeviceInfoHelper
import com.tornebex.thermometer.R
import com.tornebex.thermometer.bridge.request.WeatherViewModel
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.common.utils.getAqiAppraisal
import com.tornebex.thermometer.common.utils.getAqiBg
import com.tornebex.thermometer.common.utils.getAqiIcon
import com.tornebex.thermometer.common.utils.getTemWithCelsius
import com.tornebex.thermometer.common.utils.getTemWithUnit
import com.tornebex.thermometer.common.utils.getWarningBg
import com.tornebex.thermometer.common.utils.getWarningIcon
import com.tornebex.thermometer.common.utils.getWarningName
import com.tornebex.thermometer.common.utils.getWeatherBgColor
import com.tornebex.thermometer.common.utils.getWeatherBgPic
import com.tornebex.thermometer.common.utils.getWeatherIconBlack
import com.tornebex.thermometer.common.utils.getWeatherIconWhite
import com.tornebex.thermometer.common.utils.getWeatherTip
import com.tornebex.thermometer.common.utils.getWindDirection
import com.tornebex.thermometer.common.utils.getWindSpeedWithUnit
import com.tornebex.thermometer.data.bean.ShareWeatherResponse
import com.tornebex.thermometer.data.bean.WeatherResponse
import com.tornebex.thermometer.databinding.FragmentWeatherChildBinding
import com.tornebex.thermometer.helper.ShareHelper
import com.tornebex.thermometer.helper.showHoverIconNativeAd
import com.tornebex.thermometer.helper.showHoverTextNativeAd
import com.tornebex.thermometer.helper.showOtherNativeAd
import com.tornebex.thermometer.helper.showSmallNativeAd
import com.tornebex.thermometer.ui.base.BaseFragment
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.config2.AppState
import app.ext.clickNoRepeat
import com.tornebex.common.ext.lazyViewModel
import app.ext.observeFragment

@SuppressLint("SetTextI18n")
class WeatherChildFragment : BaseFragment() {

    private val dataBinding: FragmentWeatherChildBinding by dataBinding()

    private val weatherViewModel: WeatherViewModel by lazyViewModel()

    /**
     * Wall-clock time of the last weather emission. 0 means none yet, which keeps
     * checkLocationUpdate from starting a timed refresh before any data has arrived.
     */
    private var lastRequestTime = 0L

    /**
     * Location the last request was made for; applyLocation compares against it to skip duplicate
     * requests.
     */
    private var lastLocation: LocationResponse? = null
    /**
     * Location shown by this page. It may be set while the fragment is hidden and is then applied
     * on the next onVisible.
     */
    var currentLocation: LocationResponse? = null
        private set
    /**
     * Latest response, kept so the unit and theme handlers can redraw text and icons without
     * requesting again.
     */
    private var weatherResponse: WeatherResponse? = null

    /**
     * Scroll-derived value from 0 up to 0.8, written only by handleScroll; getUpdateAlpha is
     * signaled after each change while the page is visible.
     */
    var hoverAlpha = 0F

    /**
     * Background color and picture resource derived from the current sky condition; both stay -1
     * until the first response is drawn.
     */
    var bgColor: Int = -1
    var bgPicRes: Int = -1

    /**
     * Settings snapshots taken at construction. The update methods compare them with the live
     * settings, so a change made while this page was hidden is still picked up on the next
     * onVisible.
     */
    private var lastTemUnit: String = AppSettings.companyTem
    private var lastWindUnit: String = AppSettings.companyWind
    private var lastDarkTheme: Boolean = AppSettings.isWeatherThemeChanged

    /**
     * Lazy because loading needs the fragment's context, which exists only after attachment; both
     * slide animations run for 500 ms.
     */
    private val inAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.dialog_left_in)
            .apply { duration = 500 }
    }

    private val outAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.dialog_left_out)
            .apply { duration = 500 }
    }

    /**
     * Pending delayed show of the hover text ad, kept so that a new scroll can cancel it.
     */
    private var hoverRunnable: Runnable? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_weather_child)
    }

    /**
     * The LoadSir callback re-runs the weather request for the current location. Theme is applied
     * with force because the cached flag already equals the setting at this point, so the change
     * check would otherwise skip the first paint.
     */
    override fun initView(rootView: View?) {
        bindLoadSir(dataBinding.weatherChildCl) {
            requestWeatherData()
        }
        applyTheme(force = true)
    }

    override fun initEvent() {
        // handleScroll receives the vertical offset on every scroll change.
        dataBinding.weatherChildNsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            handleScroll(scrollY)
        })

        // Hover text ad is shown again after scrolling ends and hidden while scrolling
        dataBinding.weatherChildNsv.setScrollListener(object : MyNestedScrollView.ScrollListener {
            override fun onScrollStateChanged(state: Int) {
                when (state) {
                    MyNestedScrollView.SCROLL_STATE_STOPPED -> {
                        scheduleHoverText()
                    }

                    MyNestedScrollView.SCROLL_STATE_SCROLLING -> {
                        hideHoverText()
                    }
                }
            }
        })

        // Scrolls so that the top edge of the hourly forecast view reaches the top of the scroll
        // view.
        dataBinding.weatherChildViewTop.clickNoRepeat {
            dataBinding.weatherChildNsv.smoothScrollTo(0, dataBinding.weatherChildViewHourlyWeather.top)
        }
    }

    /**
     * loadData only triggers a request when a location was already supplied, for example through
     * newInstance.
     */
    override fun loadData() {
        requestWeatherData()
        onDelayedInit()
    }

    override fun onDelayedInit() {
        loadAds()
    }

    /**
     * The order matters. Units and theme are first re-checked against the cached settings. The
     * location is then re-applied, which requests data only if it differs from the last requested
     * one. Sharing and the staleness check run last.
     */
    override fun onVisible() {
        super.onVisible()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()

        updateTemperatureUnit()
        updateWindUnit()
        applyTheme()

        currentLocation?.apply {
            applyLocation(this)
        }

        shareWeather()
        checkLocationUpdate()
    }

    override fun createObserver() {
        // Every emission, including a null one, stamps lastRequestTime, so the three-minute
        // refresh timer restarts even when no data came back; only non-null responses are drawn.
        observeFragment(weatherViewModel.weatherLiveData) {
            weatherResponse = it
            lastRequestTime = System.currentTimeMillis()

            it?.apply {
                updateWeather(this)
            }

            shareWeather()
        }

        // These shared signals call the same checked updaters as onVisible, so an unchanged
        // setting or a hidden page does nothing.
        observeFragment(sharedViewModel.getUpdateTemUnit) {
            updateTemperatureUnit()
        }

        observeFragment(sharedViewModel.getUpdateWindUnit) {
            updateWindUnit()
        }

        observeFragment(sharedViewModel.getUpdateTheme) {
            applyTheme()
        }
    }

    /**
     * Draws one response in sections. Each optional section is hidden when its data is missing,
     * and the daily rows fill only as many entries as the list has.
     */
    private fun updateWeather(response: WeatherResponse) {
        with(response.cur) {
            // These fields are set before the shared refresh signal so that its listener reads the
            // new background; a hidden page sets them without signaling.
            bgColor = skycon.getWeatherBgColor().getColorFromRes()
            bgPicRes = skyconImg.getWeatherBgPic()

            if (isFragmentVisible()) {
                sharedViewModel.getRefreshWeatherBg.value = true
            }

            dataBinding.weatherChildLlWarning.isVisible = response.alerts.isNotEmpty()
            if (dataBinding.weatherChildLlWarning.isVisible) {
                // Both lists are filled in the same order, so an index from the scrolling text
                // also picks the matching raw code.
                val codes = mutableListOf<CharSequence>()
                val warnings = mutableListOf<CharSequence>()
                response.alerts.forEach { alert ->
                    codes.add(alert.code)
                    warnings.add(alert.code.getWarningName())
                }
                dataBinding.weatherChildTvWarning.apply {
                    setTextList(warnings)
                    setScrollTime(500L, 1000L)
                    setOnItemClick { index ->
                        val code = codes[index]
                        // The first two characters are the warning type, the next two its level
                        if (code.length >= 4) {
                            val type = code.subSequence(0, 2).toString()
                            val level = code.subSequence(2, 4).toString()
                            dataBinding.weatherChildIvWarning.loadImage(type.getWarningIcon())
                            dataBinding.weatherChildIvWarning.setBackgroundResource(level.getWarningBg())
                        }
                    }
                }
            }

            // An aqi of 0 or below counts as no reading and hides both AQI views. The value is
            // truncated to an integer, so 87.6 shows as 87.
            val showAirQuality = aqi > 0
            dataBinding.weatherChildLlAqi.isVisible = showAirQuality
            dataBinding.weatherChildTvAqi2.isVisible = showAirQuality
            if (showAirQuality) {
                dataBinding.weatherChildIvAqi.setBackgroundResource(aqi.toInt().getAqiBg())
                dataBinding.weatherChildTvAqi.text = "${aqi.toInt()} ${aqi.toInt().getAqiAppraisal()}"
                dataBinding.weatherChildTvAqi2.text = "AQI：${aqi.toInt()} ${aqi.toInt().getAqiAppraisal()}"
            }

            dataBinding.weatherChildTvTem.text = temperature.getTemWithCelsius()
            updateWeatherInfoSpan()

            dataBinding.weatherChildLlRainDes.isVisible = desc.isNotBlank()
            if (dataBinding.weatherChildLlRainDes.isVisible) {
                dataBinding.weatherChildTvRainDes.text = desc

                // The rain icon is shown when any minutely rate is above zero; an empty or
                // all-zero list shows the closed umbrella icon.
                val hasRain = response.minutely.any { rate ->
                    rate > 0.0
                }
                val iconRes = if (hasRain) {
                    R.drawable.weather_rain_m_w
                } else {
                    R.drawable.weather_closeumbrella
                }
                dataBinding.weatherChildIvRainDesIcon.loadImage(iconRes)
            }

            val dailyList = response.daily
            // Index 0 is treated as today and index 1 as tomorrow, so a one-entry list fills only
            // the today row.
            if (dailyList.size > 0) {
                val today = dailyList[0]
                val todaySpan = SpanUtils
                    .with(dataBinding.weatherChildTvToday)
                    .append("今天")
                // The AQI icon is scaled to 16 pt square. When the conversion yields null, the
                // label is built without the spacer and the image.
                val todayAqiIcon: Bitmap? = today.aqi.toInt().getAqiIcon()
                    .drawableToBitmap(ptToPx(16f).toInt(), ptToPx(16f).toInt())
                if (todayAqiIcon != null) {
                    todaySpan.appendSpace(ptToPx(5f).toInt())
                    todaySpan.appendImage(todayAqiIcon, SpanUtils.ALIGN_CENTER)
                }
                todaySpan.create()
                // Shown as low over high, each formatted with the current unit setting.
                dataBinding.weatherChildTvTodayTem.text = today.ltemp.getTemWithUnit() + "/" + today.htemp.getTemWithUnit()
                dataBinding.weatherChildTvTodayStatus.text = today.skycon.getWeatherTip()
                // The white icon set is used when the theme flag is on, matching the dark
                // background that applyTheme sets.
                val icon = today.skycon.run {
                    if (AppSettings.isWeatherThemeChanged) {
                        getWeatherIconWhite()
                    } else {
                        getWeatherIconBlack()
                    }
                }
                dataBinding.weatherChildIvTodayStatusIcon.loadImage(icon)
            }

            if (dailyList.size > 1) {
                val tomorrow = dailyList[1]
                val tomorrowSpan = SpanUtils
                    .with(dataBinding.weatherChildTvTomorrow)
                    .append("明天")
                val tomorrowAqiIcon: Bitmap? = tomorrow.aqi.toInt().getAqiIcon()
                    .drawableToBitmap(ptToPx(16f).toInt(), ptToPx(16f).toInt())
                if (tomorrowAqiIcon != null) {
                    tomorrowSpan.appendSpace(ptToPx(5f).toInt())
                    tomorrowSpan.appendImage(tomorrowAqiIcon, SpanUtils.ALIGN_CENTER)
                }
                tomorrowSpan.create()
                dataBinding.weatherChildTvTomorrowTem.text =
                    tomorrow.ltemp.getTemWithUnit() + "/" + tomorrow.htemp.getTemWithUnit()
                dataBinding.weatherChildTvTomorrowStatus.text = tomorrow.skycon.getWeatherTip()
                val icon = tomorrow.skycon.run {
                    if (AppSettings.isWeatherThemeChanged) {
                        getWeatherIconWhite()
                    } else {
                        getWeatherIconBlack()
                    }
                }
                dataBinding.weatherChildIvTomorrowStatusIcon.loadImage(icon)
            }

            // The sub-views receive the full response and draw their own sections; the empty
            // lambdas pass no click handling.
            dataBinding.weatherChildViewHourlyWeather.bindData(response) { }
            dataBinding.weatherChildViewDailyWeather.bind(response) { }
            dataBinding.weatherChildViewPressure.setData(response)
            dataBinding.weatherChildViewLife.bindData(response) { }
        }
    }

    /**
     * Does nothing until a location has been set.
     */
    private fun requestWeatherData() {
        currentLocation?.apply {
            weatherViewModel.requestData(this)
        }
    }

    /**
     * Only the visible page writes the shared share state, so it describes the page on screen; the
     * location or the response may still be null.
     */
    private fun shareWeather() {
        if (isFragmentVisible()) {
            ShareHelper.shareWeatherResponse =
                ShareWeatherResponse(currentLocation, weatherResponse)
        }
    }

    /**
     * The location is always stored, but a hidden page makes no request, and the next onVisible
     * re-applies it. A request is sent only when the location is not equal to the last requested
     * one or force is set, so re-applying the same location, as onVisible does, costs nothing.
     */
    fun applyLocation(location: LocationResponse, force: Boolean = false) {
        currentLocation = location

        if (!isFragmentVisible()) {
            return
        }

        if (lastLocation != location || force) {
            lastLocation = location
            requestWeatherData()
        }
    }

    private fun updateTemperatureUnit() {
        if (!isFragmentVisible()) return
        // The left side reads the old cached unit before also stores the new one. The method
        // returns when the unit did not change and otherwise goes on with the cache already
        // updated.
        if (lastTemUnit == AppSettings.companyTem.also { lastTemUnit = it }) return

        weatherResponse?.cur?.let {
            // Only texts built from unit-formatted values are redrawn; the rest of the response
            // stays as drawn.
            dataBinding.weatherChildTvTem.text = it.temperature.getTemWithCelsius()
        }

        weatherResponse?.run {
            if (this.daily.size > 0) {
                with(this.daily[0]) {
                    val text =
                        ltemp.getTemWithUnit() + "/" + htemp.getTemWithUnit()
                    dataBinding.weatherChildTvTodayTem.text = text
                }
            }

            if (this.daily.size > 1) {
                with(this.daily[1]) {
                    val text =
                        ltemp.getTemWithUnit() + "/" + htemp.getTemWithUnit()
                    dataBinding.weatherChildTvTomorrowTem.text = text
                }
            }
        }

        // The hourly and daily views redraw themselves even when no response is stored.
        dataBinding.weatherChildViewHourlyWeather.refresh()
        dataBinding.weatherChildViewDailyWeather.refresh()
    }

    private fun updateWindUnit() {
        if (!isFragmentVisible()) return
        // Same compare-and-store check as updateTemperatureUnit, applied to the wind unit.
        if (lastWindUnit == AppSettings.companyWind.also { lastWindUnit = it }) return

        updateWeatherInfoSpan()
        dataBinding.weatherChildViewPressure.updateWind()
    }

    /**
     * Builds the detail line: bold sky text, a "|" separator at 22 pt, then wind direction and
     * speed and humidity at 16 pt, with 8 pt gaps. Humidity is a fraction multiplied by 100, so
     * 0.5 becomes 50.0 before it gets the % suffix.
     */
    private fun updateWeatherInfoSpan() {
        weatherResponse?.cur?.apply {
            SpanUtils.with(dataBinding.weatherChildTvDetail)
                .append(skycon.getWeatherTip())
                .setBold()
                .appendSpace(ptToPx(8f).toInt())
                .append("|")
                .setFontSize(ptToPx(22f).toInt())
                .appendSpace(ptToPx(8f).toInt())
                .append(windDirection.getWindDirection() + windSpeed.getWindSpeedWithUnit())
                .setFontSize(ptToPx(16f).toInt())
                .appendSpace(ptToPx(8f).toInt())
                .append("湿度${(humidity * 100).formatDouble(suffix = "%", isStripTrailingZeros = true)}")
                .setFontSize(ptToPx(16f).toInt())
                .create()
        }
    }

    private fun applyTheme(force: Boolean = false) {
        // Without force, a hidden page or an unchanged theme flag returns early, using the same
        // compare-and-store pattern as the unit updaters.
        if (!force && !isFragmentVisible()) return
        if (!force && lastDarkTheme == AppSettings.isWeatherThemeChanged.also { lastDarkTheme = it }) return

        val isDark = AppSettings.isWeatherThemeChanged
        // Dark theme uses transparent page and ad-divider backgrounds with translucent black
        // cards; light theme uses light grey backgrounds with white cards.
        dataBinding.weatherChildViewBg.setBackgroundColor(
            if (isDark) R.color.colorTransparent.getColorFromRes()
            else R.color.color_F0F0F0.getColorFromRes()
        )

        val textColor = if (isDark) R.color.white.getColorFromRes() else R.color.color_666666.getColorFromRes()
        dataBinding.weatherChildTvToday.setTextColor(textColor)
        dataBinding.weatherChildTvTodayTem.setTextColor(textColor)
        dataBinding.weatherChildTvTodayStatus.setTextColor(textColor)
        dataBinding.weatherChildTvTomorrow.setTextColor(textColor)
        dataBinding.weatherChildTvTomorrowTem.setTextColor(textColor)
        dataBinding.weatherChildTvTomorrowStatus.setTextColor(textColor)

        // The daily status icons are swapped here because updateWeather picks them from the flag
        // only at draw time.
        weatherResponse?.run {
            if (this.daily.size > 0) {
                this.daily[0].skycon.run {
                    val icon = if (isDark) getWeatherIconWhite() else getWeatherIconBlack()
                    dataBinding.weatherChildIvTodayStatusIcon.loadImage(icon)
                }
            }
            if (this.daily.size > 1) {
                this.daily[1].skycon.run {
                    val icon = if (isDark) getWeatherIconWhite() else getWeatherIconBlack()
                    dataBinding.weatherChildIvTomorrowStatusIcon.loadImage(icon)
                }
            }
        }

        dataBinding.weatherChildViewTAndM.setBackgroundColor(
            if (isDark) R.color.color_33000000.getColorFromRes() else R.color.white.getColorFromRes()
        )
        dataBinding.weatherChildViewLineTAndM.setBackgroundColor(
            if (isDark) R.color.color_26FFFFFF.getColorFromRes() else R.color.color_1d000000.getColorFromRes()
        )
        dataBinding.weatherChildViewHourlyWeather.setBackgroundColor(
            if (isDark) R.color.color_33000000.getColorFromRes() else R.color.white.getColorFromRes()
        )
        // The sub-view theme refreshes are skipped on the forced first paint from initView.
        if (!force) dataBinding.weatherChildViewHourlyWeather.refreshTheme()

        dataBinding.weatherChildViewDailyWeather.setBackgroundColor(
            if (isDark) R.color.color_33000000.getColorFromRes() else R.color.white.getColorFromRes()
        )
        if (!force) dataBinding.weatherChildViewDailyWeather.updateTheme()

        dataBinding.weatherChildViewPressure.setBackgroundColor(
            if (isDark) R.color.color_33000000.getColorFromRes() else R.color.white.getColorFromRes()
        )
        if (!force) dataBinding.weatherChildViewPressure.applyTheme()

        dataBinding.weatherChildViewLife.setBackgroundColor(
            if (isDark) R.color.color_33000000.getColorFromRes() else R.color.white.getColorFromRes()
        )
        if (!force) dataBinding.weatherChildViewLife.refreshTheme()

        dataBinding.weatherChildViewLineAd1.setBackgroundColor(
            if (isDark) R.color.colorTransparent.getColorFromRes() else R.color.color_F0F0F0.getColorFromRes()
        )
        dataBinding.weatherChildViewLineAd2.setBackgroundColor(
            if (isDark) R.color.colorTransparent.getColorFromRes() else R.color.color_F0F0F0.getColorFromRes()
        )
        dataBinding.weatherChildViewLineAd3.setBackgroundColor(
            if (isDark) R.color.colorTransparent.getColorFromRes() else R.color.color_F0F0F0.getColorFromRes()
        )
    }

    /**
     * Each loader returns early until AppState.isReady is true, so a call made before then loads
     * no ads.
     */
    private fun loadAds() {
        loadAd1()
        loadAd2()
        loadAd3()
        loadHoverIconAd()
        loadHoverTextAd()
    }

    private fun loadAd1() {
        if (!AppState.isReady) {
            return
        }

        // The divider next to the ad is shown with the ad and hidden again when it closes.
        dataBinding.weatherChildFlAd1.showSmallNativeAd(this) {
            onAdShow {
                dataBinding.weatherChildViewLineAd1.isVisible = true
            }

            onAdClose {
                dataBinding.weatherChildViewLineAd1.isVisible = false
                true
            }
        }
    }

    private fun loadAd2() {
        if (!AppState.isReady) {
            return
        }

        dataBinding.weatherChildFlAd2.showOtherNativeAd(this) {
            onAdShow {
                dataBinding.weatherChildViewLineAd2.isVisible = true
            }
            onAdClose {
                dataBinding.weatherChildViewLineAd2.isVisible = false
                true
            }
        }
    }

    private fun loadAd3() {
        if (!AppState.isReady) {
            return
        }

        dataBinding.weatherChildFlAd3.showOtherNativeAd(this) {
            onAdShow {
                dataBinding.weatherChildViewLineAd3.isVisible = true
            }
            onAdClose {
                dataBinding.weatherChildViewLineAd3.isVisible = false
                true
            }
        }
    }

    private fun loadHoverIconAd() {
        if (!AppState.isReady) {
            return
        }

        dataBinding.weatherChildFlHoverIconAd.showHoverIconNativeAd(this)
    }

    private fun loadHoverTextAd() {
        if (!AppState.isReady) {
            return
        }

        dataBinding.weatherChildFlHoverTextAd.showHoverTextNativeAd(this)
    }

    /**
     * Shows the hover text ad 200 ms after scrolling stops; hideHoverText cancels it if scrolling
     * resumes within that window.
     */
    private fun scheduleHoverText() {
        if (!AppState.isReady) {
            return
        }

        hoverRunnable = Runnable {
            showHoverTextAd()
        }.also {
            postDelayed(it, 200)
        }
    }

    private fun hideHoverText() {
        if (!AppState.isReady) {
            return
        }

        // Cancels a show that is still pending from the last scroll stop.
        removeCallbacks(hoverRunnable)

        // Hidden at once and then slid out; the visibility check keeps repeated scroll events from
        // restarting the animation.
        if (dataBinding.weatherChildFlHoverTextAd.isVisible) {
            dataBinding.weatherChildFlHoverTextAd.isVisible = false
            dataBinding.weatherChildFlHoverTextAd.startAnimation(outAnimation)
        }
    }

    private fun handleScroll(scrollY: Int) {
        // Alpha reaches 0.8 after scrolling 40 percent of the screen height. With a 2000 px
        // screen, scrollY 400 gives 0.4, and scrollY 900 gives 0.9, which is clamped to 0.8 below.
        val alpha = scrollY.toFloat() / appScreenHeight * 2
        // Once both the new and the stored alpha are at or above 0.8, further scrolling neither
        // changes hoverAlpha nor notifies getUpdateAlpha; scrolling back below 0.8 resumes
        // updates.
        if (alpha < 0.8f || hoverAlpha < 0.8f) {
            hoverAlpha = alpha
            if (hoverAlpha > 0.8f) {
                hoverAlpha = 0.8f
            }
            if (isFragmentVisible()) {
                sharedViewModel.getUpdateAlpha.value = true
            }
        }
    }

    private fun showHoverTextAd() {
        // Guarded so that a second stop while the ad is already visible doesn't replay the
        // slide-in.
        if (!dataBinding.weatherChildFlHoverTextAd.isVisible) {
            dataBinding.weatherChildFlHoverTextAd.isVisible = true
            dataBinding.weatherChildFlHoverTextAd.startAnimation(inAnimation)
        }
    }

    /**
     * There are two paths. When the page holds a location whose location field is 0, and AppState
     * has a different sid with a non-blank short address, that location is applied. Otherwise,
     * once data has arrived and more than REFRESH_INTERVAL_MINUTES have passed, the page
     * refreshes, stamping the time first so repeated calls don't repeat it. For example, 4 minutes
     * gives 4 > 3 and refreshes, while 3 minutes does not.
     */
    private fun checkLocationUpdate() {
        val curLocation = AppState.location
        if (curLocation != null &&
            currentLocation != null &&
            currentLocation?.location == 0 &&
            currentLocation?.sid != curLocation.sid &&
            curLocation.getShortAddress().isNotBlank()
        ) {
            applyLocation(curLocation)
        } else {
            if (lastRequestTime != 0L) {
                val diffMinutes = TimeUtils.getTimeSpan(System.currentTimeMillis(), lastRequestTime, TimeConstants.MIN)
                if (diffMinutes > REFRESH_INTERVAL_MINUTES) {
                    lastRequestTime = System.currentTimeMillis()
                    refreshLocation()
                }
            }
        }
    }

    /**
     * A page whose location field is 0 asks for a fresh device location. Any other page
     * re-requests weather for its stored location, forced past the duplicate check.
     */
    fun refreshLocation() {
        if (currentLocation?.location == 0) {
            requestCurrentLocation(force = true)
        } else {
            currentLocation?.apply {
                applyLocation(this, force = true)
            }
        }
    }

    /**
     * On success the parent WeatherFragment gets the new address only while this page is visible,
     * and the result is applied with the caller's force flag. Errors show a toast only when
     * visible, choosing the message by whether GPS is enabled; a permission denial shows one
     * regardless.
     */
    private fun requestCurrentLocation(force: Boolean = false) {
        LocationHelper.instance.requestLocation(this, object : LocationHelper.Callback {
            override fun onSuccess(locationResponse: LocationResponse?) {
                if (isFragmentVisible() && locationResponse != null) {
                    (parentFragment as? WeatherFragment)?.updateAddress(locationResponse)
                }
                locationResponse?.apply {
                    applyLocation(this, force = force)
                }
            }

            override fun onError(errorCode: Int?) {
                if (isFragmentVisible()) {
                    val msg = if (!DeviceInfoHelper.isGpsEnabled()) {
                        "定位失败，请打开手机位置服务"
                    } else {
                        "定位失败，请重试"
                    }
                    showToast(msg)
                }
            }

            override fun onPermissionGranted() {

            }

            override fun onPermissionDenied() {
                showToast("定位失败，请授权位置信息权限")
            }
        })
    }

    /**
     * Releases what LocationHelper holds for this fragment, pairing with the requestLocation call
     * that passes this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocationHelper.release(this)
    }

    companion object {
        /**
         * Minutes of data age that checkLocationUpdate tolerates before refreshing; the check is
         * strictly greater than.
         */
        const val REFRESH_INTERVAL_MINUTES = 3

        /**
         * Sets lastLocation to the same value so that the first visible applyLocation with that
         * location counts as unchanged and does not repeat the request that loadData already
         * makes.
         */
        fun newInstance(locationResponse: LocationResponse?): WeatherChildFragment {
            return WeatherChildFragment().apply {
                currentLocation = locationResponse
                lastLocation = locationResponse
            }
        }
    }
}
