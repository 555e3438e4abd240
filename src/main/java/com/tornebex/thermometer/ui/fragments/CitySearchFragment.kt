/*
 * Runs the city picker screen: a list of hot cities headed by a "locate current city" item, plus a
 * search box whose results appear in a second list. Typing is debounced into performSearch, which
 * asks CitySearchViewModel for matches, and its LiveData feeds searchAdapter, while the hot-city
 * LiveData feeds hotAdapter. Every way of choosing a city (the location header, a hot item, a
 * search result or a fresh location fix) ends in selectLocation, which saves the city, publishes
 * it on sharedViewModel and navigates back. When no city exists yet, back presses are intercepted
 * and a second press within two seconds closes the whole app.
 */
package com.tornebex.thermometer.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.base.PageStateView
import com.tornebex.common.ext.setItemChildClickDebounced
import com.tornebex.common.ext.setItemClickDebounced
import com.tornebex.common.ext.setupRecyclerView
import com.tornebex.common.ui.views.CustomDivider
import com.tornebex.common.utils.DeviceInfoHelper
import com.tornebex.thermometer.R
import com.tornebex.thermometer.bridge.request.CitySearchViewModel
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.data.bean.TemResponse
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.data.bean.CitySearchResponse
import com.tornebex.thermometer.data.bean.CitySelectResponse
import com.tornebex.thermometer.databinding.FragmentCitySearchBinding
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.helper.showBannerAd
import com.tornebex.thermometer.ui.adapter.CitySearchAdapter
import com.tornebex.thermometer.ui.base.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.integration.ViewModelProviderFactory
import app.config2.AppState
import app.ext.clickNoRepeat
import app.ext.createViewModel
import app.ext.observeFragment
import app.navigation.navigateBack
import state.UiState

class CitySearchFragment : BaseFragment() {

    companion object {
        private const val BACK_PRESS_INTERVAL_MS = 2000L

        /** 参数 key：进入搜索页时带入的温度数据 */
        const val LOCATION_TEM_KEY = "LOCATION_TEM"

        /**
         * Held in the companion, so the timestamp is shared by all instances of this fragment. Its
         * starting value of 0 makes the first back press always show the toast rather than exit.
         */
        private var lastBackPressTime = 0L
    }

    private val dataBinding: FragmentCitySearchBinding by dataBinding()
    /**
     * Last trimmed query passed to searchCity. It starts as null, so the first query always
     * differs from it. Clearing the field stores "" here without sending a request.
     */
    private var searchKeyword: String? = null
    private var temResponse: TemResponse? = null

    /**
     * Created lazily, so the uiState observer is registered on first access (createObserver or
     * doBusiness) with this fragment as owner. It is mapped to page states only when both type
     * checks pass.
     */
    private val viewModel: CitySearchViewModel by lazy {
        val model = createViewModel(CitySearchViewModel::class.java, ViewModelProviderFactory())
        // 通用 ViewModel 的界面状态交给页面处理
        if (model is CommonViewModel && this is PageStateView) {
            model.uiState.observe(this) { state ->
                when (state) {
                    is UiState.ShowToast -> showToast(state.message)
                    is UiState.ShowLoading -> showLoading(state.message)
                    is UiState.HideLoading -> hideLoading()
                    is UiState.ShowContent -> showSuccess()
                    is UiState.ShowEmpty -> showEmpty()
                    is UiState.ShowError -> showError()
                    is UiState.ShowLoadingPage -> showLoading()
                }
            }
        }
        model
    }

    private val hotAdapter by lazy {
        CitySearchAdapter(mutableListOf())
    }

    private val searchAdapter by lazy {
        CitySearchAdapter(mutableListOf())
    }

    /**
     * 搜索防抖 Runnable。每次文本变化：先 removeCallbacks 再 postDelayed，
     * 即"只执行最后一次在 500ms 内没有新输入的搜索"。避免用户打字中途每个字都发请求。
     */
    private val inputAction by lazy { Runnable { performSearch() } }

