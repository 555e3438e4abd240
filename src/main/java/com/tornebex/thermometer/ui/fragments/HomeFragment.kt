/*
 * Shows the thermometer for one city, either the device-located city (location value 0) or a city
 * the user picked. The cached city is loaded when the view is created, and onVisible re-applies it
 * and checks whether it is stale. setLocation is the shared entry point: it stores the city,
 * updates the city label and asks TemViewModel for weather. Results arrive through the
 * resultLiveData observer, which records currentTem and lastRefreshTime and passes the temperature
 * to the shared view model. City selection events and pull-to-refresh end in setLocation or
 * refreshWeather.
 */
package com.tornebex.thermometer.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import com.tornebex.common.ext.bindLoadSir
import com.tornebex.common.ext.drawableToBitmap
import com.tornebex.common.ext.lazyViewModel
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.common.utils.DeviceInfoHelper
import com.tornebex.common.utils.RefreshUtils
import com.tornebex.thermometer.R
import com.tornebex.thermometer.bridge.request.TemViewModel
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.data.bean.TemResponse
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.data.bean.CitySelectResponse
import com.tornebex.thermometer.databinding.FragmentHomeBinding
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.helper.ShareHelper
import com.tornebex.thermometer.helper.showBannerAd
import com.tornebex.thermometer.ui.base.BaseFragment
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.MaterialHeader
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.ext.clickNoRepeat
import app.ext.observeFragment
import app.config2.AppState

class HomeFragment : BaseFragment() {

    companion object {
        /**
         * Minutes since the last weather result after which onVisible refreshes; the check is
         * strictly greater, so a span of exactly 3 does not refresh.
         */
        const val REFRESH_THRESHOLD_MINUTES = 3
    }

    private val dataBinding by dataBinding<FragmentHomeBinding>()

    /** 当前展示的城市 */
    private var location: LocationResponse? = null

    /** 当前展示的天气温度信息 */
    private var currentTem: TemResponse? = null

    /** 定位城市最近一次的天气信息 */
    private var lastTem: TemResponse? = null

    /** 最近一次成功刷新天气的时间戳(ms)，用于判断是否需要重新刷新 */
    private var lastRefreshTime: Long = 0L

    /**
     * Last city that setLocation sent on for a weather request; equality with it suppresses a
     * repeat request for the same city.
     */
    private var lastLocation: LocationResponse? = null
    private val temViewModel by lazyViewModel<TemViewModel>()

    override fun initEvent() {
        val refreshLayout = dataBinding.refreshLayout
        refreshLayout.setRefreshHeader(MaterialHeader(refreshLayout.context))
        RefreshUtils.create(refreshLayout).build {
            onRefresh {
                AgentEvent.trackMainPullDownToRefresh()
                refreshWeather()
            }
        }

        dataBinding.homeIvSetting.clickNoRepeat {
            navigate(R.id.settingFragment)
        }

        dataBinding.homeViewAddWeather.clickNoRepeat {
            // Goes to the city manager only when a city is shown and the history is non-empty;
            // otherwise it opens search, passing currentTem, which may still be null.
            if (location != null && !AppSettings.weatherCityHistory.isNullOrEmpty()) {
                // 已添加定位的情况，默认进入定位列表
                navigate(R.id.cityManagerFragment)
            } else {
                navigate(
                    R.id.citySearchFragment,
                    bundle = bundleOf(CitySearchFragment.LOCATION_TEM_KEY to currentTem),
                )
            }
        }

        dataBinding.homeIvShare.clickNoRepeat {
            ShareHelper.shareView(context, getContentView())
            AgentEvent.trackShare()
        }
    }

    override fun initView(view: View?) {
        bindLoadSir(dataBinding.homeNsv) {
            reloadData()
        }

        // 从AppState或历史城市列表中取得定位信息
        loadCachedLocation()
    }

