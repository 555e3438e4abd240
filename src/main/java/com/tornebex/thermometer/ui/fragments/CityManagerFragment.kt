/*
 * Shows the saved weather cities, and from this list the user can pick a city, locate the device,
 * delete a city or open city search. initView installs the adapter with a provisional list,
 * initData asks CitySearchViewModel for details of the saved history plus the current location,
 * and createObserver passes the reply into setCityList. Selecting or deleting a city writes
 * through AppSettings and posts a CitySelectResponse on sharedViewModel so other screens can
 * react. The search bar and the footer row both go through openCitySearch, which caps the number
 * of cities by the history size.
 */
package com.tornebex.thermometer.ui.fragments

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import app.config2.AppState
import app.ext.clickNoRepeat
import app.ext.observeFragment
import app.navigation.navigateBack
import com.tornebex.common.ext.lazyViewModel
import com.tornebex.common.ext.navigateTo
import com.tornebex.common.ext.setItemChildClickDebounced
import com.tornebex.common.ext.setItemClickDebounced
import com.tornebex.common.ext.setupRecyclerView
import com.tornebex.common.utils.DeviceInfoHelper
import com.tornebex.thermometer.R
import com.tornebex.thermometer.bridge.request.CitySearchViewModel
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.data.bean.CitySearchResponse
import com.tornebex.thermometer.data.bean.CitySelectResponse
import com.tornebex.thermometer.databinding.FragmentCityManagerBinding
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.helper.DialogHelper
import com.tornebex.thermometer.helper.showBannerAd
import com.tornebex.thermometer.ui.adapter.CityManagerAdapter
import com.tornebex.thermometer.ui.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig

class CityManagerFragment : BaseFragment() {

    private val dataBinding by dataBinding<FragmentCityManagerBinding>()

    private val viewModel by lazyViewModel<CitySearchViewModel>()

    /**
     * Starts empty; setCityList replaces the whole list each time it runs.
     */
    private val adapter: CityManagerAdapter by lazy {
        CityManagerAdapter(mutableListOf())
    }

