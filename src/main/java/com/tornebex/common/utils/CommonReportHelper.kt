/*
 * Sends three kinds of report to URLs the caller supplies, all through FlyHttp with retries set to
 * 0, and passes each result back through onResult. Ad events are sent with a per-action sequence
 * number that is kept in AppPrefs. Static events carry a free-form ext string and no counter. The
 * device upload is gated by two AppPrefs flags and an UP_ID read from the "anythink_sdk" SPUtils
 * store. It then waits for UMConfig to supply the OAID before postEquipInfo posts the identifiers.
 */
package com.tornebex.common.utils

import com.tornebex.common.app.CommonConfig
import com.tornebex.common.data.bean.ResultResponse
import com.tornebex.common.ext.stringCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.welsalix.fly.http.FlyHttp

object CommonReportHelper {

    /**
     * 设备信息采集
     */
    private fun postEquipInfo(
        url: String,
        upId: String,
        isPrintEnable: Boolean,
        onResult: (ResultResponse) -> Unit,
        oaId: String
    ) {
        // Each identifier is sent twice, once under an upper-case key and once under a lower-case
        // key. Both IMEI fields carry the value of DeviceInfoHelper.getSerialNumber().
        FlyHttp.post(url)
            .params("ANDROIDID", CommonConfig.androidId)
            .params("IMEI", DeviceInfoHelper.getSerialNumber())
            .params("OAID", oaId)
            .params("androidid", CommonConfig.androidId)
            .params("imei", DeviceInfoHelper.getSerialNumber())
            .params("oaid", oaId)
            .params("mac", CommonConfig.macAddress)
            .params("upid", upId)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(
                stringCallback(false) {
                    // The inner onResult { } registers a handler on the callback that
                    // stringCallback builds. The method's own onResult parameter is called through
                    // invoke, which keeps the two apart.
                    onResult { result ->
                        //请求失败，不进行任何操作，下次继续调用该接口
                        if (!result.isSuccess()) return@onResult
                        // Clearing this flag makes the second check in uploadEquip skip later
                        // calls, unless an UP_ID is present.
                        AppPrefs.setNewUploadEquip(false)
                        //upId 不为空时，成功后不再上报
                        if (!upId.isBlank()) {
                            // Once an upload that carried a non-blank upId succeeds, the first
                            // check in uploadEquip returns early on every later call.
                            AppPrefs.setUploadEquipWithUpid(false)
                        }
                        // The caller hears back only on success. On failure the flags stay as they
                        // were and onResult is not called, so the next uploadEquip tries again.
                        onResult.invoke(result)
                    }
                }
            )
    }

    /**
     * These strings are sent as the action parameter, and incrementActionCount chooses which
     * stored counter to advance by matching against them.
     */
    const val init = "init"
    const val rewardRequest = "reward_request"
    const val rewardShow = "reward_show"
    const val rewardClick = "reward_click"
    const val splashRequest = "splash_request"
    const val splashShow = "splash_show"
    const val splashClick = "splash_click"
    const val insertRequest = "insert_request"
    const val insertShow = "insert_show"
    const val insertClick = "insert_click"
    const val nativeRequest = "native_request"
    const val nativeShow = "native_show"
    const val nativeClick = "native_click"
    const val bannerRequest = "banner_request"
    const val bannerShow = "banner_show"
    const val bannerClick = "banner_click"

