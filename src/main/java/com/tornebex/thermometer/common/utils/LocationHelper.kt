/*
 * Wraps one AMapLocationClient in a lazily built singleton that serves many screens.
 * requestLocation registers a Callback per LifecycleOwner in callbackMap, asks for location
 * permission and starts the client. onLocationChanged then turns the result into a
 * LocationResponse and sends it to every registered callback, not only the one that asked. A
 * timeout posted through HandlerHost reports onError(null) if no result arrives within
 * LOCATION_TIMEOUT_MS. Owners stay referenced in the map until release removes them.
 */
package com.tornebex.thermometer.common.utils

import android.Manifest
import androidx.lifecycle.LifecycleOwner
import app.config2.AppState
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.tornebex.common.utils.PermissionHelper
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.ext.getShortAddress
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import handler.HandlerHost

class LocationHelper : AMapLocationListener, HandlerHost {
    companion object {
        const val LOCATION_TIMEOUT_MS = 5000L

        val instance: LocationHelper by lazy {
            LocationHelper()
        }

        /**
         * This removes only the owner's callback. With isDestroy, it also drops all callbacks and
         * the pending timeout and destroys the client; the next startLocation builds a new one.
         */
        fun release(owner: LifecycleOwner, isDestroy: Boolean = false) {
            // Reading instance here builds the helper and its client if nothing has used them yet.
            val helper = instance

            if (helper.callbackMap.containsKey(owner)) {
                helper.callbackMap.remove(owner)
            }

            if (isDestroy) {
                helper.callbackMap.clear()
                helper.removeAllCallbacks()

                helper.locationClient?.unRegisterLocationListener(helper)
                helper.locationClient?.stopLocation()
                helper.locationClient?.onDestroy()
                helper.locationClient = null
            }
        }
    }

    private var locationClient: AMapLocationClient? = null

    private val callbackMap by lazy {
        HashMap<LifecycleOwner, Callback>()
    }

    private var timeoutRunnable: Runnable? = null

    init {
        initClient()
    }

    private fun initClient() {
        locationClient = AMapLocationClient(Utils.getApp()).apply {
            setLocationListener(this@LocationHelper)
        }

        locationClient?.setLocationOption(AMapLocationClientOption().apply {
            // 设置定位模式为 高精度模式
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // 设置定位间隔,单位毫秒,一小时
            setInterval(60L * 60 * 1000)
            // 设置请求超时时间,单位毫秒
            setHttpTimeOut(LOCATION_TIMEOUT_MS)
            // 设置是否开启缓存
            isLocationCacheEnable = false
        })
    }

    /**
     * If the owner already has a callback, the new one is ignored and the stored one is used. With
     * no stored or given callback, location still starts, and results go only to other owners'
     * callbacks.
     */
    fun requestLocation(owner: LifecycleOwner, callback: Callback? = null) {
        // 同一个 owner 只保留首次注册的回调
        val activeCallback = if (callbackMap.containsKey(owner)) {
            callbackMap[owner]
        } else if (callback != null) {
            callbackMap[owner] = callback
            callback
        } else {
            null
        }

        PermissionHelper.builder(owner)
            .addPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .request { grantedList, _, _, _ ->
                if (grantedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    grantedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    // Having either the coarse or the fine permission granted is enough to start.
                    activeCallback?.onPermissionGranted()
                    startLocation(activeCallback)
                } else {
                    activeCallback?.onPermissionDenied()
                }
            }
    }

    private fun startLocation(callback: Callback?) {
        // Only one timeout is pending at a time. A new request drops the previous one, so an
        // earlier caller whose timeout was removed never gets an error from it.
        removeCallbacks(timeoutRunnable)

        if (locationClient == null) initClient()
        // A running client is stopped first, so startLocation always begins a fresh request.
        if (locationClient?.isStarted == true) {
            locationClient?.stopLocation()
        }
        locationClient?.startLocation()

        // The timeout reports only to this request's callback, with a null code that sets it apart
        // from SDK error codes. Other registered callbacks hear nothing.
        timeoutRunnable = Runnable {
            callback?.onError(null)
        }

        postDelayed(timeoutRunnable, LOCATION_TIMEOUT_MS)
    }

    private fun stopLocation() {
        if (locationClient?.isStarted == true) {
            locationClient?.stopLocation()
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Any result, whether success or failure, cancels the pending timeout.
        removeCallbacks(timeoutRunnable)

        // A null location fails this check and goes to the error branch, where callbacks receive
        // onError(null).
        if (aMapLocation?.errorCode == 0) {
            val locationResponse = LocationResponse()
            // 定位结果来源
            locationResponse.locationType = aMapLocation.locationType
            locationResponse.latitude = aMapLocation.latitude.toString()
            locationResponse.longitude = aMapLocation.longitude.toString()
            // 详细地址
            locationResponse.address = aMapLocation.address
            locationResponse.city = aMapLocation.city
            // 城市编码
            locationResponse.cityCode = aMapLocation.cityCode
            // 地区编码
            locationResponse.adCode = aMapLocation.adCode
            // 定位精度
            locationResponse.accuracy = aMapLocation.accuracy
            locationResponse.district = aMapLocation.district
            locationResponse.street = aMapLocation.street
            locationResponse.streetNum = aMapLocation.streetNum
            locationResponse.province = aMapLocation.province
            locationResponse.country = aMapLocation.country
            // 区域或者兴趣点名称
            locationResponse.aoiName = aMapLocation.aoiName
            // 地址为定位
            locationResponse.location = 0
            locationResponse.date = TimeUtils.millis2String(aMapLocation.time)

            // A result with a blank short address is reported as onSuccess(null) and does not
            // replace AppState.location.
            if (locationResponse.getShortAddress().isNotBlank()) {
                AppState.location = locationResponse

                callbackMap.forEach { (_, value) ->
                    value.onSuccess(locationResponse)
                }
            } else {
                callbackMap.forEach { (_, value) ->
                    value.onSuccess(null)
                }
            }
        } else {
            callbackMap.forEach { (_, value) ->
                value.onError(aMapLocation?.errorCode)
            }
        }

        // The client is stopped after every result, so the hourly interval set in initClient
        // brings no further updates. Each new update needs another startLocation.
        stopLocation()
    }

    interface Callback {
        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onSuccess(response: LocationResponse?)
        fun onError(errorCode: Int?)
    }

}
