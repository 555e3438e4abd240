/*
 * Shows an AMap map that follows the user's location and places a temperature label marker at each
 * point the view model returns. initMap sets up gestures and location tracking and registers
 * listeners; when the map loads, the camera stops moving or the location changes, the visible
 * region and the screen-centre coordinate go to MapViewModel.requestData. Results arrive through
 * resultLiveData, are cached in mMapResponses and drawn by addMarkers, and are redrawn from that
 * cache when the temperature unit changes. The map view's create, save and destroy calls are
 * forwarded from the fragment lifecycle, and banner and interstitial ads are shown only once
 * AppState.isReady.
 */
package com.tornebex.thermometer.ui.fragments

import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.VisibleRegion
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.base.PageStateView
import com.tornebex.common.ext.drawableToBitmap
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.ptToPx
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.thermometer.R
import com.tornebex.thermometer.bridge.request.MapViewModel
import com.tornebex.thermometer.common.utils.getMapTemMarkBg
import com.tornebex.thermometer.common.utils.getTemWithUnit
import com.tornebex.thermometer.data.bean.MapResponse
import com.tornebex.thermometer.databinding.FragmentMapBinding
import com.tornebex.thermometer.helper.AdHelper
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.helper.showBannerAd
import com.tornebex.thermometer.ui.base.BaseFragment
import com.blankj.utilcode.util.ImageUtils
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.integration.ViewModelProviderFactory
import app.config2.AppState
import app.ext.createViewModel
import app.ext.observeFragment
import state.UiState

class MapFragment : BaseFragment() {

    private val dataBinding: FragmentMapBinding by dataBinding()

    // Creates the view model and forwards its UI states to this page
    private val mMapViewModel: MapViewModel by lazy {
        val viewModel = createViewModel(MapViewModel::class.java, ViewModelProviderFactory())
        if (viewModel is CommonViewModel && this is PageStateView) {
            viewModel.uiState.observe(this) { state ->
                when (state) {
                    is UiState.ShowLoading -> showLoading(state.message)
                    is UiState.ShowToast -> showToast(state.message)
                    is UiState.HideLoading -> hideLoading()
                    is UiState.ShowContent -> showSuccess()
                    is UiState.ShowEmpty -> showEmpty()
                    is UiState.ShowError -> showError()
                    is UiState.ShowNetworkError -> showError()
                    else -> Unit
                }
            }
        }
        viewModel
    }

    /**
     * Read again on each use, and call sites treat it as possibly null.
     */
    private val map get() = dataBinding.viewMap.map

    private val mMyLocationStyle by lazy { MyLocationStyle() }