    override fun onVisible() {
        super.onVisible()
        AgentEvent.trackMainPage()

        // 页面可见时检查是否需要刷新定位/天气
        checkLocationUpdate()

        // 应用已有定位，恢复页面展示
        location?.let { setLocation(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocationHelper.release(this)
    }

    override fun createObserver() {
        // Null results are ignored, so currentTem and lastRefreshTime keep their previous values.
        observeFragment(temViewModel.resultLiveData) {
            if (it != null) {
                if (location?.location == 0) {
                    // 定位
                    AgentEvent.trackLocalWeatherRequestSuccess()
                } else {
                    // 搜索
                    AgentEvent.trackSearchWeatherRequestSuccess()
                }

                // 保存当前展示数据
                currentTem = it
                if (location?.location == 0) {
                    // Only results for the located city are kept in lastTem; results for searched
                    // cities leave it unchanged.
                    lastTem = it
                }
                // Until the first result is stored here, checkLocationUpdate never does a
                // time-based refresh.
                lastRefreshTime = System.currentTimeMillis()

                dataBinding.viewThermometer.setData(it)
                sharedViewModel.getUpdateTabItemColor.value = it.temperature
            }
        }

        // Re-sets the same data so the view redraws in the new unit; nothing happens before the
        // first result.
        observeFragment(sharedViewModel.getUpdateTemUnit) {
            // 重新设置当前天气数据
            currentTem?.let { tem ->
                dataBinding.viewThermometer.setData(tem)
            }
        }

        observeFragment(sharedViewModel.getUpdateSelectWeatherCity) {
            onCitySelected(it)
        }

        observeFragment(sharedViewModel.getUpdateSelectCity) {
            onCitySelected(it)
        }
    }

    override fun reloadData() {
        // A null location falls through to requestWeather, which re-locates only if the city
        // history is non-empty.
        requestWeather(location)
        onDelayedInit()
    }

    override fun onDelayedInit() {
        showBannerAd()
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        // The passed block is not applied; only dark status bar text is set.
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    /**
     * 获取缓存的定位信息：AppState > 历史城市列表
     */
    private fun loadCachedLocation() {
        // AppState takes priority, then the first history entry; if both are missing, location
        // stays null and the label is left untouched.
        location = AppState.location ?: AppSettings.weatherCityHistory?.takeIf { it.isNotEmpty() }
            ?.getOrNull(0)
        if (location == null) {
            return
        }
        updateLocationText()
    }

    /**
     * 页面可见时优先应用 AppState 中的定位，否则在超过阈值时重新刷新
     */
    private fun checkLocationUpdate() {
        // Switches to the AppState city when nothing is shown, or when the located city is shown
        // but AppState has a different sid and a non-blank short address; a searched city is never
        // replaced here.
        if (AppState.location != null && (location == null || (location?.location == 0
                && location?.sid != AppState.location?.sid
                && !AppState.location.getShortAddress().isBlank()))
        ) {
            AppState.location?.let { setLocation(it) }
            return
        }

        // Zero means no weather result has been received yet.
        if (lastRefreshTime == 0L) {
            return
        }

        // 距离上次刷新超过阈值时重新刷新
        if (TimeUtils.getTimeSpan(System.currentTimeMillis(), lastRefreshTime, TimeConstants.MIN)
            > REFRESH_THRESHOLD_MINUTES
        ) {
            // The timestamp is reset before the request, so if the request fails, repeated
            // onVisible calls within the next 3 minutes do not retry.
            lastRefreshTime = System.currentTimeMillis()
            refreshWeather()
        }
    }

    private fun refreshWeather() {
        // The located city gets a fresh position fix; any other city, or null, goes straight to
        // requestWeather.
        if (location?.location == 0) {
            requestLocation()
        } else {
            requestWeather(location)
        }
    }

    /**
     * 调用 LocationHelper 单例请求定位，成功回调会触发 [setLocation]
     */
    private fun requestLocation() {
        LocationHelper.instance.requestLocation(
            this,
            object : LocationHelper.Callback {
                override fun onPermissionGranted() {
                }

                override fun onSuccess(response: LocationResponse?) {
                    // A null response is dropped silently with no toast.
                    response?.let {
                        setLocation(it)
                    }
                }

                override fun onError(errorCode: Int?) {
                    // Failures show a toast only while visible, whereas a permission denial always
                    // shows one.
                    if (!isFragmentVisible()) return
                    showToast(
                        if (!DeviceInfoHelper.isGpsEnabled()) {
                            "定位失败，请打开手机位置服务"
                        } else {
                            "定位失败，请重试"
                        }
                    )
                }

                override fun onPermissionDenied() {
                    showToast("定位失败，请授权位置信息权限")
                }
            }
        )
    }

    private fun setLocation(locationResponse: LocationResponse) {
        this.location = locationResponse
        // The city is stored even while hidden; onVisible calls setLocation again to apply it.
        if (!isFragmentVisible()) return

        // Equality with lastLocation skips repeat requests for the same city.
        if (lastLocation != locationResponse) {
            lastLocation = locationResponse
            updateLocationText()
            requestWeather(locationResponse)
        }
    }

    /**
     * @param locationResponse null 时重新定位
     */
    private fun requestWeather(locationResponse: LocationResponse?) {
        // 埋点上报
        if (locationResponse?.location == 0) {
            AgentEvent.trackLocalWeatherRequest()
        } else {
            AgentEvent.trackSearchWeatherRequest()
        }

        // 确保至少有一个可查询的城市
        if (locationResponse == null && AppSettings.weatherCityHistory.isNullOrEmpty()) {
            return
        }

        // A null city triggers a position request, and its success returns through setLocation
        // into this method with a non-null value.
        locationResponse?.let {
            temViewModel.requestData(it)
        } ?: let {
            requestLocation()
        }
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_home)

    private fun updateLocationText() {
        val spanUtils = SpanUtils.with(dataBinding.tvCity)
            .append(location.getShortAddress())

        // 定位城市追加图标
        if (location?.location == 0) {
            // The located city gets a 12pt icon after a 3pt gap; if the bitmap conversion returns
            // null, only the text is shown.
            val drawable = drawableToBitmap(
                R.drawable.weather_wind_northeast_b,
                ptToPxInt(12),
                ptToPxInt(12),
            )
            if (drawable != null) {
                spanUtils.appendSpace(ptToPxInt(3))
                spanUtils.appendImage(drawable, SpanUtils.ALIGN_CENTER)
            }
        }

        // create() applies the built text to tvCity.
        spanUtils.create()
    }

    /**
     * 接收城市选择事件：
     * 1. 类型 0：切换到所选城市 → [setLocation]
     * 2. 类型 1：当前展示的非定位城市与所选城市相同时 → [setLocation]
     */
    private fun onCitySelected(select: CitySelectResponse?) {
        select ?: return
        // selectType values other than 0 and 1 are ignored.
        when (select.selectType) {
            0 -> {
                setLocation(select.locationResponse)
            }

            1 -> {
                // Type 1 is ignored while the located city is shown; otherwise only a selection
                // with the same sid as the shown city is applied.
                if (location?.location == 0) {
                    return
                }
                if (select.locationResponse.sid == location?.sid) {
                    setLocation(select.locationResponse)
                }
            }
        }
    }

    private fun showBannerAd() {
        // The banner is skipped until AppState.isReady is true.
        if (!AppState.isReady) {
            return
        }
        dataBinding.homeFlAd.showBannerAd(this)
    }
}