    /**
     *  这里传入计算后的序数
     */
    private fun incrementActionCount(action: String): Int {
        // For each ad action the stored count is read, increased by one, written back and read
        // again, so the number is 1-based and includes this event. For example, a stored
        // rewardShow count of 4 becomes 5, and 5 is returned. init returns the launch count
        // without changing it. Any other action returns 1 and stores nothing.
        return when (action) {
            init -> AppPrefs.getLaunchCount()
            rewardRequest -> {
                AppPrefs.setRewardRequestCount(AppPrefs.getRewardRequestCount() + 1)
                AppPrefs.getRewardRequestCount()
            }
            rewardShow -> {
                AppPrefs.setRewardShowCount(AppPrefs.getRewardShowCount() + 1)
                AppPrefs.getRewardShowCount()
            }
            rewardClick -> {
                AppPrefs.setRewardClickCount(AppPrefs.getRewardClickCount() + 1)
                AppPrefs.getRewardClickCount()
            }
            splashRequest -> {
                AppPrefs.setSplashRequestCount(AppPrefs.getSplashRequestCount() + 1)
                AppPrefs.getSplashRequestCount()
            }
            splashShow -> {
                AppPrefs.setSplashShowCount(AppPrefs.getSplashShowCount() + 1)
                AppPrefs.getSplashShowCount()
            }
            splashClick -> {
                AppPrefs.setSplashClickCount(AppPrefs.getSplashClickCount() + 1)
                AppPrefs.getSplashClickCount()
            }
            insertRequest -> {
                AppPrefs.setInsertRequestCount(AppPrefs.getInsertRequestCount() + 1)
                AppPrefs.getInsertRequestCount()
            }
            insertShow -> {
                AppPrefs.setInsertShowCount(AppPrefs.getInsertShowCount() + 1)
                AppPrefs.getInsertShowCount()
            }
            insertClick -> {
                AppPrefs.setInsertClickCount(AppPrefs.getInsertClickCount() + 1)
                AppPrefs.getInsertClickCount()
            }
            nativeRequest -> {
                AppPrefs.setNativeRequestCount(AppPrefs.getNativeRequestCount() + 1)
                AppPrefs.getNativeRequestCount()
            }
            nativeShow -> {
                AppPrefs.setNativeShowCount(AppPrefs.getNativeShowCount() + 1)
                AppPrefs.getNativeShowCount()
            }
            nativeClick -> {
                AppPrefs.setNativeClickCount(AppPrefs.getNativeClickCount() + 1)
                AppPrefs.getNativeClickCount()
            }
            bannerRequest -> {
                AppPrefs.setBannerRequestCount(AppPrefs.getBannerRequestCount() + 1)
                AppPrefs.getBannerRequestCount()
            }
            bannerShow -> {
                AppPrefs.setBannerShowCount(AppPrefs.getBannerShowCount() + 1)
                AppPrefs.getBannerShowCount()
            }
            bannerClick -> {
                AppPrefs.setBannerClickCount(AppPrefs.getBannerClickCount() + 1)
                AppPrefs.getBannerClickCount()
            }
            else -> 1
        }
    }

    fun reportAction(
        url: String,
        action: String,
        networkPlacementId: String,
        adSourceId: String,
        placementId: String,
        isPrintEnable: Boolean = false,
        onResult: (ResultResponse) -> Unit,
    ) {
        // The counter advances before the request is sent, so a request that fails still uses up
        // its number.
        val number = incrementActionCount(action)
        LogUtils.dTag("ReportAction", "action:${action}   number:${number}")

        FlyHttp.get(url)
            .params("action", action)
            .params("number", number.toString())
            .params("network_placement_id", networkPlacementId)
            .params("ad_source_id", adSourceId)
            .params("placement_id", placementId)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(
                stringCallback(false) {
                    // The result goes straight to the caller without any check. Unlike
                    // postEquipInfo, no state depends on it.
                    onResult { result ->
                        onResult.invoke(result)
                    }
                }
            )
    }

    fun reportStatic(
        url: String,
        action: String,
        ext: String,
        isPrintEnable: Boolean = false,
        onResult: (ResultResponse) -> Unit,
    ) {
        // Nothing is counted or stored, so the same action can be reported any number of times.
        FlyHttp.get(url)
            .params("action", action)
            .params("ext", ext)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(
                stringCallback(false) {
                    onResult { result ->
                        onResult.invoke(result)
                    }
                }
            )
    }

    fun uploadEquip(
        url: String,
        isPrintEnable: Boolean = false,
        onResult: (ResultResponse) -> Unit = {},
    ) {
        // This first gate means that after an upload with an UP_ID has succeeded, the method
        // reports code 200 without making a network call.
        if (!AppPrefs.getUploadEquipWithUpid()) {
            onResult.invoke(ResultResponse(200))
            return
        }

        // A null value from the store becomes an empty string, which then counts as blank.
        val upId = SPUtils.getInstance("anythink_sdk").getString("UP_ID") ?: ""
        // The upload goes ahead when the new-upload flag is still set, or when an UP_ID exists
        // even after that flag was cleared.
        if (!AppPrefs.getNewUploadEquip() && upId.isBlank()) {
            onResult.invoke(ResultResponse(200))
            return
        }

        // The OAID arrives asynchronously, so the post, and onResult with it, happen only when
        // UMConfig calls back.
        UMConfig.getOaid { oaId ->
            postEquipInfo(url, upId, isPrintEnable, onResult, oaId)
        }
    }

}