    /**
     * 真正触发搜索的入口：由防抖 Runnable 调用。
     * trim 输入内容后：
     *   - 与 searchKeyword 相同视为"已处理过"，跳过，避免重发同一词；
     *   - 不同才更新 searchKeyword 并发起搜索。
     */
    private fun performSearch() {
        val query = dataBinding.citySearchEtSearch.text.toString().trim()
        // For example, going from "london " to "london" trims to the same text, so no second
        // request is sent.
        if (query == searchKeyword) return
        searchKeyword = query
        searchCity(query)
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(false) // 状态栏使用浅色文字
        }
    }

    override fun initParameter(bundle: Bundle?) {
        // A missing argument yields null; an argument of another type would make the cast throw.
        temResponse = getArgument(LOCATION_TEM_KEY) as TemResponse?
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_city_search)

    override fun createObserver() {
        // Null emissions, and lists that arrive after the field was cleared, are ignored. Any
        // other list makes the results visible again.
        observeFragment(viewModel.citySearchLiveData) { list ->
            list ?: return@observeFragment
            if (dataBinding.citySearchEtSearch.text.isNullOrBlank()) return@observeFragment

            dataBinding.citySearchRvSearch.visibility = View.VISIBLE
            // setList replaces the previous results, unlike the hot list, which is appended to.
            searchAdapter.setList(list)
        }
        observeFragment(viewModel.cityHotLiveData) { hotList ->
            hotList ?: return@observeFragment

            // Appends after the header item placed in initView, so the header stays at position 0.
            // Each further emission appends its items again.
            hotAdapter.addData(hotList)
        }
    }

    override fun doBusiness() {
        loadLocationHistory()
        onDelayedInit()
    }

    override fun initEvent() {
        dataBinding.citySearchTvCancel.clickNoRepeat {
            AgentEvent.trackSearchCancel()
            navigateBack()
        }

        // 搜索框文本变化监听：
        // 每次文本变化先 removeCallbacks 再 postDelayed 500ms；
        // 在 500ms 内无新输入才真正触发 performSearch，实现防抖（不是节流）。
        dataBinding.citySearchEtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Tracked on every change, including when the field is cleared.
                AgentEvent.trackSearchEnterCity()
                val text = s?.toString() ?: ""

                // 仅控制删除按钮可见性
                dataBinding.citySearchIvClear.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE

                // 输入为空时隐藏搜索结果
                if (text.isBlank()) {
                    dataBinding.citySearchRvSearch.visibility = View.GONE
                }

                // removeCallbacks 再 postDelayed = Debounce（新输入会取消上一次待执行的搜索）
                dataBinding.citySearchEtSearch.removeCallbacks(inputAction)
                // Typing "a" then "b" within 500 ms cancels the pending run for "a", so
                // performSearch runs once, 500 ms after "b", and reads "ab" from the field.
                dataBinding.citySearchEtSearch.postDelayed(inputAction, 500)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 删除按钮：清空搜索框内容
        dataBinding.citySearchIvClear.clickNoRepeat {
            // Clearing fires afterTextChanged with empty text, which hides the clear button and
            // results. The debounced performSearch then stores "" as the keyword but sends no
            // request.
            dataBinding.citySearchEtSearch.setText(null)
        }

        // 热门头部的"定位当前城市"按钮点击：
        // - 无缓存定位（AppState.location == null）：发起一次 LocationHelper 定位请求
        // - 已有缓存定位：直接使用缓存位置
        hotAdapter.setItemChildClickDebounced { _, view, _ ->
            if (view.id == R.id.citySearchHotHeader_viewLocation) {
                AgentEvent.trackSearchCurrentCity()
                val loc = AppState.location
                if (loc == null) {
                    locateCurrent()
                } else {
                    selectLocation(loc)
                }
            }
        }

        // 热门列表点击：用户选择了热门城市或历史记录项
        hotAdapter.setItemClickDebounced { _, _, position ->
            val item = hotAdapter.data[position]
            // Only TYPE_HOT rows select a city; the header row and any other type do nothing on a
            // plain item click.
            when (item.itemViewType) {
                CitySearchAdapter.TYPE_HOT -> {
                    item.locationResponse?.let { selectLocation(it) }
                }
            }
        }

        // 搜索结果列表点击：用户选择了某个城市
        searchAdapter.setItemClickDebounced { _, _, position ->
            AgentEvent.trackSearchChoseCity()

            val resp = searchAdapter.data[position]
            resp.locationResponse?.let { location ->
                selectLocation(LocationResponse().apply {
                    this.latitude = location.latitude
                    this.longitude = location.longitude
                    this.country = location.country
                    this.province = location.province
                    this.district = location.district
                    this.city = location.city
                    this.sid = location.sid
                })
            }
        }
    }

    /**
     * 显示横幅广告
     */
    override fun onDelayedInit() {
        showBannerAd()
    }

    /**
     * App 就绪后在广告容器中展示横幅广告
     */
    private fun showBannerAd() {
        // Before the app reports ready, the ad container is left empty.
        if (!AppState.isReady) return
        dataBinding.citySearchFlAd.showBannerAd(this)
    }

    override fun initView(view: View?) {
        // 有城市时显示取消按钮，否则隐藏
        dataBinding.citySearchTvCancel.visibility = if (hasLocation()) View.VISIBLE else View.GONE

        dataBinding.citySearchRvHistory.setupRecyclerView(adapter = hotAdapter)
        // 搜索结果分割线
        dataBinding.citySearchRvSearch.setupRecyclerView(
            adapter = searchAdapter,
            divider = CustomDivider(dpSpacing = 0.5f, colorRes = R.color.color_1affffff),
        )

        // 头部"定位当前城市"项，带上传入的温度数据；无定位时传 null
        val headerResponse = AppState.location?.apply { this.temResponse = this@CitySearchFragment.temResponse }
        // Starts the hot list with only the header; hot cities are appended later by the observer.
        hotAdapter.setList(
            mutableListOf(
                CitySearchResponse(CitySearchAdapter.TYPE_HOT_HEADER, headerResponse)
            )
        )
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        AgentEvent.trackSearch()
    }

    /**
     * 是否已有城市可用（定位缓存或历史城市）。
     */
    private fun hasLocation(): Boolean {
        // Used both for the cancel button's visibility and to decide whether back presses are
        // intercepted.
        return AppState.location != null || AppSettings.weatherCityHistory.isNotEmpty()
    }

    /**
     * 以缓存中的定位结果（无则 null）请求热门城市数据
     */
    private fun loadLocationHistory() {
        // Started from doBusiness, so the request goes out after the adapters and observers are
        // set up.
        viewModel.requestCityHot(AppState.location)
    }

    /**
     * 搜索城市，由 performSearch() 调用；空白关键词不请求。
     */
    private fun searchCity(query: String?) {
        // Covers null, "" and whitespace-only input, so clearing the field never sends a request.
        if (query.isNullOrBlank()) return
        viewModel.searchCity(query, AppState.location)
    }

    /**
     * 用户选择了一个城市：保存到 AppSettings，通知共享 ViewModel，返回上一页
     */
    private fun selectLocation(location: LocationResponse) {
        // Loading is shown and hidden within this one call, around the save, the shared update and
        // the navigation.
        showLoading()
        AppSettings.saveWeatherCity(location)
        // The value is set synchronously before navigateBack, so the previous page sees the
        // selection as soon as it resumes.
        sharedViewModel.getUpdateSelectWeatherCity.value = CitySelectResponse(location)
        navigateBack()
        hideLoading()
    }

    /**
     * 返回处理：
     * - 有城市：不拦截
     * - 无城市：两次返回间隔小于 2 秒则退出，否则提示再按一次
     */
    override fun onBackPressed(): Boolean {
        // With no city: a press at 10,000 ms with the last at 0 shows the toast and stores 10,000;
        // a press at 11,500 gives 1,500 < 2,000 and finishes all activities; a press at 12,500
        // instead would give 2,500 and show the toast again.
        return if (hasLocation()) {
            // 有城市：不拦截返回
            false
        } else {
            // 无城市：双击退出 APP
            if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_INTERVAL_MS) {
                ActivityUtils.finishAllActivities(true)
            } else {
                lastBackPressTime = System.currentTimeMillis()
                showToast("再按一次退出")
            }
            // 拦截返回
            true
        }
    }

    /**
     * 定位当前位置：
     * - onPermissionGranted: 展示 Loading
     * - onPermissionDenied:  提示授权位置权限
     * - onSuccess:           拿到 LocationResponse → selectLocation
     * - onError:             定位失败提示
     */
    private fun locateCurrent() {
        // Loading appears once permission is granted and each other callback hides it. A null
        // success response only hides loading, and error toasts are shown only while the fragment
        // is visible.
        LocationHelper.instance.requestLocation(
            this,
            object : LocationHelper.Callback {
                override fun onSuccess(response: LocationResponse?) {
                    hideLoading()
                    response?.let { selectLocation(it) }
                }

                override fun onError(errorCode: Int?) {
                    hideLoading()
                    if (isFragmentVisible()) {
                        // The message depends on whether device location services are on when the
                        // error arrives.
                        val errorText = if (!DeviceInfoHelper.isGpsEnabled()) "定位失败，请打开手机位置服务" else "定位失败，请重试"
                        showToast(errorText)
                    }
                }

                override fun onPermissionDenied() {
                    hideLoading()
                    showToast("定位失败，请授权位置信息权限")
                }

                override fun onPermissionGranted() {
                    showLoading()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the location request tied to this fragment, so callbacks are not delivered
        // after its view is gone.
        LocationHelper.release(this)
    }
}