    /**
     * Holds the last non-null result list, so a unit change can redraw the labels without a new
     * request; it stays null until the first result arrives.
     */
    private var mMapResponses: List<MapResponse>? = null

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_map)

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig { statusBarDarkFont(true) }
    }

    override fun initView2() {
        super.initView2()

        initMap()
    }

    override fun onPageStart() {
        super.onPageStart()
        AgentEvent.trackMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tears down the native map together with the fragment's view.
        dataBinding.viewMap.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dataBinding.viewMap.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The map view needs onCreate before it can draw; the bundle brings back the map state
        // written in onSaveInstanceState.
        dataBinding.viewMap.onCreate(savedInstanceState)
    }

    override fun createObservers() {
        observeFragment(mMapViewModel.resultLiveData) {
            // Null results are ignored, so markers from the last successful response stay on
            // screen.
            if (it != null) {
                this.mMapResponses = it
                addMarkers(it)
            }
        }

        // A unit change does not fetch again; it redraws the cached list so each label is
        // formatted again by getTemWithUnit.
        observeFragment(sharedViewModel.getUpdateTemUnit) {
            mMapResponses?.let { that -> addMarkers(that) }
        }
    }

    override fun initData() {
        // Shows the banner through onDelayedInit, then the interstitial.
        onDelayedInit()
        showInsertAd()
    }

    private fun initMap() {
        map?.run {
            // Zoom gestures scale around the screen centre, and rotation and tilt are off, so the
            // map stays flat and unrotated.
            uiSettings?.apply {
                isZoomControlsEnabled = false
                isZoomInByScreenCenter = true
                isGestureScaleByMapCenter = true
                isZoomControlsEnabled = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
            }
        }

        mMyLocationStyle.apply {
            myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps_point))
            // The location interval is 60 * 1000 = 60000 ms, one fix per minute; FOLLOW keeps the
            // camera moving with the location dot.
            interval(60 * 1000)
            myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW)
            showMyLocation(true)
        }

        // Starts at zoom level 12 before any data is requested.
        val cameraUpdate = CameraUpdateFactory.zoomTo(12f)
        map?.moveCamera(cameraUpdate)

        map?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
            }

            // Fires once a pan or zoom settles, so one request is made per gesture rather than one
            // per frame.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                AgentEvent.trackMapSwipeView()
                requestMapData(map?.projection?.visibleRegion, centerLatLng)
            }
        })

        map?.setMyLocationStyle(mMyLocationStyle)
        map?.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点

        // Each location fix requests data for whatever region is visible at that moment.
        map?.setOnMyLocationChangeListener { location: Location? ->
            requestMapData(
                map?.projection?.visibleRegion,
                centerLatLng
            )
        }

        // Makes the first request once the map has loaded and the projection can give a visible
        // region.
        map?.setOnMapLoadedListener {
            requestMapData(map?.projection?.visibleRegion, centerLatLng)
        }
    }

    override fun onDelayedInit() {
        showBannerAd()
    }

    private fun showBannerAd() {
        // No banner is shown until the app state is ready.
        if (!AppState.isReady) return
        dataBinding.homeFlAd.showBannerAd(this)
    }

    private fun showInsertAd() {
        if (AppState.isReady) {
            // The interstitial needs both the ready state and a config value of exactly 1.
            if (AppState.appConfig.showInsertAdBySelectedTab == 1) {
                AdHelper.showInsertAd(this)
            }
        }
    }

    val centerLatLng: LatLng?
        get() {
            // Takes half the view's width and height, relative to the map. For a 1080x1920 view,
            // this gives point (540,960). Null if the map has no projection yet.
            val mapview = dataBinding.viewMap
            val centerX = (mapview.right - mapview.left) / 2
            val centerY = (mapview.bottom - mapview.top) / 2
            // The division is on integers, so a view 1081 px wide gives x = 540.
            val centerPoint = Point(centerX, centerY)
            return mapview.map.projection?.fromScreenLocation(centerPoint)
        }

    private fun requestMapData(
        visibleRegion: VisibleRegion?,
        latLng: LatLng?,
    ) {
        // Both arguments may be null when the map has no projection yet; they are passed on
        // unchanged.
        mMapViewModel.requestData(visibleRegion, latLng)
    }

    private fun addMarkers(mapResponses: List<MapResponse>) {
        // Any exception ends the loop; markers added before it stay on the map and the rest are
        // skipped.
        try {
            // Removes the markers from the previous draw, so redrawing does not stack duplicates;
            // with an empty list the map ends up with no labels.
            map?.clear()

            mapResponses.forEach {
                val latLng = LatLng(it.latitude, it.longitude)
                // Each label is a TextView that fromView turns into a bitmap, so the text, size
                // and padding set here become the marker image.
                val markerView = AppCompatTextView(requireContext())
                markerView.text = it.temperature.getTemWithUnit()
                markerView.setTextColor(getColorFromRes(R.color.white))
                // The background is the bitmap getMapTemMarkBg picks for this temperature, scaled
                // to 35 x 22 pt converted to pixels.
                markerView.background = ImageUtils.bitmap2Drawable(
                    drawableToBitmap(
                        getMapTemMarkBg(it.temperature),
                        ptToPx(35f).toInt(),
                        ptToPx(22f).toInt()
                    )
                )
                markerView.gravity = Gravity.CENTER
                markerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ptToPxInt(13).toFloat())
                // A bottom padding of 4 pt raises the text above the lower part of the background.
                markerView.setPadding(0, 0, 0, ptToPx(4f).toInt())
                val options = MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory
                            .fromView(markerView)
                    )
                    .position(latLng)
                    .draggable(false)
                // Anchor x 0.5 centres the icon on the point; y 0.88 puts the point 88% of the way
                // down the icon, for example 52.8 px from the top of a 60 px tall image.
                options.anchor(0.5f, 0.88f)

                map?.addMarker(options)
            }
        } catch (e: Exception) {
        }
    }
}
