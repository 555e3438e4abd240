/*
 * Holds one event stream per app-wide change (theme, alpha, units, city choice, ad refresh,
 * weather background), each a lazily built EventLiveData exposed through a get-prefixed read-only
 * property.
 */
package com.tornebex.thermometer.bridge.callback

import androidx.lifecycle.ViewModel
import com.tornebex.thermometer.data.bean.CitySelectResponse
import com.welsalix.fly.callback.EventLiveData

/**
 * 共享的 ViewModel
 */
class SharedViewModel : ViewModel() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create one instance,
     * and streams never read are never allocated.
     */
    private val refreshNativeAd = lazy { EventLiveData<Boolean>() }

    private val updateTabItemColor = lazy { EventLiveData<Float>() }

    private val updateTemUnit = lazy { EventLiveData<Boolean>() }

    private val updateWindUnit = lazy { EventLiveData<Boolean>() }

    private val updateSelectCity = lazy { EventLiveData<CitySelectResponse>() }

    // 天气界面的城市选择
    private val updateSelectWeatherCity = lazy { EventLiveData<CitySelectResponse>() }

    private val updateTheme = lazy { EventLiveData<Boolean>() }

    private val updateAlpha = lazy { EventLiveData<Boolean>() }

    // 刷新天气背景
    private val refreshWeatherBg = lazy { EventLiveData<Boolean>() }

    /**
     * Each getter returns the cached Lazy value, so every caller shares the same EventLiveData for
     * the life of this ViewModel.
     */
    val getRefreshNativeAd get() = refreshNativeAd.value
    val getUpdateTabItemColor get() = updateTabItemColor.value
    val getUpdateTemUnit get() = updateTemUnit.value
    val getUpdateWindUnit get() = updateWindUnit.value
    val getUpdateSelectCity get() = updateSelectCity.value
    val getUpdateTheme get() = updateTheme.value
    val getUpdateAlpha get() = updateAlpha.value
    val getRefreshWeatherBg get() = refreshWeatherBg.value
    val getUpdateSelectWeatherCity get() = updateSelectWeatherCity.value
}
