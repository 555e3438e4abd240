/*
 * Main screen that schedules native ad refreshes and cleans up on destroy.
 */
package com.tornebex.thermometer.ui.activities

import app.config2.AppState
import com.tornebex.common.app.CommonApp
import com.tornebex.common.utils.RefreshTaskHelper
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.ui.base.BaseActivity
import com.welsalix.databinding.page.DataBindingConfig

class MainActivity : BaseActivity() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_main)
    }

    override fun doBusiness() {
        with(RefreshTaskHelper) {
            // Runs at the configured interval; the flag is raised only once AppState reports
            // ready, so earlier ticks do nothing.
            refreshNativeAdTask(AppState.appConfig.nativeAdDuringTime) {
                if (AppState.isReady) {
                    sharedViewModel.getRefreshNativeAd.value = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending callback and message on the main handler, including
        // ones posted elsewhere.
        CommonApp.getMainHandler().removeCallbacksAndMessages(null)
        LocationHelper.release(this, true)
    }
}
