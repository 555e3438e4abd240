/*
 * Shows a horizontal pager of weather pages, one child fragment per city, with the located city
 * first and saved cities after it. City changes arrive from the shared view model, or from a
 * location request when none is known yet. onCitySelected rebuilds or reorders the page list,
 * passes it to the adapter, and then, after a delay, moves the pager to the page whose sid
 * matches. Each page selection refreshes the address text, the dot indicator and the shared
 * selected city. The same fragment also wires up pull-to-refresh, share, theme switching and the
 * add-city button.
 */
package com.tornebex.thermometer.ui.fragments

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.tornebex.common.ext.drawableToBitmap
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.common.utils.RefreshUtils
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.data.bean.CitySelectResponse
import com.tornebex.thermometer.databinding.FragmentWeatherBinding
import com.tornebex.thermometer.helper.AdHelper
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.helper.ShareHelper
import com.tornebex.common.ui.adapter.CustomFragmentStateAdapter
import com.tornebex.thermometer.ui.base.BaseFragment
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.MaterialHeader
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.config2.AppState
import app.ext.clickNoRepeat
import app.ext.observeFragment

class WeatherFragment : BaseFragment() {

    private val dataBinding by dataBinding<FragmentWeatherBinding>()

    /**
     * Ordered page list whose index n should match pager item n, so every change to it is followed
     * by adapter?.updateFragments; the indicator, getChildFragment and findPageIndex all index
     * into it.
     */
    private val fragments by lazy { mutableListOf<WeatherChildFragment>() }
    private var adapter: CustomFragmentStateAdapter? = null

    /**
     * Holds the delayed page jump so that a newer city selection can cancel one that is still
     * waiting.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Lazy, so the same instance is registered in initEvent and unregistered in onDestroyView.
     */
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val index = dataBinding.weatherVp.currentItem
                updateIndicator(index)

