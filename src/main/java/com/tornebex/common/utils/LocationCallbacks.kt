/*
 * Holds three optional listener lambdas for a location request. They are set either directly
 * through the properties or through the same-named builder-style functions.
 */
package com.tornebex.common.utils

import android.location.Address
import android.location.Location

/**
 * 定位过程回调：开始、成功与失败.
 */
class LocationCallbacks {

    /**
     * All three start null, so whoever invokes them has to null-check each one.
     */
    var onLocationStart: (() -> Unit)? = null
    var onLocationSuccess: ((Location, Address?) -> Unit)? = null
    var onLocationFailed: ((String?) -> Unit)? = null

    fun onLocationStart(onLocationStart: () -> Unit) {
        this.onLocationStart = onLocationStart
    }

    fun onLocationSuccess(onLocationSuccess: (Location, Address?) -> Unit) {
        this.onLocationSuccess = onLocationSuccess
    }

    fun onLocationFailed(onLocationFailed: (String?) -> Unit) {
        this.onLocationFailed = onLocationFailed
    }
}