    /**
     * Inflated once by updateFooterView and then reused, so the same view can be added and removed
     * repeatedly.
     */
    private var footerView: View? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_city_manager)
    }

    /**
     * Requests light status bar icons for this screen.
     */
    override fun statusBarConfig(block: ImmersionBar.() -> Unit) = super.statusBarConfig {
        statusBarDarkFont(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any location request registered for this fragment so callbacks don't reach a
        // destroyed view.
        LocationHelper.release(this)
    }

    override fun initView(rootView: View?) {
        dataBinding.cityManagerRv.setupRecyclerView(
            adapter = adapter
        )
        // Called with null, this shows only the location header (when no location is known) until
        // the view model replies.
        setCityList()
    }

    override fun initData() {
        refreshCityList()
        onDelayedInit()
    }

    override fun initEvent() {
        dataBinding.cityManagerTitleBar.setIvLeft {
            clickNoRepeat {
                Navigation.findNavController(this@setIvLeft).navigateUp()
            }
        }
        dataBinding.cityManagerViewSearch.clickNoRepeat {
            openCitySearch()
        }
        dataBinding.cityManagerIvEdit.clickNoRepeat {
            dataBinding.apply {
                // The two buttons act as the edit-mode flag: the item click handler checks whether
                // the complete button is visible, so these toggles must stay paired with
                // adapter.editMode.
                cityManagerIvEdit.isGone = true
                cityManagerTvComplete.isVisible = true
            }
            adapter.editMode = true
        }
        dataBinding.cityManagerTvComplete.clickNoRepeat {
            dataBinding.apply {
                cityManagerIvEdit.isVisible = true
                cityManagerTvComplete.isGone = true
            }
            adapter.editMode = false
        }
        adapter.setItemChildClickDebounced { _, view, position ->
            when (view.id) {
                R.id.cityManager_ivDelete, R.id.cityManager_tvDelete -> {
                    confirmDeleteCity(position)
                }
                else -> {}
            }
        }
        adapter.setItemClickDebounced { _, _, position ->
            AgentEvent.trackSearchRecentlyAdded()
            val item = adapter.data[position]
            // The header row has no location, so it triggers a fresh location request instead of a
            // selection.
            when (item.itemViewType) {
                // Entry that asks for the current location
                CityManagerAdapter.TYPE_HEADER -> {
                    requestLocation()
                }

                CityManagerAdapter.TYPE_ITEM -> {
                    // Cities can't be selected while in edit mode
                    if (dataBinding.cityManagerTvComplete.isVisible) {
                        return@setItemClickDebounced
                    }
                    item.locationResponse?.let {
                        selectLocation(it)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        observeFragment(viewModel.cityGetLiveData) {
            setCityList(it)
        }
    }

    override fun onDelayedInit() {
        showBannerAd()
    }

    private fun selectLocation(locationResponse: LocationResponse) {
        // Saving, publishing and navigating all run synchronously between the loading calls.
        showLoading()
        AppSettings.saveWeatherCity(locationResponse)
        sharedViewModel.getUpdateSelectWeatherCity.value = CitySelectResponse(locationResponse)
        navigateBack()
        hideLoading()
    }

    private fun openCitySearch() {
        // With fewer than 5 saved cities it goes straight to search. Otherwise it shows a limit
        // toast, where the limit counts the current location: for example, 5 saved cities with a
        // known location gives a limit of 6.
        val maxSize = if (AppSettings.weatherCityHistory.size >= 5) {
            if (AppState.location != null) 6 else 5
        } else {
            navigateTo(
                R.id.citySearchFragment,
                R.id.cityManagerFragment,
                true
            )
            return
        }
        showToast("最多只能添加${maxSize}个城市")
    }

    private fun refreshCityList() {
        val cityHistory = AppSettings.weatherCityHistory
        AppState.location?.let {
            // Puts the current location first so the request covers it along with the history.
            cityHistory.add(0, it)
        }
        viewModel.requestCityGet(AppState.location, cityHistory)
    }

    private fun setCityList(citys: List<CitySearchResponse>? = null) {
        val result = mutableListOf<CitySearchResponse>()
        // The header placeholder exists only while no location is known, so in that case the saved
        // cities start at adapter position 1.
        if (AppState.location == null) {
            CitySearchResponse(CityManagerAdapter.TYPE_HEADER).let { result.add(it) }
        }
        if (citys != null) {
            result.addAll(citys)
        }
        adapter.setList(result)
        updateFooterView()
    }

    private fun confirmDeleteCity(position: Int) {
        val data = adapter.data
        // Without a location, the list is the header plus the cities, so a size of 2 means one
        // city is left and it can't be deleted. When a location is known this check is skipped.
        if (AppState.location == null && data.size <= 2) {
            showToast("请至少保留一个城市")
            return
        }
        DialogHelper.showConfirmDialog(
            owner = this, content = "确定删除？"
        ) {
            // The row is read by position inside the confirm callback, so the position must still
            // match the adapter data when the dialog is confirmed.
            data[position].locationResponse?.let { locationResponse ->
                AppSettings.saveWeatherCity(locationResponse, false)
                sharedViewModel.getUpdateSelectWeatherCity.value = CitySelectResponse(locationResponse, 1)
            }
            adapter.removeAt(position)
            // Deleting shrinks the history, which may bring the add footer back.
            updateFooterView()
            true
        }
    }

    private fun showBannerAd() {
        // The banner is only shown once AppState reports it is ready.
        if (!AppState.isReady) {
            return
        }
        dataBinding.cityManagerFlAd.showBannerAd(this)
    }

    private fun updateFooterView() {
        if (footerView == null) {
            // The parent is passed only for layout params, and the view is not attached here
            // because the adapter attaches it.
            val view = layoutInflater.inflate(
                R.layout.item_city_manager_footer,
                dataBinding.cityManagerRv.parent as? ViewGroup,
                false
            )
            footerView = view?.apply {
                clickNoRepeat {
                    openCitySearch()
                }
            }
        }

        // The "add city" footer is only shown while more cities may be added
        if (AppSettings.weatherCityHistory.size <= 4) {
            footerView?.let {
                // Prevents adding the footer a second time when this runs after each list update.
                if (!adapter.hasFooterLayout()) {
                    adapter.addFooterView(it)
                }
            }
        } else {
            footerView?.let {
                adapter.removeFooterView(it)
            }
        }
    }

    private fun requestLocation() {
        // Loading starts only in onPermissionGranted, and each of the other callbacks hides it.
        LocationHelper.instance.requestLocation(this, object : LocationHelper.Callback {
            override fun onSuccess(locationResponse: LocationResponse?) {
                hideLoading()
                locationResponse?.let { selectLocation(it) }
            }

            override fun onError(errorCode: Int?) {
                hideLoading()
                // A failure is only reported while the fragment is visible, and the message
                // depends on whether GPS is enabled.
                if (isFragmentVisible()) {
                    val msg = if (!DeviceInfoHelper.isGpsEnabled()) {
                        "定位失败，请打开手机位置服务"
                    } else {
                        "定位失败，请重试"
                    }
                    showToast(msg)
                }
            }

            override fun onPermissionDenied() {
                hideLoading()
                showToast("定位失败，请授权位置信息权限")
            }

            override fun onPermissionGranted() {
                showLoading()
            }
        })
    }
}