                // Null when the index is outside the list, for example when there are no pages,
                // and then nothing is updated.
                val fragment = getChildFragment(index)
                fragment?.currentLocation?.let { response ->
                    updateAddress(response)
                    // This posts to getUpdateSelectCity, not the observed
                    // getUpdateSelectWeatherCity, so selecting a page does not run onCitySelected
                    // again.
                    sharedViewModel.getUpdateSelectCity.value = CitySelectResponse(response)
                }
            }
        }
    }

    /**
     * 更新指示器
     */
    private fun updateIndicators() {
        // Dots are rebuilt only when their count differs from the page count; with 3 pages and 3
        // dots the existing views are kept and updateIndicator only recolours them.
        if (fragments.size == dataBinding.weatherLlIndicator.childCount) return

        if (dataBinding.weatherLlIndicator.childCount > 0) {
            dataBinding.weatherLlIndicator.removeAllViews()
        }

        // With 0 or 1 page the row is hidden and left empty.
        dataBinding.weatherLlIndicator.visibility =
            if (fragments.size > 1) View.VISIBLE else View.GONE

        if (dataBinding.weatherLlIndicator.visibility != View.VISIBLE) return

        // Each dot is a 4pt square with a 3pt left and 4pt right margin; its background is set
        // afterwards by updateIndicator.
        for (index in fragments.indices) {
            val indicator = View(context)
            val layoutParams = LinearLayoutCompat.LayoutParams(
                4.ptToPxInt(),
                4.ptToPxInt()
            )
            layoutParams.apply {
                rightMargin = 4.ptToPxInt()
                leftMargin = 3.ptToPxInt()
            }
            dataBinding.weatherLlIndicator.addView(indicator, layoutParams)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback so it no longer fires against this view's binding.
        dataBinding.weatherVp.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    fun getChildFragment(position: Int): WeatherChildFragment? {
        // Bounds-checked lookup: -1 or an index equal to size gives null rather than throwing.
        return if (position in fragments.indices) fragments[position] else null
    }

    /**
     * Page currently shown, or null while the list is empty.
     */
    val currentChildFragment: WeatherChildFragment?
        get() = getChildFragment(dataBinding.weatherVp.currentItem)

    fun firstFragment(): WeatherChildFragment? {
        return if (fragments.isNotEmpty()) fragments[0] else null
    }

    private fun setupAdapter() {
        // The located city goes first, then the saved cities in history order. The pages outlive
        // the view (it is rebuilt on return from another screen), so they are made only once.
        if (fragments.isEmpty()) {
            // Inserted at index 0 only when AppState already holds a location.
            AppState.location?.let { location ->
                fragments.add(0, WeatherChildFragment.newInstance(location))
            }

            for (locationItem in AppSettings.weatherCityHistory) {
                fragments.add(WeatherChildFragment.newInstance(locationItem))
            }
        }

        // A new adapter is built for each view over the same fragments list.
        adapter = CustomFragmentStateAdapter(this, dataBinding.weatherVp, fragments)

        // With no known location a request is started; on success onCitySelected inserts or
        // updates the first page.
        if (AppState.location == null) {
            requestCurrentLocation()
        }
    }

    private fun showInsertAd() {
        // The insert ad is shown only when the app is ready and the config flag equals 1.
        if (!AppState.isReady || AppState.appConfig.showInsertAdBySelectedTab != 1) return

        AdHelper.showInsertAd(this)
    }

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.fragment_weather)

    override fun initEvent() {
        dataBinding.refreshLayout.apply {
            setRefreshHeader(MaterialHeader(context))
            RefreshUtils.create(this).build {
                onRefresh {
                    // Refresh is handed to the page on screen; with no pages it does nothing.
                    currentChildFragment?.refreshLocation()
                }
            }
        }

        dataBinding.weatherIvShare.clickNoRepeat {
            ShareHelper.shareWeather(context)
            AgentEvent.trackShare()
        }

        dataBinding.weatherIvThemeSwitch.clickNoRepeat {
            AgentEvent.trackWeatherBackgroundSwitch()
            // isChecked is the value before the toggle, so the icon chosen matches the new state,
            // as in initView: false becomes true and shows the front icon.
            val isChecked = AppSettings.isWeatherThemeChanged
            dataBinding.weatherIvThemeSwitch.setImageResource(if (!isChecked) R.drawable.icon_theme_switch_front else R.drawable.icon_theme_switch_back)
            AppSettings.isWeatherThemeChanged = !isChecked
            // Signals through the shared view model that the theme flag changed.
            sharedViewModel.getUpdateTheme.value = true
        }

        dataBinding.weatherViewAddWeather.clickNoRepeat {
            // With no saved cities the search screen opens; otherwise the city manager opens.
            val history = AppSettings.weatherCityHistory
            if (history.isNullOrEmpty()) {
                val fragment = firstFragment()
                // The first page's temResponse is passed only when that page has location 0;
                // otherwise null is passed.
                val temResponse =
                    if (fragment != null && fragment.currentLocation?.location == 0) {
                        fragment.currentLocation?.temResponse
                    } else {
                        null
                    }
                navigate(
                    R.id.citySearchFragment,
                    bundle = bundleOf(
                        CitySearchFragment.LOCATION_TEM_KEY to temResponse
                    )
                )
            } else {
                navigate(R.id.cityManagerFragment)
            }
        }

        dataBinding.weatherVp.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun initView2() {
        super.initView2()
        setupAdapter()
    }

    override fun initView(view: View?) {
        // Icon mirrors the saved theme flag: true shows the front icon, false the back icon.
        dataBinding.weatherIvThemeSwitch.setImageResource(
            if (AppSettings.isWeatherThemeChanged) {
                R.drawable.icon_theme_switch_front
            } else {
                R.drawable.icon_theme_switch_back
            }
        )
    }

    override fun lazyLoadData() {
        showInsertAd()
    }

    /**
     * 监听切换城市
     */
    override fun createObserver() {
        // Null emissions are ignored.
        observeFragment(sharedViewModel.getUpdateSelectWeatherCity) { response ->
            response?.let { citySelectResponse ->
                onCitySelected(citySelectResponse)
            }
        }
    }

    /**
     * 切换城市
     */
    private fun onCitySelected(response: CitySelectResponse) {
        // Cancels a jump still pending from an earlier selection, so only the latest one moves the
        // pager.
        removeCallbacks(pendingRunnable)

        val locationResponse = response.locationResponse
        val selectType = response.selectType
        // Captured before the list changes, so the delayed jump can tell whether the pager stays
        // on the same index.
        val oldCurrentItem = dataBinding.weatherVp.currentItem
        val firstFragment = firstFragment()

        // For selectType 1 a copy of the old order is kept, and findPageIndex searches it instead
        // of the new list; with old pages [A, B, C], picking C gives index 2 even if C moved.
        val lastFragments: List<WeatherChildFragment>? =
            if (selectType == 1) ArrayList(fragments) else null

        // A location-0 response updates the first page in place when that page is also location 0;
        // otherwise a new page is inserted at index 0.
        if (locationResponse.location == 0) {
            val currentFragmentInfo = firstFragment?.currentLocation

            if (firstFragment != null && currentFragmentInfo != null && currentFragmentInfo.location == 0) {
                firstFragment.applyLocation(locationResponse)
            } else {
                fragments.add(0, WeatherChildFragment.newInstance(locationResponse))
            }
        } else {
            // 获取最新保存的城市列表
            val histories = AppSettings.weatherCityHistory
            val filteredFragments = mutableListOf<WeatherChildFragment>()

            // 把第一个元素提到ViewPager第一位
            if (firstFragment != null && firstFragment.currentLocation?.location == 0) {
                // The existing located page is kept at the front and, when AppState has a
                // location, updated with it.
                AppState.location?.let { latestLocation ->
                    firstFragment.applyLocation(latestLocation)
                }
                filteredFragments.add(0, firstFragment)
            }

            // 遍历最新的城市列表，按照最新的顺序重新排序fragments
            histories.forEachIndexed { _, item ->
                // 检查是否存在重复的城市
                var isDuplicate = false

                // 检查fragments列表中的每一个Fragment，尝试找出匹配的城市
                for (fragment in fragments) {
                    // Matching is by sid, and an existing page object is reused so that its state
                    // is kept.
                    if (item.sid == fragment.currentLocation?.sid) {
                        filteredFragments.add(fragment)
                        isDuplicate = true
                        break
                    }
                }

                // 如果没有找到重复的城市，则创建一个新的Fragment并添加
                if (!isDuplicate) {
                    // Inserting at index size appends, so the new page keeps its history position.
                    filteredFragments.add(
                        filteredFragments.size,
                        WeatherChildFragment.newInstance(item)
                    )
                }
            }

            // Pages whose sid is no longer in the history, other than the located front page, are
            // dropped here.
            fragments.clear()
            fragments.addAll(filteredFragments)
        }

        adapter?.updateFragments(fragments)

        // The jump runs 200 ms after the adapter update instead of at once.
        pendingRunnable = Runnable {
            val position =
                findPageIndex(
                    selectType,
                    lastFragments,
                    locationResponse
                )

            // ViewPager2 does not call onPageSelected when the requested item is already current,
            // so it is called here by hand to refresh the address, the indicator and
            // getUpdateSelectCity.
            dataBinding.weatherVp.setCurrentItem(position, false)
            if (oldCurrentItem == position) {
                pageChangeCallback.onPageSelected(position)
            }
        }
        pendingRunnable?.let { runnable ->
            postDelayed(runnable, 200)
        }
    }

    /**
     * 找到页面指标
     */
    private fun findPageIndex(
        selectType: Int,
        lastFragments: List<WeatherChildFragment>?,
        locationResponse: LocationResponse
    ): Int {
        // Old order for selectType 1, current order otherwise.
        val list = if (selectType == 1 && lastFragments != null) lastFragments else fragments
        // Returns 0 when the list is empty or, below, when no page has a matching sid.
        if (list.isEmpty()) return 0

        for (index in list.indices) {
            val fragmentInfo = list[index].currentLocation
            if (fragmentInfo != null && fragmentInfo.sid == locationResponse.sid) {
                return index
            }
        }

        return 0
    }

    /**
     * 更新城市
     */
    fun updateAddress(locationResponse: LocationResponse) {
        // Rebuilds the city text: short address, plus a 3pt space and a 16pt icon for a location-0
        // response.
        val span = SpanUtils.with(dataBinding.cityText)
        val shortAddress = locationResponse.getShortAddress()
        span.append(shortAddress)

        if (locationResponse.location == 0) {
            val drawable = drawableToBitmap(
                R.drawable.weather_wind_northeast_w,
                16.ptToPxInt(),
                16.ptToPxInt()
            )
            // The icon is skipped if the bitmap could not be made.
            if (drawable != null) {
                span.appendSpace(3.ptToPxInt())
                span.appendImage(drawable, SpanUtils.ALIGN_CENTER)
            }
        }

        span.create()
    }

    private fun updateIndicator(currentItem: Int) {
        // No pages means no dots to update.
        if (fragments.isEmpty()) return

        updateIndicators()

        for (index in fragments.indices) {
            val indicatorView = dataBinding.weatherLlIndicator.getChildAt(index)
            if (indicatorView != null) {
                // Every dot is reset to normal and then the current one is overridden; with 3
                // pages and currentItem 1 only the middle dot is selected.
                indicatorView.setBackgroundResource(R.drawable.shape_indicator_normal_bg)

                if (index == currentItem) {
                    indicatorView.setBackgroundResource(R.drawable.shape_indicator_selected_bg)
                }
            }
        }
    }

    /**
     * 请求当前位置
     */
    private fun requestCurrentLocation() {
        LocationHelper.instance.requestLocation(this, object : LocationHelper.Callback {
            override fun onPermissionGranted() {}

            // Only success is handled; a non-null response goes through the same onCitySelected
            // path as a manual selection.
            override fun onSuccess(response: LocationResponse?) {
                if (response != null) {
                    onCitySelected(CitySelectResponse(response))
                }
            }

            override fun onError(errorCode: Int?) {}

            override fun onPermissionDenied() {}
        })
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        AgentEvent.trackGlobalWeather()
        // Status bar icons are set to light (dark font off) each time this tab becomes visible.
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()
    }

}
